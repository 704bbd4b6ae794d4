/*
 * Runnable whose work is chosen by an int mode that is fixed at construction. The three
 * constructors that take other arguments ignore them and set modes 3, 2 and 1.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.Set;
import java.util.regex.Pattern;

import tr.com.brataro.android.activity.ScanAddressActivity;

public final class ModeRunnable implements Runnable {

    public final int mode;

    public ModeRunnable(int mode) {
        this.mode = mode;
    }

    public ModeRunnable(SettingsArg ignored) {
        this.mode = 3;
    }

    public ModeRunnable(SettingsArg ignored, int i) {
        this.mode = 2;
    }

    public ModeRunnable(ViewArg ignored, Set ignored2) {
        this.mode = 1;
    }

    private void stepA() {
    }

    private void stepB() {
    }

    private void stepC() {
    }

    private void stepD() {
    }

    @Override
    public final void run() {
        // Mode 0 references the scheduler receiver class and returns. Modes 1 to 4 do nothing. Any
        // other value, such as 5 or -1, reads the activity's postal code pattern.
        switch (this.mode) {
            case 0: {
                // Reading the static field forces the class to be initialized.
                Object unused = AlarmManagerSchedulerBroadcastReceiver.class;
                return;
            }
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default: {
                Pattern pattern = ScanAddressActivity.postalCodePattern;
                break;
            }
        }
    }
}
