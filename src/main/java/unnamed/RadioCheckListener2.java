package unnamed;

import android.widget.RadioGroup;

import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;

/**
 * Keeps a dialog's choice in the AtomicInteger that its action button reads: the checked radio
 * button becomes the code 0 to 3 of its list. All three kinds choose the marker label (stored as
 * selectedLabelOnMarker): kind 0 on AddStopFromMapActivity, 1 on MapActivity, 2 on
 * RouteStopMapActivity. The codes follow the order in which the dialogs pre-check the buttons from
 * AppConstants.pendingActionCode: 0 stop name, 1 address, 2 note, 3 phone number.
 */
public final class RadioCheckListener2 implements RadioGroup.OnCheckedChangeListener {
    public final AtomicInteger selection;
    public final int kind;

    public RadioCheckListener2(AtomicInteger selection, int kind) {
        this.selection = selection;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int[] ids;
        switch (this.kind) {
            case 0:
                ids = new int[]{R.id.choice_open_google_maps_mobile, R.id.choice_open_google_maps, R.id.choice_open_google_maps_walking, R.id.choice_open_google_maps_transit};
                break;
            case 1:
                ids = new int[]{R.id.st_optimal, R.id.st_optimal_distance, R.id.st_optimal_km, R.id.st_optimal_duration};
                break;
            default:
                ids = new int[]{R.id.rbMapLabelStopSequence, R.id.rbMapLabelNone, R.id.rbMapLabelSelectedDate, R.id.rbMapLabelStopNumber};
                break;
        }
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == checkedId) {
                this.selection.set(i);
                return;
            }
        }
    }
}
