/*
 * Adapts PopupWindow dismiss events to a DismissTarget, fixed at construction, by forwarding each
 * onDismiss call.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissForwarder implements PopupWindow.OnDismissListener {
    public final DismissTarget target;

    public PopupDismissForwarder(DismissTarget dismissTarget) {
        this.target = dismissTarget;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.target.onDismiss();
    }
}
