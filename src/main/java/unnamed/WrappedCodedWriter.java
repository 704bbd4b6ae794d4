/*
 * Passes the given GeneratedMessage2 to BuilderBase and adds no behavior of its own.
 */
package unnamed;

public final class WrappedCodedWriter extends BuilderBase {
    public WrappedCodedWriter(GeneratedMessage2 message) {
        super(message);
    }
}
