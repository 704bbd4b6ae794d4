/*
 * Handles a dialog's cancel event by running one of five branches chosen by an integer kind, each
 * casting the shared target to the type that branch expects.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class DialogCancelListener2 implements DialogInterface.OnCancelListener
{
    // Selects which cancel action runs on the target.
    public final int kind;
    /**
     * Its runtime type must match what kind expects, or onCancel throws ClassCastException.
     */
    public final Object target;
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        switch (this.kind) {
            // Any kind other than 0 to 3 lands here and treats the target as a Runnable.
            default: {
                ((Runnable)this.target).run();
                break;
            }
            case 3: {
                // Cancelling the shared progress dialog drops the requests it stands for (tag "o33").
                ((ApiClient2)this.target).getRequestQueue().cancelAll("o33");
                break;
            }
            case 2: {
                ((MapActivity)this.target).finish();
                break;
            }
            case 1: {
                ((RouteStopMapActivity)((ActivityHolder2)this.target).target).activeDialog = null;
                break;
            }
            case 0: {
                ((AtomicBoolean)this.target).set(true);
                break;
            }
        }
    }
    
    public DialogCancelListener2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
