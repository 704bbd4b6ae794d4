/*
 * Holds a non-null Throwable. The getClass() call throws NullPointerException for a null cause
 * before the field is assigned.
 */
package unnamed;

public final class FailureHolder {

    public final Throwable cause;

    static {
        new FailureHolder(new t("Failure occurred while trying to finish a future.", 2));
    }

    public FailureHolder(Throwable cause) {
        boolean ignored = d1.l0;
        cause.getClass();
        this.cause = cause;
    }
}
