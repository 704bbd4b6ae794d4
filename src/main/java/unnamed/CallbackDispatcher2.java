package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.json.JSONArray;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.backup_v2.manager.BackupSender;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.fragment.HomeFragment;
import tr.com.brataro.android.model.AutocompleteLocation;
import tr.com.brataro.android.model.CheckMaintenanceModel;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.model.GeneralResponse;
import tr.com.brataro.android.model.Geocoding;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.ShareCodeClass;

// Generic callback dispatcher used throughout the application.
// This class handles various callback types using the 'tag' to determine logic.
// WARNING: The 'target' and 'value' fields are reused for different callback types.
public final class CallbackDispatcher2 implements AuthStateManager, ComponentFactory, FailureListener, ValueCallback, OnInsetListener, SuccessListener, TimeCallback, CountryCallback, StateListener, ItemCallback, Forwarder, LifecycleListener, ResultMapper, Transformer, StatusListener, ErrorHandler, ActionRunner, com.android.volley.Response.ErrorListener {
    // Primary callback host object.
    public final Object target;
    
    // Callback-specific data.
    public final Object value;
    
    // Identifies callback type and target logic.
    public final int tag;

    /**
     * The tag picks the branch in methods that switch on it. Each method casts target and value to
     * its own types, so a mismatched pair fails with ClassCastException only when the callback
     * runs.
     */
    public CallbackDispatcher2(int i, Object obj, Object obj2) {
        this.tag = i;
        this.target = obj;
        this.value = obj2;
    }

    // Drops the entry stored under the given key
    @Override
    public final Object mapResult(TaskResult taskResult) {
        ResourceHolder resourceHolder = (ResourceHolder) this.target;
        String str = (String) this.value;
        // Removal happens under the holder's lock, so any other code changing entries must lock
        // the same object.
        synchronized (resourceHolder) {
            ((ExecutorHolder3) resourceHolder.entries).remove(str);
        }
        // The task result passes through unchanged, so this step only has the removal as a side
        // effect.
        return taskResult;
    }

    // Stores the completer and returns a debug tag
    @Override
    public final Object describeAndStore(TaskBuilder taskBuilder) {
        ValueEvent valueEvent = (ValueEvent) this.target;
        ((AtomicReference) this.value).set(taskBuilder);
        return "SurfaceRequest-surface-recreation(" + valueEvent.hashCode() + ")";
    }

    // Update compass visibility
    @Override
    public final void updateCompass() {
        RefineActivity refineActivity = (RefineActivity) this.target;
        ConfirmListener confirmListener = (ConfirmListener) this.value;
        // abs covers negative bearings. A bearing of 0.4 hides the compass and 0.6 shows it.
        refineActivity.drawingOverlay.setCompassVisible(Math.abs(confirmListener.getCameraPosition().bearing) > 0.5f);
    }

    // Loads events and attaches their stored metadata
    @Override
    public final Object apply(Object obj) {
        EventQuery eventQuery = (EventQuery) this.target;
        RequestTask requestTask = (RequestTask) this.value;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        QueryParams queryParams = eventQuery.params;
        // Fills the batch from the requested priority first.
        ArrayList events = eventQuery.loadEvents(database, requestTask, queryParams.batchSize);
        // Any slots left are filled from the other priorities, in enum order.
        for (Priority priority : Priority.values()) {
            if (priority != requestTask.priority) {
               // For example, with batchSize 50 and 30 events loaded, the next query asks for 20.
               int size = queryParams.batchSize - events.size();
               // Stops once the batch is full, so no query runs with a limit of zero or less.
               if (size <= 0) break;
                events.addAll(eventQuery.loadEvents(database, requestTask.withPriority(priority), size));
            }
        }
        HashMap map = new HashMap();
        // Event ids are numeric, so they are written straight into the IN list. With no events the
        // clause is "event_id IN ()", which SQLite accepts and which matches nothing.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            builder.append(((EventRecord) events.get(i)).id);
            if (i < events.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        // Columns are read back by index, so their order here must match getLong(0), getString(1)
        // and getString(2).
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata rows per event id. The long key is boxed to Long for both put
                // and get, so lookups match.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    map.put(eventId, set);
                }
                set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Only events that have metadata are rebuilt. listIterator.set keeps each event in its
        // original position.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            long recordId = eventRecord.id;
            if (map.containsKey(recordId)) {
                EventBuilder eventBuilder = eventRecord.event.toBuilder();
                for (MetadataEntry metadataEntry : (Set<MetadataEntry>) map.get(recordId)) {
                    eventBuilder.addMetadata(metadataEntry.name, metadataEntry.value);
                }
                RequestTask requestTask2 = eventRecord.request;
                BuiltEvent builtEvent = eventBuilder.build();
                // The replacement keeps the id and request and swaps in the event rebuilt with its
                // metadata.
                listIterator.set(new EventRecord(recordId, requestTask2, builtEvent));
            }
        }
        return events;
    }

    // Handle location result, requesting updates when no location is known
    @Override
    public final void onValue(Object obj) {
        DependencyDao dependencyDao = (DependencyDao) this.target;
        LocationResultCallback locationCallback = (LocationResultCallback) this.value;
        Location location = (Location) obj;
        SharedComponentHolder sharedComponentHolder = (SharedComponentHolder) dependencyDao.owner;
        // A known location goes straight to the callback and the shared instance is cleared. A
        // null location means none is available yet, so updates are requested on the main looper
        // and passed to the same callback.
        if (location != null) {
            locationCallback.onLocation(location);
            SharedComponentHolder.clearInstance(sharedComponentHolder);
            return;
        }
        ((ApiClientHolder2) sharedComponentHolder.locationClient).requestLocationUpdates((LocationRequest) sharedComponentHolder.locationRequest, new LocationCallbackAdapter(dependencyDao, locationCallback), Looper.getMainLooper());
    }

    // Apply format mode
    @Override
    public final void applyLocationPriority(LocationConfig locationConfig) {
        ImageCaptureHolder imageCaptureHolder = (ImageCaptureHolder) this.target;
        // YUV is used only when the camera supports it and the config asks for it. Otherwise the
        // mode is DEFAULT.
        ImageFormatMode imageFormatMode = ((ValueEvent) this.value).cameraInfo.supportsYuv() && locationConfig.yuvRequested ? ImageFormatMode.YUV : ImageFormatMode.DEFAULT;
        PreviewController previewController = imageCaptureHolder.previewController;
        // The controller must be configured and have an output surface before its format may
        // change.
        CameraUtils.checkState(previewController.configured, true);
        CameraUtils.checkNotNull(previewController.outputSurface);
        // Format is reapplied only when the mode actually changes.
        if (previewController.formatMode != imageFormatMode) {
            previewController.formatMode = imageFormatMode;
            previewController.applyFormat(previewController.currentConfig);
        }
    }

    // Handle various success results
    @Override
    public final void onResponse(Object obj) {
        // Only tags 1 and 2 set these and fall through to the post at the end. Every other tag
        // returns inside its case.
        Bundle bundle;
        org.greenrobot.eventbus.EventBus eventBus;
        switch (this.tag) {
            case 1: { // GeneralResponse: backup batch sent
                BackupSender backupSender = (BackupSender) this.target;
                AtomicReference reference = (AtomicReference) this.value;
                GeneralResponse response = (GeneralResponse) obj;
                response.toString();
                // Resets the shared array so the next batch starts empty.
                reference.set(new JSONArray());
                // The counter goes up whether or not the response reports success.
                backupSender.progress.sentBatches++;
                bundle = new Bundle();
                bundle.putString("action", "backup");
                // Batch responses use ordinal 3 and the finished backup uses ordinal 4.
                bundle.putInt("ordinal", 3);
                bundle.putBoolean("success", response.isSuccess());
                eventBus = AppEventBus.getDefault();
                break;
            }
            case 2: // GeneralResponse: backup finished
                List list = (List) this.target;
                AtomicReference atomicReference = (AtomicReference) this.value;
                GeneralResponse generalResponse = (GeneralResponse) obj;
                generalResponse.toString();
                list.clear();
                atomicReference.set(new JSONArray());
                bundle = new Bundle();
                bundle.putString("action", "backup");
                bundle.putInt("ordinal", 4);
                bundle.putBoolean("success", generalResponse.isSuccess());
                eventBus = AppEventBus.getDefault();
                break;
            case 10: // ShareCodeClass: share link
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intent intent = (Intent) this.value;
                try {
                    // Nothing happens unless the V() check passes. Any exception from this block
                    // is printed and swallowed.
                    if (homeFragment.V().isAttachedToWindow()) {
                        ShareCodeClass shareCodeClass = (ShareCodeClass) obj;
                        // Sharing needs success and a non-empty url. Otherwise the server message
                        // is shown.
                        if (shareCodeClass.isSuccess() && shareCodeClass.getUrl() != null && !shareCodeClass.getUrl().isEmpty()) {
                            String url = shareCodeClass.getUrl();
                            // The link is saved under "shareCodeLink" before the share intent is
                            // started.
                            PrefsHelper.putString2(homeFragment.j(), "shareCodeLink", url);
                            intent.putExtra("android.intent.extra.TEXT", url);
                            intent.setType("text/plain");
                            homeFragment.Z(intent);
                        } else {
                            AppUtils.showErrorMessage(homeFragment.j(), shareCodeClass.getMessage());
                        }
                    }
                    return;
                } catch (Exception e) {
                    String[] permissions = AppUtils.cameraPermissions;
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                    }
                    return;
                }
            case 19: // GeneralResponse: route sharing result
                RouteSharingActivity routeSharingActivity = (RouteSharingActivity) this.target;
                Route route = (Route) this.value;
                Pattern pattern = RouteSharingActivity.SLUG_PATTERN;
                try {
                    GeneralResponse generalResponse2 = (GeneralResponse) obj;
                    if (generalResponse2.isSuccess()) {
                        // Credits are deducted locally only when selectedIndex is above zero and
                        // this is not a debug build. For example, 10 credits with selectedIndex 3
                        // stores 7.
                        if (routeSharingActivity.selectedIndex > 0) {
                            AppUtils.loadSettings(routeSharingActivity);
                            if (!AppConstants.isDebugBuild) {
                                AppUtils.setCreditAmount(routeSharingActivity, PrefsHelper.getInt(routeSharingActivity, "credit_amount") - routeSharingActivity.selectedIndex);
                            }
                        }
                        AppUtils.showWarningFromRes(routeSharingActivity, 2131951845);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("action", "route-stop-map-instance");
                        AppEventBus.getDefault().post(new EventBundle(bundle2));
                        // new Handler() binds to the calling thread's looper, so this must run on
                        // a looper thread. The follow-up runs after 2000 ms.
                        new Handler().postDelayed(new TaskRunnable2(15, routeSharingActivity, route), 2000L);
                    } else {
                        AppUtils.showAlertDialog(routeSharingActivity, routeSharingActivity.getString(2131951998), generalResponse2.getMessage(), false, null);
                    }
                    return;
                } catch (Exception e2) {
                    CrashReporter.getInstance().recordException(e2);
                    return;
                }
            case 20: // Geocoding: reverse geocode location
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) this.target;
                LatLng latLng = (LatLng) this.value;
                int i = RouteStopMapActivity.NO_FLAG;
                Geocoding geocoding = (Geocoding) obj;
                if (geocoding.isSuccess()) {
                    String address = AppUtils.reverseAddress((String) geocoding.getData().get(0));
                    try {
                        // Keeps the first three comma-separated parts, so "A , B,C, D" becomes "A,
                        // B, C". With fewer than three parts the index throws, the exception is
                        // caught, and the whole address is kept.
                        String[] parts = address.trim().split("\\s*,\\s*");
                        address = TextUtils.join(", ", new String[]{parts[0], parts[1], parts[2]});
                    } catch (Exception e3) {
                    }
                    routeStopMapActivity.autocompleteHandler.setAddress(address, latLng.latitude, latLng.longitude, 0L);
                    routeStopMapActivity.runWhenReady(new TaskRunnable2(24, routeStopMapActivity, latLng));
                    // The credit balance is taken from the geocoding response.
                    AppUtils.setCreditAmount(routeStopMapActivity, geocoding.getCredit());
                } else if (geocoding.getMessage() != null && !geocoding.getMessage().isEmpty()) {
                    AppUtils.showErrorMessage(routeStopMapActivity, geocoding.getMessage());
                } else {
                    AppUtils.showErrorToast(routeStopMapActivity, 2131951665);
                }
                return;
            default: // StopFormActivity: select autocompleted address
                StopFormActivity stopFormActivity = (StopFormActivity) this.target;
                String str = (String) this.value;
                int i2 = StopFormActivity.initialStatus;
                AutocompleteLocation autocompleteLocation = (AutocompleteLocation) obj;
                // On success the coordinates are applied and the credit balance is updated. On
                // failure the server message is shown, or a fixed string when the message is null.
                if (autocompleteLocation.isSuccess()) {
                    stopFormActivity.selectLocation(str, autocompleteLocation.getLat(), autocompleteLocation.getLon());
                    AppUtils.setCreditAmount(stopFormActivity, autocompleteLocation.getCredit());
                } else {
                    AppUtils.showErrorMessage(stopFormActivity, autocompleteLocation.getMessage() != null ? autocompleteLocation.getMessage() : stopFormActivity.getString(2131952002));
                }
                return;
        }
        DialogUtils.postBundle(bundle, eventBus);
    }

    // ImportActivity: import on the UI thread
    @Override
    public final void onImportUri(Country country) {
        ImportActivity importActivity = (ImportActivity) this.target;
        Uri uri = (Uri) this.value;
        ImportFile importFile = ImportActivity.importFile;
        // The Country argument is not used. Only the Uri is handed to the UI-thread task.
        importActivity.runOnUiThread(new TaskDispatcher(18, importActivity, uri));
    }

    // Forward the target to the item callback
    @Override
    public final void forward(ImageReaderProxy imageReaderProxy) {
        // Tag 15 casts target to RouteStopMapDialogs and every other tag casts it to
        // StopItemViewHolder. The argument is ignored.
        switch (this.tag) {
            case 15:
                ((ItemCallback) this.value).forward((RouteStopMapDialogs) this.target);
                return;
            default:
                ((ItemCallback) this.value).forward((StopItemViewHolder) this.target);
                return;
        }
    }

    // Forward to both callbacks
    @Override
    public final void forwardToBoth(Provider3 provider3) {
        Forwarder forwarder = (Forwarder) this.target;
        Forwarder forwarder2 = (Forwarder) this.value;
        // Target runs before value. If the first throws, the second is not called.
        forwarder.forwardToBoth(provider3);
        forwarder2.forwardToBoth(provider3);
    }

    // Update route start time
    @Override
    public final void onTimeSelected(String str) {
        IntroActivity introActivity = (IntroActivity) this.target;
        TextView textView = (TextView) this.value;
        int i = IntroActivity.defaultRequestCode;
        // The TextView shows the 12-hour form, but the raw string is kept both in memory and in
        // preferences.
        textView.setText(AppUtils.toTwelveHour(str));
        AppConstants.defaultStartTime = str;
        PrefsHelper.putString2(introActivity, "defaultRouteStartTime", str);
    }

    // Forward message to FirebaseMessagingService
    @Override
    public final void onMessage(TaskResult taskResult) {
        ((FirebaseMessagingService) this.target).a((Intent) this.value);
    }

    // Resolve link and update markers
    @Override
    public final void onLinkResolved(String str) {
        RouteStopMarkers2 routeStopMarkers2 = (RouteStopMarkers2) this.target;
        String str2 = (String) this.value;
        // A null, empty or unparseable result falls back to ResolveRunnable with the original
        // value. It runs on the UI thread only while the activity is alive.
        if (str == null || str.isEmpty()) {
            AppUtils.runOnUiThreadIfAlive(routeStopMarkers2.activity, new ResolveRunnable(routeStopMarkers2, str2, 2));
        } else {
            LatLng2 coordinates = LatLng2.parseCoordinates(str);
            if (coordinates != null) {
                routeStopMarkers2.showLocation(coordinates.latitude, coordinates.longitude);
            } else {
                AppUtils.runOnUiThreadIfAlive(routeStopMarkers2.activity, new ResolveRunnable(routeStopMarkers2, str2, 2));
            }
        }
    }

    // Extract platform information
    @Override
    public final Object resolveInfo(Injector injector) {
        switch (this.tag) {
            case 3: // TraceWrapper: trace callback execution
                String str = (String) this.target;
                TraceWrapper traceWrapper = (TraceWrapper) this.value;
                try {
                    // endSection runs in finally, so the trace section closes on the same thread
                    // even if the factory throws.
                    Trace.beginSection(str);
                    return traceWrapper.factory.resolveInfo(injector);
                } finally {
                    Trace.endSection();
                }
            default: // Logger6: get platform type and version
                String str2 = (String) this.target;
                Logger6 logger6 = (Logger6) this.value;
                Context context = (Context) injector.get(Context.class);
                // Stays empty when no case below sets a value.
                String packageName = "";
                switch (logger6.type) {
                    // Type 3 reports the target SDK, type 4 the minimum SDK, type 5 the device
                    // form and any other type the installer.
                    case 3:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) packageName = String.valueOf(applicationInfo.targetSdkVersion);
                        break;
                    case 4:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) packageName = String.valueOf(applicationInfo2.minSdkVersion);
                        break;
                    case 5:
                        // Features are checked in order, so a device reporting several of them
                        // gets the first match.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) packageName = "tv";
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) packageName = "watch";
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) packageName = "auto";
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) packageName = "embedded";
                        break;
                    default:
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer name gives an empty string.
                        packageName = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                        break;
                }
                return new PlatformInfo(str2, packageName);
        }
    }

    // Handle specific errors
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError e) {
        switch (this.tag) {
            case 25: // ApiClient2: run the progress callback, then report the error
                ProgressCallback2 progressCallback2 = (ProgressCallback2) this.value;
                ApiClient2 apiClient2 = (ApiClient2) this.target;
                try {
                    // Dismissing the progress callback comes first. If dismissing fails, the error
                    // is only printed and error reporting still runs.
                    progressCallback2.dismiss();
                } catch (Exception e2) {
                    String[] permissions = AppUtils.cameraPermissions;
                    try {
                        e2.printStackTrace();
                    } catch (Exception e4) {
                    }
                }
                try {
                    com.android.volley.NetworkResponse networkResponse = e != null ? e.networkResponse : null;
                    // A 401 logs out without a toast, and a 429 gets its own toast. Everything
                    // else is chosen by exception type, and a null error falls through to the last
                    // toast.
                    if (networkResponse != null && networkResponse.statusCode == 401) {
                        ApiClient2.logout(apiClient2.appContext);
                        return;
                    }
                    if (networkResponse != null && networkResponse.statusCode == 429) {
                        AppUtils.showErrorToast(apiClient2.appContext, 2131952792);
                        return;
                    }
                    AppUtils.showErrorToast(apiClient2.appContext, e instanceof com.android.volley.NoConnectionError ? 2131952234 : e instanceof com.android.volley.ServerError ? 2131952784 : 2131951897);
                    return;
                } catch (Exception e3) {
                    String[] permissions = AppUtils.cameraPermissions;
                    try {
                        e3.printStackTrace();
                    } catch (Exception e5) {
                    }
                    return;
                }
            case 26: // ApiClient2: check maintenance request
                ((ApiClient2) this.target).handleError(CheckMaintenanceModel.class, "check-maintenance/", null, (MultiRoleHandler2) this.value, e);
                return;
            // The error is forwarded before the task runs.
            default: // Forward the error, then run the task
                ((com.android.volley.Response.ErrorListener) this.target).onErrorResponse(e);
                ((Runnable) this.value).run();
                return;
        }
    }

    // Run the recognizer on the given input
    @Override
    public final TaskResult scanAndCheck(Object obj) {
        ScanAddressActivity scanAddressActivity = (ScanAddressActivity) this.target;
        CacheKey cacheKey = (CacheKey) this.value;
        Void unused = (Void) obj;
        // The analysis counter is reset before every recognizer run.
        scanAddressActivity.analysisCount = 0;
        try {
            return scanAddressActivity.recognizerHandle.process(cacheKey);
        } catch (Exception e) {
            scanAddressActivity.handleRecognizerError(e);
            // On failure the error is handled and an already completed empty list is returned, so
            // the caller's chain continues.
            return TaskHelper.forResult(Collections.EMPTY_LIST);
        }
    }

    // Handle one tap failure
    @Override
    public final void onFailure(Exception exc) {
        String str;
        switch (this.tag) {
            case 4: { // One tap begin sign-in failure
                CredentialRequester credentialRequester = (CredentialRequester) this.target;
                CancellationSignal cancellationSignal = (CancellationSignal) this.value;
                // Only retryable status codes map to "GET_INTERRUPTED", which is type 2.
                // Everything else maps to "GET_NO_CREDENTIALS", which is type 5.
                if ((exc instanceof StatusException) && SignInConstants.retryableCodes.contains(((StatusException) exc).status.statusCode)) {
                    str = "GET_INTERRUPTED";
                } else {
                    str = "GET_NO_CREDENTIALS";
                }
                String message = "During begin sign in, failure response from one tap: " + exc.getMessage();
                CredentialFailure failure;
                switch (str) {
                    case "GET_CANCELED_TAG":
                        failure = new CredentialFailure(message, 0);
                        break;
                    case "GET_INTERRUPTED":
                        failure = new CredentialFailure(message, 2);
                        break;
                    case "GET_NO_CREDENTIALS":
                        failure = new CredentialFailure(message, 5);
                        break;
                    default:
                        failure = new CredentialFailure(message, 4);
                        break;
                }
                // Once the signal is cancelled, no failure is delivered.
                if (CancelUtils.isCancelled(cancellationSignal)) {
                    return;
                }
                // The failure is delivered on the requester's executor.
                credentialRequester.getExecutor().execute(new ResponseTask2(credentialRequester, failure, 0));
                return;
            }
            case 5: { // One tap get sign-in intent failure
                CredentialRequester2 credentialRequester2 = (CredentialRequester2) this.target;
                CancellationSignal cancellationSignal2 = (CancellationSignal) this.value;
                if ((exc instanceof StatusException) && SignInConstants.retryableCodes.contains(((StatusException) exc).status.statusCode)) {
                    str = "GET_INTERRUPTED";
                } else {
                    str = "GET_NO_CREDENTIALS";
                }
                String message = "During get sign-in intent, failure response from one tap: " + exc.getMessage();
                CredentialFailure failure;
                switch (str) {
                    case "GET_CANCELED_TAG":
                        failure = new CredentialFailure(message, 0);
                        break;
                    case "GET_INTERRUPTED":
                        failure = new CredentialFailure(message, 2);
                        break;
                    case "GET_NO_CREDENTIALS":
                        failure = new CredentialFailure(message, 5);
                        break;
                    default:
                        failure = new CredentialFailure(message, 4);
                        break;
                }
                // Once the signal is cancelled, no failure is delivered.
                if (CancelUtils.isCancelled(cancellationSignal2)) {
                    return;
                }
                credentialRequester2.getExecutor().execute(new ResponseTask(credentialRequester2, failure, 0));
                return;
            }
            default: // Recognition failure
                ScanAddressActivity scanAddressActivity = (ScanAddressActivity) this.target;
                CompletableFuture completableFuture = (CompletableFuture) this.value;
                Pattern pattern = ScanAddressActivity.postalCodePattern;
                CrashReporter.getInstance().recordException(exc);
                scanAddressActivity.handleRecognizerError(exc);
                // Completing with null releases anything waiting on the future after the error has
                // been handled.
                completableFuture.complete(null);
                return;
        }
    }
}
