/*
 * Builder for a proto message; it passes the given message to its base class.
 */
package unnamed;

public final class ConfigMessageBuilder extends BaseMessage implements ProtoMessageView {
    public ConfigMessageBuilder(ProtoMessageBase protoMessageBase) {
        super(protoMessageBase);
    }
}
