/*
 * Builder type that only passes its GeneratedMessage2 to the BuilderBase constructor and adds
 * nothing else.
 */
package unnamed;

public final class WrappedResult extends BuilderBase {
    public WrappedResult(GeneratedMessage2 message) {
        super(message);
    }
}
