/*
 * Packs one small action into a Runnable: run() switches on the kind code, casts target to the
 * type that kind expects and feeds it the single int arg, so each instance performs one fixed
 * action. Kinds 0 to 16 have their own branches and any other value falls to the support-list
 * branch. A target of the wrong type fails with ClassCastException only when run() executes, not
 * at construction. Branches that touch views need run() to execute on the thread that owns those
 * views.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.RouteActivity;
import tr.com.brataro.android.activity.backup.RestoreActivity;
import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.activity.support.SupportRequestActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.fragment.StopFragment;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * Arguments arrive as arg, target, kind, unlike the field order, so callers must pass the kind
     * code last.
     */
    public DispatchRunnable2(int arg, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixes kind 0: run() sets the executing thread to this android.os.Process priority and then
     * runs the wrapped runnable; the priority remains on that thread after the runnable returns.
     */
    public DispatchRunnable2(int priority, Runnable runnable) {
        this.kind = 0;
        this.arg = priority;
        this.target = runnable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        View view = null;
        // Read cursor for the pending-position loop of kind 7.
        int pos = 0;
        int arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Runnable runnable = (Runnable) target;
                // setThreadPriority acts on the calling thread, so it must come before
                // runnable.run() for the work to run at that priority.
                android.os.Process.setThreadPriority(arg);
                runnable.run();
                return;
            }
            case 1: {
                BackupV2Activity activity = (BackupV2Activity) target;
                activity.initialStep = arg;
                activity.backupRunning = arg == 2;
                // All three layouts are hidden first so at most one is visible afterward;
                // initialStep 1, 2 or 3 reveals the address, route or photo layout, and any other
                // value leaves all hidden. For example arg 2 shows routeLayout and sets
                // backupRunning.
                activity.addressLayout.setVisibility(View.GONE);
                activity.routeLayout.setVisibility(View.GONE);
                activity.photoLayout.setVisibility(View.GONE);
                int step = activity.initialStep;
                if (step == 1) {
                    activity.addressLayout.setVisibility(View.VISIBLE);
                } else if (step == 2) {
                    activity.routeLayout.setVisibility(View.VISIBLE);
                } else if (step == 3) {
                    activity.photoLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                BulkEditStopActivity activity = (BulkEditStopActivity) target;
                Dialog dialog = activity.progressDialog;
                // The null and isShowing checks keep dismiss from running on a missing or already
                // closed dialog; arg then fills the stops_updated message before the activity
                // finishes.
                if (dialog != null && dialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                AppUtils.showActivityMessage(activity, activity.getString(R.string.stops_updated, Integer.valueOf(arg)));
                activity.finish();
                return;
            }
            case 3: {
                // Animates from the integer currently shown in coinsText to arg over 1200 ms; a
                // non-numeric coinsText makes parseInt throw NumberFormatException before any
                // animation starts. Each frame goes to an AnimatorUpdateDispatch of kind 0 bound
                // to the activity.
                int[] values = new int[]{Integer.parseInt(((BuyActivity) target).coinsText.getText().toString()), arg};
                ValueAnimator animator = ValueAnimator.ofInt(values);
                animator.setDuration(1200L);
                animator.addUpdateListener(new AnimatorUpdateDispatch(0, (BuyActivity) target));
                animator.start();
                return;
            }
            // Passes arg unchanged to the IntCallback.
            case 4: {
                ((IntCallback) target).onValue(arg);
                return;
            }
            case 5: {
                CaptureIntentActivity activity = (CaptureIntentActivity) target;
                int zero = CaptureIntentActivity.ZERO;
                // Calls fetchRedirect with the value after arg, so arg 0 becomes 1.
                activity.fetchRedirect(arg + 1);
                return;
            }
            case 6: {
                DedupeStopActivity activity = (DedupeStopActivity) target;
                Dialog progressDialog = activity.progressDialog;
                // Only an open dialog gets the new text; for arg 42 the message is the downloading
                // string followed by " (42%)".
                if (progressDialog != null && progressDialog.isShowing()) {
                    activity.progressDialog.setMessage(activity.getString(R.string.downloading) + " (" + arg + "%)");
                }
                return;
            }
            case 7: {
                // The target is an ActivityHolder2 whose target field holds the map activity.
                RouteStopMapActivity activity = (RouteStopMapActivity) ((ActivityHolder2) target).target;
                ArrayList<Integer> selected = activity.pendingPositions;
                ArrayList<Integer> originalIndices = activity.deferredPositions;
                // With nothing selected yet, arg becomes the single selected position in the full
                // stops list.
                if (selected.isEmpty()) {
                    activity.pendingPositions.add(Integer.valueOf(arg));
                }
                ArrayList<RouteStopView> filtered = new ArrayList<RouteStopView>();
                // deferredPositions is rebuilt on every run, so each filtered index maps to the
                // stop's index in activity.stops.
                originalIndices.clear();
                // keep only stops in state 1 or 2 and remember their original positions
                for (int index = 0; index < activity.stops.size(); ++index) {
                    int state = ((RouteStopView) activity.stops.get(index)).getRouteStop().getState();
                    if (state != 1 && state != 2) continue;
                    filtered.add((RouteStopView) activity.stops.get(index));
                    originalIndices.add(Integer.valueOf(index));
                }
                ArrayList<Integer> filteredSelection = new ArrayList<Integer>();
                ArrayList<Integer> pending = activity.pendingPositions;
                int count = pending.size();
                while (pos < count) {
                    Object item = pending.get(pos);
                    ++pos;
                    Integer index = (Integer) item;
                    // Converts a full-list position to its filtered position; positions of stops
                    // that were filtered out give -1 and are dropped. Example: states [1, 3, 2]
                    // give originalIndices [0, 2], so pending 2 maps to 1 and pending 1 is
                    // skipped.
                    int mappedIndex = originalIndices.indexOf(index);
                    if (mappedIndex < 0) continue;
                    filteredSelection.add(Integer.valueOf(mappedIndex));
                }
                Intent intent = AppUtils.buildFilteredStopsIntent(activity, filtered, filteredSelection);
                // The filtered stops and converted selection travel in the intent launched through
                // launcher18.
                activity.launchers.launcher18.launch(intent);
                return;
            }
            case 8: {
                ImportSearchActivity activity = (ImportSearchActivity) target;
                // Progress restarts at 0 with arg as the maximum, and the title reads progress
                // over max, such as "0/5" for arg 5.
                activity.mapProgress.setProgress(0);
                activity.mapProgress.setMax(arg);
                activity.titleText.setText(activity.mapProgress.getProgress() + "/" + activity.mapProgress.getMax());
                return;
            }
            case 9: {
                RouteStopMarkerManager r = (RouteStopMarkerManager) target;
                // Only an arg equal to the manager's current pageIndex clears hasRemainingMarkers;
                // any other page index changes nothing.
                if (arg == r.pageIndex) {
                    r.hasRemainingMarkers = false;
                    return;
                }
                return;
            }
            case 10: {
                MaterialButton materialButton = (MaterialButton) target;
                // MaterialButton.setIconSize takes pixels, so arg is used as a pixel size.
                materialButton.setIconSize(arg);
                return;
            }
            case 11: {
                RouteStopMapActivity activity = (RouteStopMapActivity) ((ActivityHolder2) target).target;
                // Same default selection as kind 7, but the full stops list and unconverted
                // positions go to launcher17, with null as the third intent argument.
                if (activity.pendingPositions.isEmpty()) {
                    activity.pendingPositions.add(Integer.valueOf(arg));
                }
                Intent intent = AppUtils.buildStopsIntent(activity, activity.stops, null, activity.pendingPositions);
                activity.launchers.launcher17.launch(intent);
                return;
            }
            // Forwards arg as the failure reason to onFontRetrievalFailed.
            case 12: {
                ((androidx.core.content.res.ResourcesCompat.FontCallback) target).onFontRetrievalFailed(arg);
                return;
            }
            case 13: {
                RestoreActivity activity = (RestoreActivity) target;
                // Five rows are hidden before arg selects a stage from 1 to 4; other values leave
                // them all hidden. The boxes and cloudRow are not reset here, so changes from
                // earlier stages stay in place.
                activity.addressBookRow.setVisibility(View.GONE);
                activity.routeStopsRow.setVisibility(View.GONE);
                activity.photosRow.setVisibility(View.GONE);
                activity.notesRow.setVisibility(View.GONE);
                activity.routesRow.setVisibility(View.GONE);
                if (arg == 1) {
                    // At stage 1 a cloud restore shows the routes row and starts restoreFromCloud,
                    // while a local one shows the address book row instead.
                    if (activity.isCloud) {
                        activity.routesRow.setVisibility(View.VISIBLE);
                        activity.restoreFromCloud();
                    } else {
                        activity.addressBookRow.setVisibility(View.VISIBLE);
                    }
                } else if (arg == 2) {
                    if (activity.spinner.getVisibility() == View.VISIBLE) {
                        activity.spinner.setVisibility(View.GONE);
                    }
                    activity.routeStopsRow.setVisibility(View.VISIBLE);
                    activity.stopPhotosBox.setVisibility(View.VISIBLE);
                    // Stage 2 shows extraBox for cloud restores; local restores hide cloudRow and
                    // show photosBox instead.
                    if (activity.isCloud) {
                        activity.extraBox.setVisibility(View.VISIBLE);
                    } else {
                        activity.cloudRow.setVisibility(View.GONE);
                        activity.photosBox.setVisibility(View.VISIBLE);
                    }
                } else if (arg == 3) {
                    activity.photosRow.setVisibility(View.VISIBLE);
                    if (!activity.isCloud) {
                        activity.progressRow.setVisibility(View.GONE);
                    }
                } else if (arg == 4) {
                    activity.notesRow.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 14: {
                RouteActivity activity = (RouteActivity) target;
                int defaultValue = RouteActivity.defaultValue;
                // Maps arg 3 to bicycling, 1 to motorcycle, 2 to walking, and every other value,
                // including 0 and negatives, to driving.
                activity.selectMode(arg == 3 ? R.id.btnModeBicycling : (arg == 1 ? R.id.btnModeMotorcycle : (arg == 2 ? R.id.btnModeWalking : R.id.btnModeDriving)));
                return;
            }
            case 15: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // The sheet settles to the state through the behavior's public API.
                behavior.setState(arg);
                return;
            }
            case 16: {
                StopFragment sf = (StopFragment) target;
                // A positive arg toggles the favorites-only filter, swaps the icon to match the
                // new state and reloads stops; zero or a negative arg leaves the filter alone and
                // shows the no_results message.
                if (arg > 0) {
                    sf.onlyFavorites = !sf.onlyFavorites;
                    ImageView button = sf.searchMenuButton;
                    if (sf.onlyFavorites) {
                        button.setImageResource(R.drawable.ic_favorite_on);
                    } else {
                        button.setImageResource(R.drawable.ic_favorite_off);
                    }
                    sf.loadStops();
                    return;
                }
                Context ctx = sf.requireContext();
                AppUtils.showMessage(ctx, ctx.getString(R.string.no_results));
                return;
            }
            default: {
                SupportListActivity activity = (SupportListActivity) target;
                int flag = SupportListActivity.DEFAULT_FLAG;
                // Reached by every kind outside 0 to 16. An arg of 3 or more shows the error
                // dialog with the support_unanswered_limit text; below 3 it opens
                // SupportRequestActivity.
                if (arg >= 3) {
                    DialogButtonListener onPositiveListener = new DialogButtonListener(3);
                    AppUtils.showConfirmDialog(activity, activity.getString(R.string.error), activity.getString(R.string.support_unanswered_limit), true, onPositiveListener);
                } else {
                    Intent intent = new Intent(activity, SupportRequestActivity.class);
                    activity.startActivity(intent);
                }
                return;
            }
        }
    }
}
