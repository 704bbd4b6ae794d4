/*
 * Each click compares the bound button's id with the three ids of the current mode and stores that
 * button's position, 0, 1 or 2, in the shared AtomicInteger. If the counter already holds that
 * position, the group is cleared and the counter is set to -1. An id outside the mode's three also
 * sets -1 but leaves the group as it is. The counter comes from the caller, so it carries the last
 * selection from one click to the next.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Click listener for the radio buttons of a segmented group; clicking the
 * button that is already selected clears the group's selection.
 */
public final class ToggleRadioClickListener implements View.OnClickListener {

    public final int mode;
    public final RadioButton button;
    /**
     * -1 means nothing is selected; 0 to 2 index the button within the current mode's set.
     */
    public final AtomicInteger selection;
    public final SegmentedGroup group;

    public ToggleRadioClickListener(RadioButton button, AtomicInteger selection, SegmentedGroup group, int i) {
        mode = i;
        this.button = button;
        this.selection = selection;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        var i = mode;
        var r = group;
        var k = selection;
        // The listener is bound to one button, so a click is judged by that button's id, not by
        // the view passed in.
        var clicked = button;
        // Any exception from the group or the counter is caught and dropped, so it does not
        // propagate out of the click.
        try {
            // mode 0 handles the first set of buttons, any other mode the second
            switch (i) {
                case 0:
                    if (clicked.getId() == R.id.rbv_better_perf) {
                        // For example, with the counter at 0, clicking rbv_better_perf clears the
                        // group and stores -1; with the counter at 2, the same click stores 0.
                        if (k.get() == 0) {
                            r.clearCheck();
                            k.set(-1);
                        } else {
                            k.set(0);
                        }
                    } else if (clicked.getId() == R.id.rbv_better_battery) {
                        if (k.get() == 1) {
                            r.clearCheck();
                            k.set(-1);
                        } else {
                            k.set(1);
                        }
                    } else if (clicked.getId() == R.id.rbv_better_thermal) {
                        if (k.get() == 2) {
                            r.clearCheck();
                            k.set(-1);
                        } else {
                            k.set(2);
                        }
                    } else {
                        // An unknown id resets the counter but does not call clearCheck, so
                        // whatever the group shows stays checked.
                        k.set(-1);
                    }
                    break;
                default:
                    if (clicked.getId() == R.id.ptct_settings) {
                        if (k.get() == 0) {
                            r.clearCheck();
                            k.set(-1);
                        } else {
                            k.set(0);
                        }
                    } else if (clicked.getId() == R.id.ptct_camera_phone) {
                        if (k.get() == 1) {
                            r.clearCheck();
                            k.set(-1);
                        } else {
                            k.set(1);
                        }
                    } else if (clicked.getId() == R.id.ptct_camera_wear) {
                        if (k.get() == 2) {
                            r.clearCheck();
                            k.set(-1);
                        } else {
                            k.set(2);
                        }
                    } else {
                        k.set(-1);
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
