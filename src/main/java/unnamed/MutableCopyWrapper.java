/*
 * Message builder whose kind selects the behaviour: kind 0 also handles the extension set of an
 * ExtendableMessage, and any other kind defers entirely to AbstractMessageBuilder. For kind 0,
 * building freezes the extensions of a still-mutable instance before the parent builds it.
 * Copy-on-write gives the current instance its own clone of the extension set.
 */
package unnamed;

public final class MutableCopyWrapper extends AbstractMessageBuilder implements ListOwner {
    public final int kind;

    public MutableCopyWrapper(int kind, GeneratedList message) {
        super(message);
        this.kind = kind;
    }

    @Override
    public GeneratedList buildPartial() {
        switch (kind) {
            case 0:
                {
                    // An instance that is no longer mutable is returned unchanged; otherwise its
                    // extension set is made immutable first and the parent finishes the build.
                    boolean mutable = ((ExtendableMessage) instance).isMutable();
                    GeneratedList message = instance;
                    ExtendableMessage result;
                    if (!mutable) {
                        result = (ExtendableMessage) message;
                    } else {
                        ((ExtendableMessage) message).extensions.makeImmutable();
                        result = (ExtendableMessage) super.buildPartial();
                    }
                    return result;
                }
            default:
                return super.buildPartial();
        }
    }

    @Override
    public ProcessorBase build() {
        switch (kind) {
            case 0:
                {
                    // Same steps as buildPartial for kind 0, ending in super.buildPartial rather
                    // than super.build.
                    boolean mutable = ((ExtendableMessage) instance).isMutable();
                    GeneratedList message = instance;
                    ExtendableMessage result;
                    if (!mutable) {
                        result = (ExtendableMessage) message;
                    } else {
                        ((ExtendableMessage) message).extensions.makeImmutable();
                        result = (ExtendableMessage) super.buildPartial();
                    }
                    return result;
                }
            default:
                return super.build();
        }
    }

    @Override
    public void copyOnWrite() {
        switch (kind) {
            case 0:
                {
                    super.copyOnWrite();
                    GeneratedList message;
                    GeneratedList current = message = instance;
                    // The shared EMPTY set is left in place; any other set is cloned, so later
                    // changes to this instance's extensions do not reach the set it held before.
                    if (((ExtendableMessage) message).extensions != ExtensionSet.EMPTY) {
                        ExtendableMessage result = (ExtendableMessage) current;
                        result.extensions = result.extensions.clone();
                    }
                    return;
                }
            default:
                super.copyOnWrite();
                return;
        }
    }
}
