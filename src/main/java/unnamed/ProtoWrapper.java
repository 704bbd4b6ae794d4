/*
 * A Lockable around a cr9 instance that adds nothing to its base class.
 */
package unnamed;

public final class ProtoWrapper extends Lockable {

    public ProtoWrapper(cr9 instance) {
        super(instance);
    }


}
