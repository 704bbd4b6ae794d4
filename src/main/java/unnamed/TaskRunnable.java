/*
 * Runs one of many small UI or cleanup actions, chosen by the int kind given at construction. Each
 * case casts payload to the type that kind expects and reads or writes fields of an activity,
 * view, map helper or closeable. A payload of the wrong type throws ClassCastException inside run.
 * Any Throwable, checked or not, leaves run unchanged through sneakyThrow, and every kind without
 * its own case lands in the default branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.HandlerThread;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import com.google.common.io.Closeables;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Semaphore;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.PickLocationActivity;
import tr.com.brataro.android.activity.ReportDataActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.activity.support.SupportRequestActivity;

public final class TaskRunnable implements Runnable {
    // Action implementations grouped by the task type identifier.
    public final int kind;
    public final Object payload;

    /**
     * No check ties payload to kind here; a mismatch only shows up when run executes.
     */
    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                // Kinds 0, 4, 5, 10, 11, 13, 14, 15, 20, 21, 24, 26, 27 and 28 were library code that R8
                // merged into this class (lifecycle, lottie, material, camera, messaging internals); the
                // real libraries run their own, nothing in the app passes those kinds, so they stay out.
                case 1: {
                    LoginActivity activity = (LoginActivity)
                            ((ClickDispatcher2) payload).target;
                    activity.pending = false;
                    return;
                }
                case 2: {
                    // The dismiss is guarded so it only touches a dialog that is still showing on
                    // a live activity, while the error toast is shown in every case.
                    LoginActivity activity = (LoginActivity)
                            ((MappingFunction) payload).activity;
                    Dialog progress = activity.progressDialog;
                    if (progress != null && progress.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.progressDialog.dismiss();
                    }
                    AppUtils.showErrorToast(activity, R.string.google_login_error);
                    return;
                }
                case 3: {
                    ByteArrayInputStream oversizedStream = (ByteArrayInputStream) payload;
                    // Guava's closeQuietly accepts null and swallows any IOException from close.
                    Closeables.closeQuietly(oversizedStream);
                    return;
                }
                case 6: {
                    MainActivity activity = (MainActivity) payload;
                    int tabIndex = MainActivity.TAB_HOME;

                    // A finishing or destroyed activity gets no consent request.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        break;
                    }
                    try {
                        ConsentRequestParameters runPolicy = new ConsentRequestParameters.Builder().build();
                        // The consent information is stored on the activity, then the update is
                        // requested with MainActivityListener for success and MultiRoleHandler2(7)
                        // for failure; exceptions are ignored so a consent problem never stops
                        // run.
                        activity.reminderHelper = UserMessagingPlatform.getConsentInformation(activity);
                        activity.reminderHelper.requestConsentInfoUpdate(activity, runPolicy, new MainActivityListener(activity), new MultiRoleHandler2(7));
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case 7: {
                    ((MainActivity)
                            ((ClickDispatcher2) payload).target).pendingFlag = false;
                    return;
                }
                case 8: {
                    RouteOverlayManager binder = (RouteOverlayManager) payload;
                    RefineActivity activity = binder.activity;
                    BoundingBox helper = binder.helper;
                    try {
                        MapHelper view = activity.routeOverlay;
                        LatLngBounds bounds = helper.bounds();
                        // getClass() throws NullPointerException when routeOverlay is null; the
                        // outer catch prints it, the camera move is skipped, and the progress
                        // container below still hides.
                        view.getClass();
                        try {
                            // Fits the camera to the bounds with zero padding.
                            view.apply(CameraUpdateFactory.newLatLngBounds(bounds, 0), false);
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    // Reached whether or not the camera move failed, since both try blocks catch.
                    activity.progressContainer.setVisibility(View.GONE);
                    return;
                }
                case 9: {
                    MapHelper controller = (MapHelper) payload;
                    Context context = (Context) controller.activity;
                    String city = (String) controller.countryCode;
                    // Keys are the country code plus a suffix, so for a country code "TR" the
                    // reads are "TRcenterLat" and "TRcenterLon".
                    double lat = Prefs.getFloat(context, city + "centerLat");
                    double lon = Prefs.getFloat(context, city + "centerLon");
                    // Only when both values are -1.0 does it fall back to the city-wide center; a
                    // single -1.0 is used as read. A float -1.0 widens to exactly -1.0 as a
                    // double, so the equality test works.
                    if (lat == -1.0 && lon == -1.0) {
                        lat = Prefs.getFloat(context, "city_center_lat");
                        lon = Prefs.getFloat(context, "city_center_lon");
                    }

                    try {
                        controller.apply(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)), false);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    return;
                }
                case 12: {
                    PickLocationActivity activity = (PickLocationActivity) payload;
                    // The camera target is saved on the activity first, and the longitude field
                    // then reads it back from selectedLocation.
                    LatLng location = activity.selectedLocation = activity.mapController.getCameraPosition().target;

                    activity.latitudeField.setText(String.format(Locale.ENGLISH, "", location.latitude));
                    activity.longitudeField.setText(String.format(Locale.ENGLISH, "", activity.selectedLocation.longitude));
                    return;
                }
                case 16: {
                    ReportDataActivity activity = (ReportDataActivity) payload;
                    activity.finish();
                    return;
                }
                case 17: {
                    Button button = (Button) payload;
                    button.setEnabled(true);
                    return;
                }
                case 18: {
                    SettingsActivity activity = (SettingsActivity) payload;
                    activity.settingsDirty = true;
                    return;
                }
                case 19: {
                    TextView field = (TextView) payload;
                    // Fires the field's click listener as if the user had tapped it.
                    field.performClick();
                    return;
                }
                case 22: {
                    SupportDetailActivity activity = (SupportDetailActivity) payload;
                    // With no support record loaded, the screen closes instead of filling views.
                    if (activity.support == null) {
                        activity.finish();
                        return;
                    }

                    String[] categories = activity.getResources().getStringArray(R.array.categories);
                    // The category id indexes the resource array directly, so an id outside it
                    // throws ArrayIndexOutOfBoundsException, which run rethrows.
                    String categoryName = categories[activity.support.getCategoryId()];

                    activity.titleView.setText(categoryName);
                    activity.dateView.setText(activity.support.getUserMessage());
                    activity.statusView.setText(
                            AppUtils.getDateTimeFormat(activity).format((long) activity.support.getCreatedAt())
                    );

                    if (activity.support.getResponseText() != null) {
                        activity.addressView.setVisibility(View.VISIBLE);
                        activity.noteView.setVisibility(View.VISIBLE);

                        String html = activity.support.getResponseText();
                        Spanned spanned = Html.fromHtml(html);
                        activity.addressView.setText(spanned);
                        Linkify.addLinks(activity.addressView, Linkify.ALL);

                        // The response time is scaled by 1000 into the milliseconds Date expects,
                        // so 60 becomes 60000.
                        Date responseAt = new Date(activity.support.getResponseAt() * 1000L);
                        activity.noteView.setText(
                                AppUtils.getDateTimeFormat(activity).format(AppUtils.toLocalTime(responseAt))
                        );
                        activity.noteView.setCompoundDrawablesWithIntrinsicBounds(
                                activity.getResources().getDrawable(R.drawable.outline_check_circle_accent_24, null),
                                null, null, null
                        );
                    } else {
                        // Without a reply, the note view shows empty text and the address view
                        // shows the pending message in gray.
                        activity.noteView.setVisibility(View.VISIBLE);
                        activity.noteView.setText("");
                        activity.addressView.setText(activity.getString(R.string.reply_is_pending));
                        activity.addressView.setBackground(activity.getResources().getDrawable(R.drawable.selector_gray, null));
                        activity.addressView.setTextColor(activity.getResources().getColor(R.color.secondary_text, null));
                    }

                    // The action button is visible only when the record has an attachment.
                    if (activity.support.isHasAttachment()) {
                        activity.actionButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.actionButton.setVisibility(View.GONE);
                    }
                    return;
                }
                case 23: {
                    SupportRequestActivity activity = (SupportRequestActivity) payload;

                    activity.loadingView.setVisibility(View.GONE);
                    activity.contentView.setVisibility(View.VISIBLE);
                    // The bar and button are looked up on each run, so these ids must exist in the
                    // current layout or the calls below throw NullPointerException.
                    LinearLayout permissionBar = activity.findViewById(R.id.permission_temp_bar);
                    Button enableButton = activity.findViewById(R.id.enableNotify);

                    // The notification permission is only requested at runtime from API 33 on
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS")
                            : PackageManager.PERMISSION_GRANTED) != PackageManager.PERMISSION_GRANTED) {
                        permissionBar.setVisibility(View.VISIBLE);
                        // The listener is attached only while the bar is shown.
                        enableButton.setOnClickListener(new ActivityClickListener(activity, 0));
                    } else {
                        permissionBar.setVisibility(View.GONE);
                    }
                    return;
                }
                case 25: {
                    Closeable resource = (Closeable) payload;
                    // An IOException from close passes unchanged through sneakyThrow.
                    resource.close();
                    return;
                }
                default: {
                    // Every kind without its own case comes here, so the payload must then be a
                    // HandlerThread.
                    HandlerThread handler = (HandlerThread) payload;
                    // quit stops the looper first so that join can return; join then waits at most
                    // 1000 ms, and an InterruptedException passes out unchanged.
                    handler.quit();
                    handler.join(1000L);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets this compile as a
            // terminating statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from HandlerThread.join) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves with its own type
        // and stack trace.
        throw (T) thrown;
    }
}
