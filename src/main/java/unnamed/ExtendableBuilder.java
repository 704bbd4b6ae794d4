/*
 * Builder for messages that carry an extension set beside their ordinary fields. When the instance
 * is made mutable, its extension set is cloned unless it is the shared EMPTY_SET, so edits go to
 * the builder's own copy. Building freezes the extension set before the base class finishes the
 * message. An instance that is already immutable is returned as it is.
 */
package unnamed;

public abstract class ExtendableBuilder extends BaseMessage implements MessageOrBuilder {
    @Override
    public final void ensureMutable() {
        super.ensureMutable();
        // EMPTY_SET is kept as is, so no clone is made when there are no extensions; setExtension
        // still clones any set flagged immutable before writing.
        if (((ExtendableBase) this.instance).extensions != ExtensionSet.EMPTY_SET) {
            ExtendableBase abstractMessageLite = (ExtendableBase) this.instance;
            abstractMessageLite.extensions = abstractMessageLite.extensions.clone();
        }
    }

    @Override
    public final GeneratedMessageLite buildPartial() {
        // A non-mutable instance is returned directly, without touching its extensions.
        if (!((ExtendableBase) this.instance).isMutable()) {
            return (ExtendableBase) this.instance;
        }
        ((ExtendableBase) this.instance).extensions.makeImmutable();
        return (ExtendableBase) super.buildPartial();
    }

    @Override
    public final BuiltMessage build() {
        // build performs the same steps as buildPartial, ending with super.buildPartial after the
        // extensions are frozen.
        if (!((ExtendableBase) this.instance).isMutable()) {
            return (ExtendableBase) this.instance;
        }
        ((ExtendableBase) this.instance).extensions.makeImmutable();
        return (ExtendableBase) super.buildPartial();
    }

    public final void setExtension(Extension extension, GeneratedMessageLite message) {
        Object obj = message;
        int i = GeneratedMessageLite.MEMOIZED_FLAG;
        // The extension must belong to this builder's message type, checked by the identity of its
        // containing default instance; otherwise Log2.fail is called with the mismatch message.
        if (extension.containingType == this.defaultInstance) {
            if (!this.instance.isMutable()) {
                ensureMutable();
            }
            ExtensionSet extensions = ((ExtendableBase) this.instance).extensions;
            // ensureMutable runs only when the instance is not mutable, so the set can still be
            // frozen here; it is cloned and put on the instance before setField writes to it.
            if (extensions.immutable) {
                extensions = extensions.clone();
                ((ExtendableBase) this.instance).extensions = extensions;
            }
            ExtensionDescriptor descriptor = extension.descriptor;
            // Enum values are stored by their number.
            if (descriptor.fieldType.javaType == JavaType.ENUM) {
                obj = Integer.valueOf(((NumberedEnum) message).getNumber());
            }
            extensions.setField(descriptor, obj);
            return;
        }
        Log2.fail("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
    }

    public ExtendableBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
