/*
 * Builder for a timing message; it passes the given message to its base class.
 */
package unnamed;

public final class TimingMessageBuilder extends BuilderBase {
    public TimingMessageBuilder(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
