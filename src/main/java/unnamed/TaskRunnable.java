package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.io.ByteArrayInputStream;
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

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    Job job = (Job) payload;
                    if (job.callback != null) {
                        job.release();

                        Registry lifecycle = (Registry) job.registry;
                        lifecycle.getClass();

                        Set set = (HashSet) job.keys;
                        Object lock = lifecycle.lock;
                        synchronized (lock) {
                            Set<Key> keysToRemove = (set == null) ? lifecycle.map.keySet() : set;
                            for (Key recordKey : keysToRemove) {
                                if (lifecycle.map.containsKey(recordKey)) {
                                    lifecycle.unregister((Entry) lifecycle.map.get(recordKey));
                                }
                            }
                        }
                    }
                    return;
                }
                case 1: {
                    LoginActivity activity = (LoginActivity)
                            ((ClickDispatcher2) payload).target;
                    activity.pending = false;
                    return;
                }
                case 2: {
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
                    Streams.closeQuietly(oversizedStream);
                    return;
                }
                case 4: {
                    Gate request = (Gate) payload;
                    Semaphore lock = request.permits;
                    Completer fetcher = request.completer;
                    if (fetcher != null) {
                        try {
                            lock.acquire();
                            Source result = request.source.fetch();
                            fetcher.complete(result);
                        } catch (InterruptedException ignored) {
                        } finally {
                            lock.release();
                        }
                    }
                    return;
                }
                case 5: {
                    LottieTask task = (LottieTask) payload;
                    task.notifyListeners();
                    return;
                }
                case 6: {
                    MainActivity activity = (MainActivity) payload;
                    int tabIndex = MainActivity.TAB_HOME;

                    if (activity.isFinishing() || activity.isDestroyed()) {
                        break;
                    }
                    try {
                        PolicyConfig runPolicy = new PolicyConfig(14);
                        activity.reminderHelper = (TaskDispatcher2) ((ComponentHolder) Locator.get(activity).provider).createDispatcher();
                        activity.reminderHelper.dispatch(activity, runPolicy, new MainActivityListener(activity), new MultiRoleHandler2(7));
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
                    SegmentProcessor helper = binder.helper;
                    try {
                        GoogleMapWrapper view = activity.routeOverlay;
                        LatLngBounds bounds = helper.bounds();
                        view.getClass();
                        try {
                            ((ConfirmListener) view.map).setCamera(CameraUpdates.newBounds(bounds));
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
                    activity.progressContainer.setVisibility(View.GONE);
                    return;
                }
                case 9: {
                    GoogleMapWrapper controller = (GoogleMapWrapper) payload;
                    Context context = (Context) controller.context;
                    String city = (String) controller.cityKey;
                    double lat = Prefs.getFloat(context, city + "centerLat");
                    double lon = Prefs.getFloat(context, city + "centerLon");
                    if (lat == -1.0 && lon == -1.0) {
                        lat = Prefs.getFloat(context, "city_center_lat");
                        lon = Prefs.getFloat(context, "city_center_lon");
                    }

                    try {
                        ((ConfirmListener) controller.map).setCamera(CameraUpdates.newLatLng(new LatLng(lat, lon)));
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    return;
                }
                case 10: {
                    MaterialButton view = (MaterialButton) payload;
                    MaterialButton.a(view);
                    return;
                }
                case 11: {
                    InputModeController manager = ((MaterialTimePicker) payload).D1;
                    if (manager instanceof com.google.android.material.timepicker.k) {
                        ((com.google.android.material.timepicker.k) manager).f();
                    }
                    return;
                }
                case 12: {
                    PickLocationActivity activity = (PickLocationActivity) payload;
                    LatLng location = activity.selectedLocation = activity.mapController.K().X;

                    activity.latitudeField.setText(String.format(Locale.ENGLISH, "", location.latitude));
                    activity.longitudeField.setText(String.format(Locale.ENGLISH, "", activity.selectedLocation.longitude));
                    return;
                }
                case 13: {
                    PreviewUseCase re = (PreviewUseCase) payload;
                    re.execute();
                    return;
                }
                case 14: {
                    LifecycleTracker tracker = (LifecycleTracker) payload;
                    LifecycleStateHolder registry = tracker.registry;
                    int resumed = tracker.resumedCount;

                    if (resumed == 0) {
                        tracker.paused = true;
                        registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                    }
                    if (tracker.startedCount == 0 && tracker.paused) {
                        registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                        tracker.stopped = true;
                    }
                    return;
                }
                case 15: {
                    Refresher taskRef = (Refresher) payload;
                    taskRef.refresh();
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
                    field.performClick();
                    return;
                }
                case 20: {
                    PendingQueueHolder holder = (PendingQueueHolder) payload;
                    synchronized ((ArrayDeque) holder.queue) {
                        SharedPreferences.Editor editor = ((SharedPreferences) holder.prefs).edit();
                        String key = (String) holder.key;
                        // Each queued item is stored followed by the separator
                        StringBuilder builder = new StringBuilder();
                        for (String item : (ArrayDeque<String>) holder.queue) {
                            builder.append(item);
                            builder.append((String) holder.separator);
                        }
                        editor.putString(key, builder.toString()).apply();
                    }
                    return;
                }
                case 21: {
                    OperationMethod operation = (OperationMethod) payload;
                    operation.pending = false;
                    SideSheetBehavior sheet = (SideSheetBehavior) operation.sheet;
                    SheetAnimator animation = sheet.i;
                    if (animation != null && animation.isSettling()) {
                        operation.applyState(operation.state);
                    } else if (sheet.h == 2) {
                        sheet.x(operation.state);
                    }
                    return;
                }
                case 22: {
                    SupportDetailActivity activity = (SupportDetailActivity) payload;
                    if (activity.support == null) {
                        activity.finish();
                        return;
                    }

                    String[] categories = activity.getResources().getStringArray(R.array.categories);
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

                        Date responseAt = new Date(activity.support.getResponseAt() * 1000L);
                        activity.noteView.setText(
                                AppUtils.getDateTimeFormat(activity).format(AppUtils.toLocalTime(responseAt))
                        );
                        activity.noteView.setCompoundDrawablesWithIntrinsicBounds(
                                activity.getResources().getDrawable(R.drawable.outline_check_circle_accent_24, null),
                                null, null, null
                        );
                    } else {
                        activity.noteView.setVisibility(View.VISIBLE);
                        activity.noteView.setText("");
                        activity.addressView.setText(activity.getString(R.string.reply_is_pending));
                        activity.addressView.setBackground(activity.getResources().getDrawable(R.drawable.selector_gray, null));
                        activity.addressView.setTextColor(activity.getResources().getColor(R.color.secondary_text, null));
                    }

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
                    LinearLayout permissionBar = (LinearLayout) activity.findViewById(R.id.permission_temp_bar);
                    Button enableButton = (Button) activity.findViewById(R.id.enableNotify);

                    // The notification permission is only requested at runtime from API 33 on
                    if ((Build.VERSION.SDK_INT >= 33
                            ? PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS")
                            : 0) != 0) {
                        permissionBar.setVisibility(View.VISIBLE);
                        enableButton.setOnClickListener(new ActivityClickListener(activity, 0));
                    } else {
                        permissionBar.setVisibility(View.GONE);
                    }
                    return;
                }
                case 24: {
                    SharedComponentHolder holder = (SharedComponentHolder) payload;
                    AbstractMap instances = (InstanceMap) holder.instances;
                    if (instances != null) {
                        for (Consumer value : (Collection<Consumer>) instances.values()) {
                            value.release();
                        }
                    }
                    return;
                }
                case 25: {
                    Closeable resource = (Closeable) payload;
                    resource.close();
                    return;
                }
                case 26: {
                    ViewHolder2 holder = (ViewHolder2) payload;
                    View view = holder.view;
                    ViewParent groupParent = view.getParent();
                    if (groupParent instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) groupParent;
                        group.removeView(view);
                    }
                    return;
                }
                case 27: {
                    Disposable d = (Disposable) payload;
                    d.dispose();
                    return;
                }
                case 28: {
                    TextInputLayout il = (TextInputLayout) payload;
                    il.p0.requestLayout();
                    return;
                }
                default: {
                    HandlerThread handler = (HandlerThread) payload;
                    handler.quit();
                    handler.join(1000L);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from HandlerThread.join) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
