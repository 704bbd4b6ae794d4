/*
 * Runs one of many small jobs picked by taskId, each casting firstArg and secondArg to the types
 * that job expects; a wrong pairing fails with a ClassCastException at run time. The jobs release
 * a preview surface, finish activities with result intents, copy a picked restore file into the
 * cache, rebuild the route list, update the map screen's info card and camera, and write route
 * stops through the DAO. Some jobs do file or database work and hand UI follow-ups to
 * runOnUiThread or AppUtils.runOnUiThreadIfAlive; others touch views directly, which Android
 * allows only on the UI thread. Any taskId not matched by a case, negatives included, runs the
 * default job, which expects a RouteStopAdapter2 and a TextHolder.
 */
package unnamed;

import tr.com.brataro.android.R;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.gms.maps.model.LatLng;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import tr.com.brataro.android.activity.QrScanActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.RouteFragment;

public final class TaskRunnable2 implements Runnable {

    /**
     * Second input to the chosen job; its type depends on taskId.
     */
    public final Object secondArg;

    /**
     * First input to the chosen job, usually the activity, fragment or listener that owns the
     * work.
     */
    public final Object firstArg;

    /**
     * Selects the job in run; values with no case fall to the default branch.
     */
    public final int taskId;

    /**
     * Arguments are stored as given; their types are checked only by the casts in run.
     */
    public TaskRunnable2(int taskId, Object firstArg, Object secondArg) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
        public final void run() {
            // Each case casts the two arguments itself, and the cases share no state beyond these
            // three fields.
            switch (taskId) {
                // Kinds 0, 2, 3, 7, 8 and 9 were library code that R8 merged into this class (camera
                // preview, data transport, font and credential internals); nothing in the app passes
                // those kinds and the real libraries run their own, so they stay out.
                case 1:
                    // Releases both the Surface and the SurfaceTexture passed in; neither can be
                    // used afterwards.
                    Surface surface = (Surface) firstArg;
                    android.graphics.SurfaceTexture texture = (android.graphics.SurfaceTexture) secondArg;
                    surface.release();
                    texture.release();
                    break;
                case 4:
                    QrScanActivity scanActivity = (QrScanActivity) firstArg;
                    ListenableFuture handle = (ListenableFuture) secondArg;
                    int defaultValue = QrScanActivity.DEFAULT_VALUE;
                    try {
                        // handle.get() blocks until the provider future completes, so this job
                        // should run after the future is done or off the UI thread. On failure the
                        // camera is not started and only a stack trace is printed.
                        scanActivity.cameraProvider = (ProcessCameraProvider) handle.get();
                        scanActivity.startCamera();
                    } catch (ExecutionException | InterruptedException e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 5:
                    QrScanActivity activity = (QrScanActivity) firstArg;
                    String result = (String) secondArg;
                    int RC_CAMERA_PERMISSION2 = QrScanActivity.DEFAULT_VALUE;
                    // Hands the scanned text back to the caller under the qr_result extra, then
                    // closes the scanner.
                    android.content.Intent resultIntent = new android.content.Intent();
                    resultIntent.putExtra("qr_result", result);
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                    break;
                case 6:
                    RefineActivity refineActivity = (RefineActivity) firstArg;
                    android.content.Intent resultIntent2 = (android.content.Intent) secondArg;
                    int defaultMode = RefineActivity.DEFAULT_MODE;
                    // Passes the prepared intent through unchanged as the OK result before
                    // finishing.
                    refineActivity.setResult(Activity.RESULT_OK, resultIntent2);
                    refineActivity.finish();
                    break;
                case 10:
                    RestoreV2Activity activity3 = (RestoreV2Activity) firstArg;
                    Uri uri = (Uri) secondArg;
                    int RC_FILE_PICKER2 = RestoreV2Activity.NO_FLAGS;
                    // Expected size of the picked file, -1 when unknown
                    long fileSize = -1;
                    int columnIndex;
                    // Queries the picked URI's metadata so the copy below can be checked against
                    // the provider's reported size; any query failure only prints a stack trace
                    // and leaves fileSize at -1.
                    try (Cursor cursor =                          activity3.getContentResolver().query(
                                 (Uri) uri,
                                 null,
                                 null,
                                 null,
                                 null)) {

                        // moveToFirst guards an empty cursor and getColumnIndex returns -1 when
                        // the provider has no _size column, so either case, like a null size,
                        // keeps the size unknown.
                        if (cursor != null && cursor.moveToFirst() && (columnIndex = cursor.getColumnIndex("_size")) != -1 && !cursor.isNull(columnIndex)) {
                            fileSize = cursor.getLong(columnIndex);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }

                    // Each restore writes the same cache file, and its location is kept on the
                    // activity in backupFile.
                    activity3.backupFile = new java.io.File(activity3.getCacheDir(), "temp_restore.rtnb");

                    // Copy the picked backup into the cache and check that nothing was lost
                    try {
                        try (InputStream inputStream = activity3.getContentResolver().openInputStream(uri)) {
                            if (inputStream != null) {
                                long bytesCopied = 0;
                                try (FileOutputStream outputStream = new FileOutputStream(activity3.backupFile)) {
                                    // Copies in 8192-byte chunks, adding each read count to
                                    // bytesCopied so the total can be checked against fileSize.
                                    byte[] buffer = new byte[8192];
                                    int bytesRead;
                                    while ((bytesRead = inputStream.read(buffer)) != -1) { outputStream.write(buffer, 0, bytesRead); bytesCopied += bytesRead; }
                                }
                                // A mismatch is detectable only when the size was known: fileSize
                                // 10240 with bytesCopied 8192 posts UiRunnable kind 11, while
                                // fileSize -1 always takes the success path with kind 12.
                                if (fileSize >= 0 && bytesCopied != fileSize) {
                                    Throwable throwable = new java.io.IOException(
                                                "Backup file copy incomplete: expected " + fileSize + " bytes, got " + bytesCopied);
                                    try {
                                        throwable.printStackTrace();
                                    } catch (Exception ignored) {
                                    }
                                    activity3.runOnUiThread(new UiRunnable(activity3, 11));
                                } else {
                                    activity3.runOnUiThread(new UiRunnable(activity3, 12));
                                }
                            } else {
                                // openInputStream returned null, so nothing was copied and kind 10
                                // reports it.
                                activity3.runOnUiThread(new UiRunnable(activity3, 10));
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                        // Any exception while opening or copying, including one thrown by the
                        // streams' close, is reported through kind 0.
                        activity3.runOnUiThread(new UiRunnable(activity3, 0));
                    }
                    break;
                case 11:
                    RestoreV2Activity activity2 = (RestoreV2Activity) firstArg;
                    String finalText = (String) secondArg;
                    int RC_FILE_PICKER3 = RestoreV2Activity.NO_FLAGS;
                    // Shows the given text as a warning dialog. setCancelable(false) blocks
                    // dismissal by back press or outside touch, so the OK button handled by
                    // DialogClickHandler2 kind 12 is the only way out.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                    String title = activity2.getString(R.string.warning);
                    builder.setTitle(title);
                    builder.setMessage(finalText);
                    String okText = activity2.getString(R.string.ok);
                    DialogClickHandler2 okListener = new DialogClickHandler2(12, activity2);
                    builder.setPositiveButton(okText, okListener);
                    builder.setCancelable(false);
                    builder.show();
                    break;
                case 12:
                    RouteActivity routeActivity = (RouteActivity) firstArg;
                    String finalDate = (String) secondArg;
                    int defaultValue2 = RouteActivity.defaultValue;
                    // Returns the route's action, id, name and the given date to the caller before
                    // finishing.
                    android.content.Intent resultIntent3 = new android.content.Intent();
                    resultIntent3.putExtra("action", routeActivity.action);
                    resultIntent3.putExtra("id", routeActivity.route.getRid());
                    resultIntent3.putExtra("name", routeActivity.route.getName());
                    resultIntent3.putExtra("date", finalDate);
                    routeActivity.setResult(Activity.RESULT_OK, resultIntent3);
                    routeActivity.finish();
                    break;
                case 13:
                    RouteFragment routeFragment = (RouteFragment) firstArg;
                    List<Route> newRoutes = (List<Route>) secondArg;
                    // Copies the incoming list, so later changes to newRoutes do not alter
                    // displayedRoutes.
                    routeFragment.displayedRoutes = new ArrayList<>(newRoutes);
                    java.util.ArrayList<Route> toHide = routeFragment.archivedRoutes;
                    // archivedRoutes and allRoutes are cleared and refilled from displayedRoutes,
                    // so each route lands in exactly one of them: archived value 1 goes to
                    // archivedRoutes, any other value to allRoutes. With three routes archived 0,
                    // 1 and 0, allRoutes gets two and archivedRoutes one.
                    toHide.clear();
                    java.util.ArrayList<Route> routeList = routeFragment.allRoutes;
                    routeList.clear();
                    int size = routeFragment.displayedRoutes.size();
                    for (int i = 0; i < size; i++) {
                        Route r = (Route) routeFragment.displayedRoutes.get(i);
                        if (r.getArchived() == 1) toHide.add(r);
                        else routeList.add(r);
                    }
                    routeFragment.updateArchivedVisibility();
                    try {
                        // A failure in applyFilters is swallowed, so updateEmptyState and the
                        // layout reset below still run.
                        routeFragment.applyFilters();
                    } catch (Exception ignored) {
                    }
                    routeFragment.updateEmptyState();
                    // A new layout manager has no scroll position, so the saved listState is
                    // restored only when an adapter with at least one item is attached; if
                    // restoring throws, listState is set to null.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(routeFragment.getContext());
                    routeFragment.recyclerView.setLayoutManager(layoutManager);
                    try {
                        if (routeFragment.listState != null && routeFragment.recyclerView.getAdapter() != null) {
                            androidx.recyclerview.widget.RecyclerView.LayoutManager lm = routeFragment.recyclerView.getLayoutManager();
                            if (lm != null && routeFragment.recyclerView.getAdapter().getItemCount() > 0) {
                                lm.onRestoreInstanceState(routeFragment.listState);
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                        routeFragment.listState = null;
                    }
                    break;
                case 14:
                    RouteFragment fragment = (RouteFragment) firstArg;
                    android.app.ProgressDialog dialog = (android.app.ProgressDialog) secondArg;
                    // Dismisses the progress dialog before showing the route-locked warning.
                    dialog.dismiss();
                    AppUtils.showWarningFromRes(fragment.context, R.string.route_locked);
                    break;
                case 15:
                    RouteSharingActivity routeSharingActivity = (RouteSharingActivity) firstArg;
                    Route route = (Route) secondArg;
                    java.util.regex.Pattern sSlugPattern = RouteSharingActivity.SLUG_PATTERN;
                    // Reopens the map screen for this route with reCreate set to true, passing its
                    // id and name, then finishes the sharing screen.
                    android.content.Intent newIntent = new android.content.Intent(routeSharingActivity, RouteStopMapActivity.class);
                    newIntent.setFlags(872415232);
                    newIntent.putExtra("routeID", route.getRid());
                    newIntent.putExtra("routeName", route.getName());
                    newIntent.putExtra("reCreate", true);
                    routeSharingActivity.startActivity(newIntent);
                    routeSharingActivity.finish();
                    break;
                case 16:
                    RouteStopMapActivity activity4 = (RouteStopMapActivity) firstArg;
                    String finalTime = (String) secondArg;
                    int NO_FLAG3 = RouteStopMapActivity.INITIAL_STATE;
                    try {
                        // Turns the info card into a navigation-finished card: clears its tag and
                        // stop name, removes the name background tint, hides the completed label
                        // and input views, and shows the finished text. Any exception is only
                        // printed, which leaves the card partly updated.
                        activity4.infoCardLayout.setTag(null);
                        activity4.stopNameLabel.setText("");
                        activity4.stopNameLabel.getBackground().setTintList(null);
                        activity4.completedLabel.setVisibility(View.GONE);
                        activity4.navigationStatusText.setMaxLines(2);
                        activity4.navigationStatusText.setText(R.string.navigation_completed);
                        android.widget.TextView timeLabel = activity4.stopTimeLabel;
                        // A non-null time is shown on one line cut with a trailing ellipsis; with
                        // null the time label is hidden.
                        if (finalTime != null) {
                            timeLabel.setText(finalTime);
                            timeLabel = activity4.stopTimeLabel;
                            int maxLines = 1;
                            timeLabel.setMaxLines(maxLines);
                            activity4.stopTimeLabel.setEllipsize(TextUtils.TruncateAt.END);
                            activity4.stopTimeLabel.setVisibility(View.VISIBLE);
                        } else {
                            timeLabel.setVisibility(View.GONE);
                        }
                        View statusLabel = activity4.statusLabel;
                        // statusLabel, expandButton and searchButton are null-checked here, while
                        // addressInputLayout and infoCardLayout are not, so a null in either of
                        // those two ends in the catch below.
                        if (statusLabel != null) {
                            statusLabel.setVisibility(View.GONE);
                        }
                        activity4.addressInputLayout.setVisibility(View.GONE);
                        View expandButton = activity4.expandButton;
                        if (expandButton != null) {
                            expandButton.setVisibility(View.GONE);
                        }
                        View searchButton = activity4.searchButton;
                        if (searchButton != null) {
                            searchButton.setVisibility(View.GONE);
                        }
                        activity4.infoCardLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 17:
                    RouteStopMapActivity activity5 = (RouteStopMapActivity) firstArg;
                    Double distanceMeters = (Double) secondArg;
                    // Shows the distance formatted by AppUtils.formatDistanceShort in statusLabel
                    // and makes it visible.
                    activity5.statusLabel.setText(AppUtils.formatDistanceShort(distanceMeters));
                    activity5.statusLabel.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    RouteStopMapActivity activity6 = (RouteStopMapActivity) firstArg;
                    // ClearableTask was RecyclerView.Adapter under a made-up name (ViewHolder's
                    // mBindingAdapter has it too); its clear() is the list refresh.
                    RecyclerView.Adapter task2 = (RecyclerView.Adapter) secondArg;
                    int NO_FLAG2 = RouteStopMapActivity.INITIAL_STATE;
                    try {
                        // Empties pendingAddresses, then tells the adapter its whole data set
                        // changed so the list is redrawn; any Throwable from either step is
                        // ignored.
                        activity6.pendingAddresses.clear();
                        task2.notifyDataSetChanged();
                    } catch (Throwable ignored) {
                    }
                    break;
                case 19:
                    RouteStopMapActivity activity7 = (RouteStopMapActivity) firstArg;
                    android.widget.TextView tv = (android.widget.TextView) secondArg;
                    int NO_FLAG4 = RouteStopMapActivity.INITIAL_STATE;
                    // getLayout returns null until the TextView has been laid out, so in that case
                    // the job ends without changes.
                    android.text.Layout layout = tv.getLayout();
                    if (layout == null) break;
                    // For example, text held to four lines whose last line has 12 ellipsized
                    // characters gets the icon; three lines, or four with no ellipsis, leaves the
                    // view unchanged.
                    int lineCount = layout.getLineCount();
                    // Text cut off at the fourth line: show an expand icon
                    if (lineCount == 4 && layout.getEllipsisCount(lineCount - 1) > 0) {
                        android.graphics.drawable.Drawable icon = ContextCompat.getDrawable(
                                activity7, R.drawable.ic_marker_selected);
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        // Clicks go to TouchListener kind 1 with the activity and this TextView.
                        tv.setOnClickListener(new TouchListener(1, activity7, tv));
                    }
                    break;
                case 20:
                    RouteStopMapActivity activity8 = (RouteStopMapActivity) firstArg;
                    RouteStop rs5 = (RouteStop) secondArg;
                    int NO_FLAG5 = RouteStopMapActivity.INITIAL_STATE;
                    try {
                        // Writes one route stop through the DAO; a failure is only printed and the
                        // stop is not saved.
                        activity8.database.getRouteStopsDao().updateRouteStop(rs5);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 21:
                    RouteStopMapActivity activity9 = (RouteStopMapActivity) firstArg;
                    List<RouteStopView> completedStops = (List<RouteStopView>) secondArg;
                    int NO_FLAG6 = RouteStopMapActivity.INITIAL_STATE;
                    try {
                        // All updates share one try block, so the first failing stop ends the loop
                        // and the stops after it are not written.
                        for (RouteStopView rs6 : completedStops) {
                            activity9.database.getRouteStopsDao().updateRouteStop(rs6.getRouteStop());
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 22:
                    RouteStopMapActivity activity10 = (RouteStopMapActivity) firstArg;
                    Runnable afterPackageFix = (Runnable) secondArg;
                    int NO_FLAG7 = RouteStopMapActivity.INITIAL_STATE;
                    try {
                        // tapCount becomes the DAO's next package id plus one, so a value of 1
                        // means the DAO returned 0.
                        activity10.tapCount = activity10.database.getRouteStopsDao().getNextPackageId(activity10.routeId) + 1;
                        // No package ids assigned yet: number the stops in sorted order
                        if (activity10.tapCount == 1 && activity10.route.getRouteStopCount() > 0) {
                            // Sorts stops by the key from ComparatorKey kind 1 and writes package
                            // ids 1, 2, 3 and so on in that order. A stop that fails is skipped
                            // without shifting the rest: if index 1 fails, indexes 0 and 2 still
                            // get ids 1 and 3.
                            activity10.stops.sort(Comparator.comparingLong(new ComparatorKey(1)));
                            for (int i = 0; i < activity10.stops.size(); i++) {
                                try {
                                    RouteStop rs7 = ((RouteStopView) activity10.stops.get(i)).getRouteStop();
                                    activity10.database.getRouteStopsDao().updateRouteStopPackageId(i + 1, rs7.getRsid());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // The callback is posted through runOnUiThreadIfAlive whether or not the
                    // numbering succeeded.
                    if (afterPackageFix != null) {
                        AppUtils.runOnUiThreadIfAlive(activity10, afterPackageFix);
                    }
                    break;
                case 23:
                    RouteStopMapActivity activity11 = (RouteStopMapActivity) firstArg;
                    Location finalLocation = (Location) secondArg;
                    int NO_FLAG8 = RouteStopMapActivity.INITIAL_STATE;
                    // Passes the new location to the activity's map handler.
                    activity11.onMapLocationChanged((Location) finalLocation);
                    break;
                case 24:
                    RouteStopMapActivity activity13 = (RouteStopMapActivity) firstArg;
                    LatLng pos = (LatLng) secondArg;
                    // Moves the camera to the given position at the current zoom level, with
                    // animation.
                    activity13.googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(pos.latitude, pos.longitude)));
                    break;
                case 25:
                    RouteStopMapActivity activity14 = (RouteStopMapActivity) firstArg;
                    Stop s = (Stop) secondArg;
                    // Centres the camera on the stop's latitude and longitude at zoom 16.
                    activity14.googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(new LatLng(s.getLat(), s.getLon()), 16.0F));
                    break;
                case 26:
                    RouteStopMapActivity activity15 = (RouteStopMapActivity) firstArg;
                    TaskRunnable2 applyState = (TaskRunnable2) secondArg;
                    int NO_FLAG9 = RouteStopMapActivity.INITIAL_STATE;
                    // The view reset is skipped once the activity is finishing or destroyed, but
                    // applyState runs in every case afterwards, on this same thread.
                    if (!activity15.isFinishing() && !activity15.isDestroyed()) {
                        try {
                            activity15.infoCardLayout.setBackground(null);
                            ImageView ti = activity15.stopIcon;
                            if (ti != null) {
                                ti.clearColorFilter();
                                activity15.stopIcon.setImageResource(R.drawable.ic_stop_marker);
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    applyState.run();
                    break;
                case 27:
                    ConfirmListener cl = (ConfirmListener) firstArg;
                    List<RouteStopView> stopsToRestore = (List<RouteStopView>) secondArg;
                    RouteStopMapActivity activity12 = (RouteStopMapActivity) cl.owner;
                    // Puts the given stops in state 1 through setStopsState, then drops each
                    // stop's rsid from recentTapIds and recentTaps. Long.valueOf passes each id as
                    // an object, so it is matched by value.
                    activity12.setStopsState(stopsToRestore, 1, true);
                    for (RouteStopView restored : stopsToRestore) {
                        activity12.recentTapIds.remove(Long.valueOf(restored.getRouteStop().getRsid()));
                        activity12.recentTaps.remove(Long.valueOf(restored.getRouteStop().getRsid()));
                    }
                    break;
                case 28:
                    StopActionHandler owner = (StopActionHandler) firstArg;
                    RouteStopView rsv = (RouteStopView) secondArg;
                    RouteStopMapActivity activity16 = (RouteStopMapActivity) owner.owner;
                    // Writes the stop with no error handling, so a DAO failure propagates out of
                    // run.
                    activity16.database.getRouteStopsDao().updateRouteStop(rsv.getRouteStop());
                    break;
                default:
                    // Applies the same four-line ellipsis check as kind 19 to a list row's
                    // noteText; clicks go to TouchListener kind 2 with the adapter and the holder.
                    RouteStopAdapter2 adapter = (RouteStopAdapter2) firstArg;
                    TextHolder holder3 = (TextHolder) secondArg;
                    android.widget.TextView label = holder3.noteText;
                    android.text.Layout layout2 = label.getLayout();
                    if (layout2 == null) break;
                    int lineCount2 = layout2.getLineCount();
                    if (lineCount2 == 4 && layout2.getEllipsisCount(lineCount2 - 1) > 0) {
                        android.graphics.drawable.Drawable icon = ContextCompat.getDrawable(
                                adapter.activity, R.drawable.ic_marker_selected);
                        label.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        label.setOnClickListener(new TouchListener(2, adapter, holder3));
                    }
                    break;
            }
        }
}
