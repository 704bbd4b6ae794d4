/*
 * Runs one of many small UI and database jobs, selected by an integer kind and applied to a target
 * and a payload whose types depend on that kind. Each case casts target and payload to the types
 * it expects, so a kind paired with the wrong objects fails with a ClassCastException. Some cases
 * chain: kind 8 looks up a support record and posts kind 7 to the UI thread, and kind 9 updates
 * records and then posts a list refresh. Any kind without its own case, such as 1 or 11, falls to
 * the default branch, which saves route stops.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Layout;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.lifecycle.ProcessCameraProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.activity.support.SupportRequestActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.database.Support;
import tr.com.brataro.android.model.SyncSupportFilesResponse;
import tr.com.brataro.android.model.SyncSupportResponse;

public final class TaskRunnable3 implements Runnable {

    /**
     * Selects the branch taken in run; target and payload are cast according to it.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable3(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int k = kind;
        Object value = payload;
        Object owner = target;
        switch (k) {
            // Kinds 11, 12, 13, 15 and 19 were library code that R8 merged into this class (camera
            // frames, value events, handles, locks, a flagged executor); nothing in the app passes
            // those kinds, so they stay out. Kind 1 (a label set from ActivityHolder's
            // activity.labelValue) went too: no file passes it and no class has that field.
            case 0:
                // Kind 0 finishes camera start-up in the scan activity; future.get() blocks the
                // running thread until the provider is ready.
                ScanAddressActivity activity = (ScanAddressActivity) owner;
                ListenableFuture future = (ListenableFuture) value;
                Pattern pattern = ScanAddressActivity.postalCodePattern;
                try {
                    // When the activity is finishing or destroyed, the provider is neither stored
                    // nor started.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        ProcessCameraProvider provider = (ProcessCameraProvider) future.get();
                        activity.cameraProvider = provider;
                        activity.startCamera();
                    }
                } catch (ExecutionException | InterruptedException e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                        // ignore
                    }
                } finally {
                    // cameraStarting is cleared in finally, so it resets after success, after a
                    // failed future and when start-up was skipped.
                    activity.cameraStarting = false;
                }
                return;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) owner;
                String[] data = (String[]) value;
                // Kind 2 installs a selection listener on the language spinner, built from the
                // payload's string array.
                settingsActivity.languageSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(settingsActivity, data, 2));
                return;
            case 3:
                StopFavoriteContext context = (StopFavoriteContext) owner;
                NoteViewHolder viewHolder = (NoteViewHolder) value;
                TextView tvNote = viewHolder.noteText;
                // Kind 3 needs the note to be laid out already; getLayout returns null before
                // layout, and then nothing happens.
                Layout layout = tvNote.getLayout();
                if (layout != null) {
                    int lines = layout.getLineCount();
                    // Only a note showing exactly two lines with an ellipsized second line gets
                    // the icon and click listener; one line, three or more lines, or no ellipsis
                    // leaves the view unchanged.
                    if (lines == 2) {
                        int ellipsisCount = layout.getEllipsisCount(lines - 1);
                        if (ellipsisCount > 0) {
                            tvNote.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                    ResourceDrawables.getDrawable2(context.context, R.drawable.ic_marker_selected), null);
                            tvNote.setOnClickListener(new TouchListener(3, context, viewHolder));
                        }
                    }
                }
                return;
            case 4:
                SubAndCreditsActivity subAndCreditsActivity = (SubAndCreditsActivity) owner;
                ValueAnimator animator = (ValueAnimator) value;
                // Kind 4 is an animator update step: the credit label shows the animator's current
                // value as text, for example "42" partway through a count.
                subAndCreditsActivity.creditAmount.setText(animator.getAnimatedValue().toString());
                return;
            case 5:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) owner;
                View view = (View) value;
                // Kind 5 appends the given view to the subscription screen's container.
                subscriptionActivity.contentContainer.addView(view);
                return;
            case 6:
                SupportDetailActivity supportDetailActivity = (SupportDetailActivity) owner;
                SyncSupportFilesResponse response = (SyncSupportFilesResponse) value;
                // Kind 6 rebuilds the attachment gallery; clearing existing thumbnails first keeps
                // a repeated response from stacking duplicates.
                supportDetailActivity.photoContainer.removeAllViews();
                supportDetailActivity.photoContainer.setVisibility(View.VISIBLE);
                supportDetailActivity.phoneView.setVisibility(View.VISIBLE);
                for (SyncSupportFilesResponse.SyncSupportFileItem fileItem : response.getData()) {
                    RelativeLayout relativeLayout = new RelativeLayout(supportDetailActivity);
                    ImageView thumbView = new ImageView(supportDetailActivity);
                    // Each thumbnail is a 120dp square container holding a full-size ImageView
                    // inset by 5dp on every side.
                    android.widget.RelativeLayout.LayoutParams containerParams = new android.widget.RelativeLayout.LayoutParams(
                            AppUtils.dpToPx(120), AppUtils.dpToPx(120));
                    relativeLayout.setLayoutParams(containerParams);
                    thumbView.setId(R.id.photoImage);
                    android.widget.RelativeLayout.LayoutParams imageParams = new android.widget.RelativeLayout.LayoutParams(-1, -1);
                    imageParams.setMargins(AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5), AppUtils.dpToPx(5));
                    thumbView.setLayoutParams(imageParams);
                    relativeLayout.addView(thumbView);
                    supportDetailActivity.photoContainer.addView(relativeLayout);
                    // A null extension is treated as empty, and an empty extension counts as an
                    // image in the check below.
                    String ext = fileItem.getExtension() != null ? fileItem.getExtension().toLowerCase() : "";
                    // The extension was lowercased, so ".PNG" becomes ".png" and matches.
                    boolean isImage = ext.equals(".jpg") || ext.equals(".jpeg") || ext.equals(".png")
                            || ext.equals(".gif") || ext.equals("");
                    // Flag 0 is Base64.DEFAULT; the data is decoded for every file, image or not,
                    // because the click handler receives the bytes in both cases.
                    byte[] imageData = Base64.decode(fileItem.getBase64Data(), 0);
                    fileItem.toString();
                    // Files that are not images get a missing-thumbnail icon, fitted to center and
                    // padded by 36dp, instead of a preview.
                    if (!isImage) {
                        thumbView.setImageResource(R.drawable.ic_thumb_missing);
                        thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        int padding = AppUtils.dpToPx(36);
                        thumbView.setPadding(padding, padding, padding, padding);
                    } else {
                        // Glide loads the decoded bytes, center-crops them, rounds the corners by
                        // 16 pixels and shows a placeholder while loading.
                        Glide.with(supportDetailActivity)
                                .load(imageData)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                                .placeholder(R.drawable.placeholder_thumb).into(thumbView);
                    }
                    // The click handler receives this file's item, extension, image flag and
                    // decoded bytes.
                    thumbView.setOnClickListener(new ClickHandler(supportDetailActivity, fileItem, ext, isImage, imageData));
                }
                return;
            case 7:
                // Kind 7 opens the detail screen for one support record through the activity's
                // result launcher, passing its id under "supportId".
                SupportListActivity supportListActivity = (SupportListActivity) owner;
                Support support = (Support) value;
                int flag = SupportListActivity.DEFAULT_FLAG;
                // Skipped if the activity is finishing or destroyed, which can happen when this
                // arrives after the background lookup in kind 8.
                if (!supportListActivity.isFinishing() && !supportListActivity.isDestroyed()) {
                    Intent intent = new Intent(supportListActivity, SupportDetailActivity.class);
                    intent.putExtra("supportId", support.getId());
                    supportListActivity.pickerLauncher.launch(intent);
                }
                return;
            case 8:
                Activity activity8 = (SupportListActivity) owner;
                String token = (String) value;
                int flag8 = SupportListActivity.DEFAULT_FLAG;
                // Kind 8 looks up a record by client token on the thread running this task; only a
                // match is posted to the UI thread as kind 7, and a miss does nothing.
                Support sup8 = DB.getDatabase(activity8).getSupportDao().getByClientToken(token);
                if (sup8 != null) {
                    activity8.runOnUiThread(new TaskRunnable3(7, activity8, sup8));
                }
                return;
            case 9:
                SupportListActivity activity9 = (SupportListActivity) owner;
                List items = (List) value;
                int flag9 = SupportListActivity.DEFAULT_FLAG;
                // Kind 9 copies each server response onto the local support record with the same
                // client token and saves it; items with no local match are skipped.
                Iterator iter = items.iterator();
                while (iter.hasNext()) {
                    SyncSupportResponse.SyncSupportItem item = (SyncSupportResponse.SyncSupportItem) iter.next();
                    Support sup = DB.getDatabase(activity9).getSupportDao()
                            .getByClientToken(String.valueOf(item.getClientToken()));
                    if (sup != null) {
                        sup.setResponseText(item.getResponseMessage());
                        Long respTime = item.getResponseAt();
                        // A missing response time is stored as 0.
                        sup.setResponseAt(respTime != null ? respTime : 0L);
                        sup.setHasAttachment(item.isHasAttachment());
                        DB.getDatabase(activity9).getSupportDao().update(sup);
                    }
                }
                // The refresh is posted after the loop, even when no record changed.
                activity9.runOnUiThread(new SupportListRunnable(activity9, 1));
                return;
            case 10:
                SupportRequestActivity supportRequestActivity = (SupportRequestActivity) owner;
                Support sup10 = (Support) value;
                int flag10 = SupportRequestActivity.DEFAULT_FLAG;
                // Kind 10 inserts the new support record on the thread running this task.
                DB.getDatabase(supportRequestActivity).getSupportDao().insert(sup10);
                return;
            case 14:
                TaskRunnable tr = (TaskRunnable) owner;
                CountDownLatch latch = (CountDownLatch) value;
                try {
                    // Kind 14 runs the wrapped task and counts the latch down in finally, so a
                    // waiting thread is released even if the task throws.
                    tr.run();
                } finally {
                    latch.countDown();
                }
                return;
            case 16:
                MapHolder mh = (MapHolder) owner;
                Marker marker = (Marker) value;
                // Kind 16 animates to the marker at zoom 16, closer than the 13.1 that kind 17
                // uses for a stop.
                mh.activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 16.0F));
                return;
            case 17:
                MapHolder mh2 = (MapHolder) owner;
                Stop stop = (Stop) value;
                mh2.activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(stop.getLat(), stop.getLon()), 13.1F));
                return;
            case 18:
                MapHolder mh3 = (MapHolder) owner;
                RouteStopTask2 rsTask = (RouteStopTask2) value;
                RouteStopMapActivity mapActivity = mh3.activity;
                // Kind 18 clears the pending info-button state and switches the navigation
                // preference from the floating button to the notification; both preferences are
                // written before rsTask runs.
                mapActivity.infoButtonPending = false;
                PrefsHelper.putBoolean(mapActivity, "navigationFloatingButton", false);
                PrefsHelper.putBoolean(mapActivity, "navigationNotification", true);
                rsTask.run();
                return;
            case 20:
                Activity activity20 = (Activity) owner;
                Runnable task20 = (Runnable) value;
                // Kind 20 runs the payload only while the activity is alive, and any exception it
                // throws is caught and dropped.
                if (!activity20.isFinishing() && !activity20.isDestroyed()) {
                    try {
                        task20.run();
                    } catch (Exception e) {
                        // ignore
                    }
                }
                return;
            case 21:
                Handler handler = (Handler) owner;
                TimeCallback tcb = (TimeCallback) value;
                // Kind 21 posts the callback to the handler's thread, wrapped as a kind-4
                // BackgroundTask.
                handler.post(new BackgroundTask(4, tcb));
                return;
            case 22:
                Context context22 = (Context) owner;
                EditText editText = (EditText) value;
                try {
                    InputMethodManager imm = (InputMethodManager) context22.getSystemService("input_method");
                    // Kind 22 shows the soft keyboard for the field; flag 1 is
                    // InputMethodManager.SHOW_IMPLICIT, and any failure, including a null service,
                    // is ignored.
                    imm.showSoftInput(editText, 1);
                } catch (Exception e) {
                    // ignore
                }
                return;
            default:
                // The default kind expects provider.owner to be a RouteStopMapActivity and saves
                // each route stop through its DAO.
                NavigationController provider = (NavigationController) owner;
                ArrayList routeStops = (ArrayList) value;
                int i = 0;
                // An exception on one stop is printed and the loop continues, so with three stops
                // a failure on the second still lets the third be saved.
                while (i < routeStops.size()) {
                    try {
                        ((RouteStopMapActivity) provider.owner).database.getRouteStopsDao()
                                .updateRouteStop((RouteStop) routeStops.get(i));
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                            // ignore
                        }
                    }
                    i++;
                }
                return;
        }
    }
}
