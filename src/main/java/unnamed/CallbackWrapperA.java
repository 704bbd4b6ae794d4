/*
 * Passes a GeneratedMessage2 straight to BuilderBase and adds no behavior.
 */
package unnamed;

public final class CallbackWrapperA extends BuilderBase {
    public CallbackWrapperA(GeneratedMessage2 message) {
        super(message);
    }
}
