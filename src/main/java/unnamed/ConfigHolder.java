/*
 * Wraps a proto message and reads its text by casting the held delegate to ConfigProto.
 */
package unnamed;

public final class ConfigHolder extends ProxyBase {
    public final String getConfigText() {
        return ((ConfigProto) this.delegate).getText();
    }

    public ConfigHolder(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
