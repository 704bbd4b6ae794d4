/*
 * Builder bound to a GeneratedMessage2, passed straight to BuilderBase.
 */
package unnamed;

public final class GeneratedMessageBuilder extends BuilderBase {

    public GeneratedMessageBuilder(GeneratedMessage2 message) {
        super(message);
    }
}
