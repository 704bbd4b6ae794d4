package unnamed;

import android.widget.CompoundButton;

import java.util.List;

import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.StopFragment;

/**
 * The stop list's select-all box: checked selects every stop shown (the search result while
 * searching) that is not already on the route; unchecked clears the selection.
 */
public final class StopCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StopFragment fragment;

    public StopCheckedListener(StopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        StopFragment fragment = this.fragment;
        if (isChecked) {
            List<Stop> shown = fragment.searchActive ? fragment.filteredStops : fragment.allStops;
            if (shown != null) {
                for (Stop stop : shown) {
                    Long id = stop.getSid();
                    if (!fragment.pendingStops.contains(id) && !fragment.selectedStops.contains(id)) {
                        fragment.selectedStops.add(id);
                    }
                }
            }
        } else {
            fragment.selectedStops.clear();
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.setSelectedStops(fragment.selectedStops);
    }
}
