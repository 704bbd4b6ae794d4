/*
 * Thin ar9 subclass that only passes its cr9 argument to the superclass constructor.
 */
package unnamed;

public final class CallbackWrapper extends ar9 {
    public CallbackWrapper(cr9 message) {
        super(message);
    }
}
