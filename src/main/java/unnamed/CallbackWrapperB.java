/*
 * Hands the given GeneratedMessage2 unchanged to the BuilderBase constructor.
 */
package unnamed;

public final class CallbackWrapperB extends BuilderBase {
    public CallbackWrapperB(GeneratedMessage2 message) {
        super(message);
    }
}
