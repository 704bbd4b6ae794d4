package unnamed;

import android.app.Dialog;
import android.widget.CompoundButton;

import java.util.List;

import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.Stop;

/**
 * The check box of a row in the map's stop dialog: the stop joins or leaves the selection, and
 * the selection bar and markers follow. When the last stop of the list shown leaves the
 * selection, the dialog closes.
 */
public final class StopCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MapActivity activity;
    public final List list;
    public final Dialog dialog;
    public final Stop stop;

    public StopCheckedChangeListener(MapActivity activity, List list, Dialog dialog, Stop stop) {
        this.activity = activity;
        this.list = list;
        this.dialog = dialog;
        this.stop = stop;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MapActivity act = this.activity;
        Long id = this.stop.getSid();
        if (isChecked) {
            if (!act.selectedStopIds.contains(id)) {
                act.selectedStopIds.add(id);
            }
        } else {
            act.selectedStopIds.remove(id);
        }
        act.updateSelectionBar();
        act.updateTitle();
        if (!isChecked) {
            boolean anySelected = false;
            for (Object item : this.list) {
                if (act.selectedStopIds.contains(((Stop) item).getSid())) {
                    anySelected = true;
                    break;
                }
            }
            if (!anySelected) {
                this.dialog.dismiss();
            }
        }
    }
}
