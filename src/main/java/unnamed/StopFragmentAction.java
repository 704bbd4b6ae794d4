package unnamed;

import tr.com.brataro.android.fragment.StopFragment;

/**
 * Deferred work on the stops tab. Kind 4 runs after a spoken query has been put into the search
 * field and filters the list with it.
 */
public final class StopFragmentAction implements Runnable {
    public final StopFragment fragment;
    public final int kind;

    public StopFragmentAction(StopFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
            default:
                this.fragment.filterStops();
                return;
        }
    }
}
