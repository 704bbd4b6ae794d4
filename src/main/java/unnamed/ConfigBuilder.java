/*
 * Each setter calls copyOnWrite first and then writes through a static ConfigMessage helper into
 * this.instance, cast to ConfigMessage.
 */
package unnamed;

public final class ConfigBuilder extends MessageBuilderBase {
    public final void setEnabled(boolean enabled) {
        copyOnWrite();
        ConfigMessage.applyEnabled((ConfigMessage) this.instance, enabled);
    }

    public final void setCount(int count) {
        copyOnWrite();
        ConfigMessage.applyCount((ConfigMessage) this.instance, count);
    }

    public ConfigBuilder(MessageBase message) {
        super(message);
    }
}
