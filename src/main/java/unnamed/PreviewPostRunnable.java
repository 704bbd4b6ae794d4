package unnamed;

import tr.com.brataro.android.activity.ScanAddressActivity;

/**
 * Work posted to the address scan's preview once it is laid out; the kind picks it: 1 focuses on
 * the preview's centre now that it has a size.
 */
public final class PreviewPostRunnable implements Runnable {
    public final ScanAddressActivity activity;
    public final int kind;

    public PreviewPostRunnable(ScanAddressActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.triggerAutoFocus();
    }
}
