package unnamed;

import android.view.View;

/**
 * Kind 6 (TaskDispatchRunnable 3, 1500 ms after a credit purchase, when the "+ N" fade ends): the
 * credit screen's image beside it goes with it.
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.GONE);
    }
}
