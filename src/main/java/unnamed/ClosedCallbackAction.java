/*
 * Provider2 action: invoking it casts Y to WorkDbHelper, calls its onClosed accessor, and returns
 * rq3.a.
 */
package unnamed;

public final class ClosedCallbackAction extends h91 implements Provider2 {
    /**
     * Passes all seven arguments unchanged to h91.
     */
    public ClosedCallbackAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2, i3);
    }

    @Override
    public final Object invoke() {
        WorkDbHelper._access$onClosed((WorkDbHelper) this.Y);
        return rq3.a;
    }
}
