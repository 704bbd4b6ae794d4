/*
 * Adds nothing to BuilderBase; it only hands the given message to that constructor.
 */
package unnamed;

public final class BuilderWrapper extends BuilderBase {

    public BuilderWrapper(GeneratedMessage2 proto) {
        super(proto);
    }
}
