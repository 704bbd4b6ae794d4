/*
 * Bridges two Android callbacks to the route and backup screens. As a SelectionCallback it applies
 * a chosen state value either to one stop or to every stop whose position is queued in the
 * activity's pendingPositions, then clears that queue and hands the dialog back to the holder. As
 * an ActivityResultCallback it reads a CloudRestoreModel result and either starts a
 * PhotoRestoreTask on a new thread or posts a restore event on the default EventBus. kind picks
 * whether the target is a RequestState (0) or a RestoreActivity (any other value), and all fields
 * are fixed at construction.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.activity.backup.RestoreActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.CloudRestoreModel;

public final class ActionCallback2 implements ActivityResultCallback, SelectionCallback {
    /**
     * Chooses the branch in onActivityResult: 0 expects a RequestState target and anything else a
     * RestoreActivity; onSelected never reads it.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * Stop position that onSelected uses when at most one position is pending; the result path
     * passes it on to PhotoRestoreTask.
     */
    public final int index;

    public ActionCallback2(int index, int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.index = index;
    }

    /**
     * Selection constructor: onSelected casts target to ActivityHolder2, that holder's target to
     * RouteStopMapActivity and extra to AppCompatDialog, so any other types fail with
     * ClassCastException.
     */
    public ActionCallback2(int index, AppCompatDialog extra, ActivityHolder2 target) {
        kind = 1;
        this.target = target;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public void onSelected(int i) {
        ActivityHolder2 holder = (ActivityHolder2) target;
        AppCompatDialog extra = (AppCompatDialog) this.extra;
        RouteStopMapActivity activity = (RouteStopMapActivity) holder.target;
        // With two or more queued positions the choice goes to all of them in one call, e.g.
        // pendingPositions [2, 5] passes stops 2 and 5 to setStopsState with i and true; with zero
        // or one queued position only the stop at index is updated.
        if (activity.pendingPositions.size() > 1) {
            ArrayList list = new ArrayList<>();
            ArrayList positions = activity.pendingPositions;
            int size = positions.size();
            int i1 = 0;
            while (i1 < size) {
                Object o = positions.get(i1);
                i1++;
                // Unboxing throws NullPointerException on a null entry, and stops.get throws on a
                // position outside the list.
                int intValue = (Integer) o;
                list.add((RouteStopView) activity.stops.get(intValue));
            }
            activity.setStopsState(list, i, true);
        } else {
            activity.setStopState(index, i);
        }
        // Clearing after either branch stops a finished selection from being applied again by the
        // next one.
        activity.pendingPositions.clear();
        // The dialog goes back to the holder only after the stop state has been updated.
        holder.animateDialogIn(extra);
    }

    @Override
    public void onActivityResult(Object o) {
        int i = kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (i) {
            case 0:
                {
                    RequestState state = (RequestState) target;
                    AtomicInteger integer = (AtomicInteger) extra;
                    state.getClass();
                    CloudRestoreModel model = (CloudRestoreModel) o;
                    // Only a successful model with non-null data starts the restore work, on a new
                    // thread so this callback returns at once; mode 0 tells PhotoRestoreTask it
                    // got a RequestState.
                    if (model.isSuccess() && model.getData() != null) {
                        new Thread(new PhotoRestoreTask(state, model, integer, index, 0)).start();
                    } else {
                        // A failed or empty result posts a restore bundle with ordinal 99 instead
                        // of starting a task.
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "restore");
                        bundle.putInt("ordinal", 99);
                        bundle.putBoolean("success", true);
                        DialogUtils.postEvent(bundle, EventBus.getDefault());
                    }
                    return;
                }
            // Same flow as case 0, but with a RestoreActivity target and mode 1 for
            // PhotoRestoreTask.
            default:
                {
                    RestoreActivity activity = (RestoreActivity) target;
                    AtomicInteger integer = (AtomicInteger) extra;
                    int defaultValue = RestoreActivity.defaultValue;
                    CloudRestoreModel model = (CloudRestoreModel) o;
                    if (model.isSuccess() && model.getData() != null) {
                        new Thread(new PhotoRestoreTask(activity, model, integer, index, 1)).start();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "restore");
                        bundle.putInt("ordinal", 99);
                        bundle.putBoolean("success", true);
                        DialogUtils.postEvent(bundle, EventBus.getDefault());
                    }
                    return;
                }
        }
    }
}
