/*
 * Builder over a GeneratedMessage2 value; all behaviour comes from BuilderBase.
 */
package unnamed;

public final class ReaderBuilder extends BuilderBase {
    public ReaderBuilder(GeneratedMessage2 value) {
        super(value);
    }
}
