/*
 * Predicate over ApplicationExitInfo records whose test depends on the mode fixed at construction.
 * Mode 0 matches a single reason code. Any other mode matches either of two reason-plus-detail
 * combinations.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ExitInfoFilter implements Predicate {
    /**
     * Only 0 selects the single-reason check; every other value, negative or large, takes the
     * default branch.
     */
    public final int mode;

    public ExitInfoFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object o) {
        switch (this.mode) {
            case 0:
                // Inputs that are not ApplicationExitInfo fail here with ClassCastException rather
                // than returning false.
                if (((ApplicationExitInfo) o).getReason() == 6) {
                    return true;
                }

                return false;
            default:
                ApplicationExitInfo info = (ApplicationExitInfo) o;
                boolean outOfMemory;
                // The description is null-checked before contains, and "OOM" is matched
                // case-sensitively, so a description reading "oom" does not count.
                if (info.getReason() == 3 && info.getDescription() != null && info.getDescription().contains("OOM")) {
                    outOfMemory = true;
                } else {
                    outOfMemory = false;
                }

                boolean killedBySignal;
                // For reason 2 only a SIGKILL status matches; any other status is rejected.
                if (info.getReason() == 2 && info.getStatus() == OsConstants.SIGKILL) {
                    killedBySignal = true;
                } else {
                    killedBySignal = false;
                }

                if (!outOfMemory && !killedBySignal) {
                    return false;
                }

                return true;
        }
    }
}
