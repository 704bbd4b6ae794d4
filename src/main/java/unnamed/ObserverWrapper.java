/*
 * Passes a GeneratedMessage2 to the BuilderBase constructor and adds nothing of its own.
 */
package unnamed;

public final class ObserverWrapper extends BuilderBase {
    public ObserverWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
