package unnamed;

import android.content.DialogInterface;

import tr.com.brataro.android.activity.refine.RefineActivity;

/**
 * A dialog answer about a route's saved refine session; the kind picks it: 1 "no" to restoring,
 * which deletes the saved session so it is not offered again.
 */
public final class RouteIdClickListener implements DialogInterface.OnClickListener {
    public final RefineActivity activity;
    public final long routeId;
    public final int kind;

    public RouteIdClickListener(RefineActivity activity, long routeId, int kind) {
        this.activity = activity;
        this.routeId = routeId;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            SnapshotFiles.fileFor(activity, routeId).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
