/*
 * On a click, opens an edit dialog in the owner's route stop map activity, prefilled from the
 * first entry of each of the four parallel arrays. The dialog gets a listener that receives all of
 * the arrays together with the callback.
 */
package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteDialogClickListener implements View.OnClickListener {
    public final boolean flag;
    public final SearchHolder owner;
    public final String[] titles, subtitles;
    public final int[] ids, counts;
    public final EditResultCallback callback;

    public RouteDialogClickListener(SearchHolder owner, boolean flag, String[] titles, String[] subtitles, int[] ids, int[] counts, EditResultCallback callback) {
        this.flag = flag;
        this.owner = owner;
        this.titles = titles;
        this.subtitles = subtitles;
        this.ids = ids;
        this.counts = counts;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        RouteStopMapActivity activity = owner.activity;
        // Only index 0 is read, so each array needs at least one element or this throws
        // ArrayIndexOutOfBoundsException.
        String title = titles[0];
        String subtitle = subtitles[0];
        int id = ids[0];
        int count = counts[0];
        EditDialogListener selectorListener = new EditDialogListener(titles, subtitles, ids, counts, callback);
        AppUtils.showEditDialog(activity, flag, title, subtitle, id, count, false, null, null, null, null, selectorListener);
    }
}
