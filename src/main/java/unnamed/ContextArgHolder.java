/*
 * Wraps a ContextArg by handing it to the ContextArgBase constructor.
 */
package unnamed;

public final class ContextArgHolder extends ContextArgBase {
    public ContextArgHolder(ContextArg arg) {
        super(arg);
    }
}
