package unnamed;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Layout;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.fragment.HomeFragment;

// Runnable that performs one of several deferred actions, selected by kind.
public final class TaskDispatcher implements Runnable {
    /**
     * kind picks the branch in run(), and first and second must have the types that branch casts
     * them to. A mismatched pair fails only when run() executes, with a ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; types are checked only when run() casts them.
     */
    public TaskDispatcher(int n, Object object, Object object2) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void run() {
        // Values 0 to 28 have their own branches, and any other kind falls through to default.
        switch (this.kind) {
            case 0: {
                ((OptimizeHelper) ((Holder) this.first).get()).handleCredential((CredentialResult) this.second);
                return;
            }
            case 1: {
                ((OptimizeHelper) ((Holder) this.first).get()).handleResult((ResultPayload) this.second);
                return;
            }
            case 2: {
                ((OptimizeHelper) ((Holder) this.first).get()).handleResult((ErrorPayload) this.second);
                return;
            }
            case 3: {
                CredentialProviderPlayServicesImpl.$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o((ValueHolder5) this.first, (ResponseData) this.second);
                return;
            }
            case 4: {
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I((ValueHolder5) this.first, (Exception) this.second);
                return;
            }
            case 5: {
                ThreadConfig threadConfig = (ThreadConfig) this.first;
                Runnable runnable = (Runnable) this.second;
                // The priority and StrictMode policy are applied before the runnable so it runs
                // under them. Neither is restored afterwards, so they stay on the calling thread.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                // A null policy leaves the thread's current StrictMode policy in place.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 6: {
                RenderSession renderSession = (RenderSession) this.first;
                FrameTarget frameTarget = (FrameTarget) this.second;
                int n = 1;
                SurfaceCallback surfaceCallback = new SurfaceCallback(n, renderSession, frameTarget);
                // The surface is created with SurfaceCallback kind 1, made the renderer's output,
                // and then recorded under frameTarget in surfaces.
                Surface surface = frameTarget.createSurface(renderSession.frameInfo, surfaceCallback);
                renderSession.renderer.setOutput(surface);
                renderSession.surfaces.put(frameTarget, surface);
                return;
            }
            case 7: {
                RenderSession renderSession = (RenderSession) this.first;
                ValueEvent valueEvent = (ValueEvent) this.second;
                // The counter is bumped before any GL work, so it also counts requests that fail
                // below.
                ++renderSession.frameCount;
                TextureHolder textureHolder = renderSession.renderer;
                // The GL state is set and checked before a SurfaceTexture is built on the
                // renderer's textureId.
                GlUtils.setSurfaceState(textureHolder.glState, true);
                GlUtils.checkGlError(textureHolder.glTarget);
                int n = textureHolder.textureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(n);
                Size size = valueEvent.resolution;
                // The buffer size follows the requested resolution, e.g. 1920x1080 gives a
                // 1920x1080 buffer.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                FrameInfo frameInfo = renderSession.frameInfo;
                CallbackDispatcher2 callbackDispatcher = new CallbackDispatcher2(7, renderSession, valueEvent);
                valueEvent.setCallback(frameInfo, callbackDispatcher);
                TextureFrameListener textureFrameListener = new TextureFrameListener(renderSession, valueEvent, surfaceTexture, surface);
                valueEvent.provideSurface(surface, frameInfo, textureFrameListener);
                // The frame listener is registered last and is called on the session's handler.
                surfaceTexture.setOnFrameAvailableListener(renderSession, renderSession.handler);
                return;
            }
            case 8: {
                Callable callable = (Callable) this.first;
                ResultSink resultSink = (SettableResult) ((ResultWrapper) this.second).result;
                try {
                    // An exception thrown inside onSuccess is also caught and reported through
                    // onFailure.
                    resultSink.onSuccess(callable.call());
                    return;
                }
                catch (Exception exception) {
                    resultSink.onFailure(exception);
                    return;
                }
            }
            case 9: {
                ActivityHolder2 activityHolder = (ActivityHolder2) this.first;
                TextView textView = (TextView) this.second;
                Layout layout = textView.getLayout();
                // getLayout() is null until the TextView has been laid out, and then nothing is
                // changed.
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    // This acts only when the text fills exactly four lines and the last one is
                    // ellipsized, meaning the text was cut. It then adds a trailing drawable and a
                    // click listener.
                    if (lineCount == 4 && layout.getEllipsisCount(lineCount - 1) > 0) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ResourceHelper.getDrawable((RouteStopMapActivity) activityHolder.target, 2131231077), null);
                        TouchListener touchListener = new TouchListener(0, activityHolder, textView);
                        textView.setOnClickListener(touchListener);
                    }
                }
                return;
            }
            case 10: {
                ActivityHolder2 activityHolder = (ActivityHolder2) this.first;
                EditText editText = (EditText) this.second;
                try {
                    RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) activityHolder.target;
                    // Any failure while showing the keyboard is swallowed without notice.
                    InputMethodManager inputMethodManager = (InputMethodManager) routeStopMapActivity.getSystemService("input_method");
                    inputMethodManager.showSoftInput(editText, 1);
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
            case 11: {
                ActivityHolder2 activityHolder = (ActivityHolder2) this.first;
                View view = (Button) this.second;
                Context context = (RouteStopMapActivity) activityHolder.target;
                // The message is formatted with 300 as its argument.
                String string = context.getString(2131952220, Integer.valueOf(300));
                AppUtils.showErrorMessage(context, string);
                // The button is enabled after the message so it can be pressed again.
                view.setEnabled(true);
                return;
            }
            case 12: {
                RenderSession2 renderSession = (RenderSession2) this.first;
                ValueEvent valueEvent = (ValueEvent) this.second;
                ++renderSession.frameCount;
                TextureConfig textureConfig = renderSession.config;
                boolean front = valueEvent.front;
                Size size = valueEvent.resolution;
                GlUtils.setSurfaceState(textureConfig.glState, true);
                GlUtils.checkGlError(textureConfig.glTarget);
                // The front flag selects which texture id backs the new SurfaceTexture.
                int n = front ? textureConfig.frontTextureId : textureConfig.backTextureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(n);
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                FrameInfo frameInfo = renderSession.frameInfo;
                TextureReadyCallback textureReadyCallback = new TextureReadyCallback(renderSession, surfaceTexture, surface);
                valueEvent.provideSurface(surface, frameInfo, textureReadyCallback);
                // The front texture is stored and returns without a frame listener. Only the back
                // texture reports frames to the session.
                if (front) {
                    renderSession.textureFront = surfaceTexture;
                    return;
                }
                renderSession.textureBack = surfaceTexture;
                surfaceTexture.setOnFrameAvailableListener(renderSession, renderSession.handler);
                return;
            }
            case 13: {
                RenderSession2 renderSession = (RenderSession2) this.first;
                FrameTarget frameTarget = (FrameTarget) this.second;
                int n = 2;
                // This is the same as kind 6, but it uses SurfaceCallback kind 2 and sets the
                // output on config.
                SurfaceCallback surfaceCallback = new SurfaceCallback(n, renderSession, frameTarget);
                Surface surface = frameTarget.createSurface(renderSession.frameInfo, surfaceCallback);
                renderSession.config.setOutput(surface);
                renderSession.surfaces.put(frameTarget, surface);
                return;
            }
            case 14: {
                ((Continuation3) this.first).dispatch((EventData) this.second);
                return;
            }
            case 15: {
                HomeFragment homeFragment = (HomeFragment) this.first;
                Bundle bundle = (Bundle) this.second;
                // The count is read here and handed to the root view through postIfAttached rather
                // than applied directly.
                int favoriteCount = DB.getDatabase(homeFragment.getContext()).getStopDao().getFavoriteCount();
                FavoriteCountTask favoriteCountTask = new FavoriteCountTask(favoriteCount, 4, homeFragment, bundle);
                AppUtils.postIfAttached(homeFragment.rootView, favoriteCountTask);
                return;
            }
            case 16: {
                Releasable releasable = (Releasable) this.first;
                Releasable other = (Releasable) this.second;
                // first is always released, and a null second is skipped. If first.release()
                // throws, second is not released.
                releasable.release();
                if (other != null) {
                    other.release();
                }
                return;
            }
            case 17: {
                ResultSource resultSource = (ResultSource) this.first;
                TaskCallback taskCallback = (TaskCallback) this.second;
                try {
                    // As in kind 8, exceptions from onSuccess are also routed to onFailure.
                    Object result = resultSource.get();
                    taskCallback.onSuccess(result);
                    return;
                }
                catch (Exception exception) {
                    taskCallback.onFailure(exception);
                    return;
                }
            }
            case 18: {
                ImportActivity importActivity = (ImportActivity) this.first;
                Uri uri = (Uri) this.second;
                // All five option layouts are hidden first, so exactly one is shown per branch.
                importActivity.layoutOptionOne.setVisibility(8);
                importActivity.layoutOptionThree.setVisibility(8);
                importActivity.layoutOptionTwo.setVisibility(8);
                importActivity.layoutOptionFour.setVisibility(8);
                importActivity.layoutOptionFive.setVisibility(8);
                // The result must be non-null, because contains() is called on it.
                String string = AppUtils.getMimeType(importActivity, uri);
                // The order of checks matters. A type containing "kml" wins over every later test;
                // for example, "application/vnd.google-earth.kml+xml" gives mode 5.
                if (string.contains("kml")) {
                    importActivity.radioGroupOptions.check(2131362893);
                    importActivity.layoutOptionOne.setVisibility(0);
                    importActivity.showConfirmDialog(uri, 5);
                    return;
                }
                // A generic "application/octet-stream" is handled the same way as gpx and gives
                // mode 6.
                if (!string.contains("gpx") && !string.contains("application/octet-stream")) {
                    // Spreadsheet types such as
                    // "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" give
                    // mode 2. Anything not matched gives mode 4.
                    if (!string.contains("openxmlformats") && !string.contains("excel")) {
                        importActivity.radioGroupOptions.check(2131362870);
                        importActivity.layoutOptionTwo.setVisibility(0);
                        importActivity.showConfirmDialog(uri, 4);
                        return;
                    }
                    importActivity.radioGroupOptions.check(2131362938);
                    importActivity.layoutOptionFour.setVisibility(0);
                    string.trim().equals("application/vnd.ms-excel");
                    importActivity.showConfirmDialog(uri, 2);
                    return;
                }
                importActivity.radioGroupOptions.check(2131362890);
                importActivity.layoutOptionThree.setVisibility(0);
                importActivity.showConfirmDialog(uri, 6);
                return;
            }
            case 19: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                JobParameters jobParameters = (JobParameters) this.second;
                int n = JobInfoSchedulerService.X;
                // Passing false tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 20: {
                CodedReader codedReader = (CodedReader) this.first;
                SetSink setSink = (SetSink) this.second;
                Set set = new HashSet<>();
                // A null reader yields an empty set.
                if (codedReader != null) {
                    set.addAll((LinkedHashSet) codedReader.values);
                }
                ((SetTarget) setSink.target).getClass();
                return;
            }
            case 21: {
                Callback callback = (Callback) this.first;
                ErrorAwareCallback errorAwareCallback = (ErrorAwareCallback) this.second;
                StateValue stateValue = (StateValue) ((StateListener) callback.target).get();
                // The handler runs only while the listener holds a value, and otherwise nothing
                // happens.
                if (stateValue != null) {
                    errorAwareCallback.handle(stateValue.value);
                    return;
                }
                return;
            }
            case 22: {
                Map.Entry entry = (Map.Entry) this.first;
                StateValue stateValue = (StateValue) this.second;
                ErrorAwareCallback key = (ErrorAwareCallback) entry.getKey();
                // This throws a NullPointerException for a null stateValue before the handler is
                // reached.
                stateValue.getClass();
                key.handle(stateValue.value);
                return;
            }
            case 23: {
                MapLayerController mapLayerController = (MapLayerController) this.first;
                RouteStopMapRunnable routeStopMapRunnable = (RouteStopMapRunnable) this.second;
                RouteStopMapActivity routeStopMapActivity = mapLayerController.activity;
                // With overlay permission granted, the preference is stored and the runnable runs
                // right away. Without it, the pending flag is set and a permission dialog is
                // shown.
                if (Settings.canDrawOverlays(routeStopMapActivity)) {
                    Prefs.putBoolean(routeStopMapActivity, "navigationFloatingButton", true);
                    routeStopMapRunnable.run();
                    return;
                }
                routeStopMapActivity.infoButtonPending = true;
                routeStopMapActivity.navigationController.showPermissionDialog(null, new RouteStopMapRunnable(mapLayerController, 7));
                return;
            }
            case 24: {
                OptimizeHelper helper = (OptimizeHelper) this.first;
                CredentialResult credentialResult = (CredentialResult) this.second;
                LoginActivity loginActivity = (LoginActivity) helper.target;
                try {
                    Dialog dialog = loginActivity.progressDialog;
                    // The dialog is dismissed only if it is showing and the activity is neither
                    // finishing nor destroyed.
                    if (dialog != null && dialog.isShowing() && !loginActivity.isFinishing() && !loginActivity.isDestroyed()) {
                        loginActivity.progressDialog.dismiss();
                    }
                    Credential2 credential = credentialResult.credential;
                    String string = (String) credential.type;
                    // Only Google ID token credentials go on to login, and every other type
                    // returns silently.
                    if (string.equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
                        GoogleAccountData accountData = GoogleIdParser.parse((Bundle) credential.data);
                        loginActivity.progressDialog.dismiss();
                        loginActivity.attemptLogin(1, accountData.id, accountData.idToken, accountData.displayName);
                        return;
                    }
                    return;
                }
                catch (Exception exception) {
                    // Any failure, including parsing the credential data, ends in an error toast.
                    AppUtils.showErrorToast(loginActivity, 2131952001);
                    return;
                }
            }
            case 25: {
                MapActivity mapActivity = (MapActivity) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                int n = MapActivity.DEFAULT_MAP_MODE;
                mapActivity.showStopsOnMap(arrayList);
                // The toast appears only when the list size differs from the activity's stops,
                // e.g. it ends in ":12" for a list of 12.
                if (arrayList.size() != mapActivity.stops.size()) {
                    AppUtils.showToastInfo(mapActivity, mapActivity.getString(2131952028) + ":" + arrayList.size());
                }
                mapActivity.progressBar.setVisibility(4);
                mapActivity.mapLayerImage.setVisibility(0);
                return;
            }
            case 26: {
                RouteStopMarkerManager routeStopMarkerManager = (RouteStopMarkerManager) this.first;
                PointOfInterest pointOfInterest = (PointOfInterest) this.second;
                GoogleMapWrapper googleMapWrapper = routeStopMarkerManager.activity.googleMap;
                LatLng latLng = pointOfInterest.X;
                double d = latLng.X;
                double d2 = latLng.Y;
                googleMapWrapper.animateCamera(CameraUpdateHelper.newLatLng(new LatLng(d, d2)));
                return;
            }
            case 27: {
                RouteStopMarkerManager routeStopMarkerManager = (RouteStopMarkerManager) this.first;
                Location location = (Location) this.second;
                GoogleMapWrapper googleMapWrapper = routeStopMarkerManager.activity.googleMap;
                double d = location.getLatitude();
                double d3 = location.getLongitude();
                // moveCamera jumps without animation, unlike kind 26, and uses zoom 12.
                googleMapWrapper.moveCamera(CameraUpdateHelper.newLatLngZoom(new LatLng(d, d3), 12.0f));
                return;
            }
            case 28: {
                MaterialButton materialButton = (MaterialButton) this.first;
                Runnable runnable = (Runnable) this.second;
                int[] states = MaterialButton.V0;
                // The runnable runs before the saved layout params are applied.
                runnable.run();
                LinearLayout.LayoutParams layoutParams = materialButton.K0;
                // K0 is applied once and then cleared, so a later run does not apply it again.
                // requestLayout runs either way.
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.K0 = null;
                    materialButton.H0 = -2.1474836E09F;
                }
                materialButton.requestLayout();
                return;
            }
            default: {
                RouteStopHolder routeStopHolder = (RouteStopHolder) this.first;
                RouteStop routeStop = (RouteStop) this.second;
                try {
                    ((RouteStopMapActivity) routeStopHolder.target).database.getRouteStopsDao().updateRouteStop(routeStop);
                }
                catch (Exception exception) {
                    String[] values = AppUtils.VALUES;
                    try {
                        exception.printStackTrace();
                    }
                    catch (Exception printException) {
                    }
                }
                return;
            }
        }
    }
}
