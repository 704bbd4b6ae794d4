package unnamed;

import android.widget.Spinner;

import java.util.ArrayList;

import tr.com.brataro.android.model.SpinnerStop;

/**
 * The number of pending stops that no drawn route took, as the refine dialog counts them: the
 * stop chosen as the start in the spinner does not count when it is one of them.
 */
public final class StopCountSource implements CountSupplier {
    public final Spinner startSpinner;
    public final ArrayList ungroupedStops;
    public final int ungroupedCount;

    public StopCountSource(Spinner startSpinner, ArrayList ungroupedStops, int ungroupedCount) {
        this.startSpinner = startSpinner;
        this.ungroupedStops = ungroupedStops;
        this.ungroupedCount = ungroupedCount;
    }

    @Override
    public final int getAsInt() {
        int count = ungroupedCount;
        SpinnerStop start = (SpinnerStop) startSpinner.getSelectedItem();
        if (start != null) {
            for (Object stop : ungroupedStops) {
                if (((SpinnerStop) stop).getId() == start.getId()) {
                    count--;
                    break;
                }
            }
        }
        return Math.max(count, 0);
    }
}
