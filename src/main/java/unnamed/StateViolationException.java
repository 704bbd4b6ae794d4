/*
 * IllegalStateException subtype with no-argument, message, and message-with-cause constructors
 * that pass straight to the superclass.
 */
package unnamed;

public final class StateViolationException extends IllegalStateException {
    public StateViolationException() {
        super();
    }

    public StateViolationException(String str) {
        super(str);
    }

    public StateViolationException(String str, Throwable th) {
        super(str, th);
    }
}
