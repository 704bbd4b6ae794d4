package unnamed;

import java.util.List;

import tr.com.brataro.android.activity.BulkEditStopActivity;

/**
 * Confirmed bulk edit of BulkEditStopActivity. The kind tells which field the changes are for
 * (0 the changes of the picked search results, 1 phone, 2 favourite, 3 colour, 4 note, 5 group);
 * every kind applies its list of StopItem changes through startBulkUpdate.
 */
public final class ActionTask implements Runnable {
    public final BulkEditStopActivity activity;
    public final List changes;
    public final int kind;

    public ActionTask(BulkEditStopActivity activity, List changes, int kind) {
        this.activity = activity;
        this.changes = changes;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.startBulkUpdate(this.changes);
    }
}
