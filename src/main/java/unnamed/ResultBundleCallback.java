/*
 * Ignores the Bundle and, when the c76.y5 flag read through nu5.e.c is true and the listener's l0
 * is set, hands the code to a FontFailureApplier of kind 7 run through ty6.a.
 */
package unnamed;

import android.os.Bundle;

public final class ResultBundleCallback extends ci0 {
    public final f86 listener;


    public ResultBundleCallback(f86 listener) {
        this.listener = listener;
    }

    @Override
    public final void e(int code, Bundle data) {
        f86 listener2 = this.listener;
        m66 flag = c76.y5;
        if ((Boolean) nu5.e.c.a(flag) && listener2.l0 != null) {
            ty6.a.execute(new FontFailureApplier(code, listener2, 7));
        }
    }

}
