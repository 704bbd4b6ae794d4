package unnamed;

public final class ReadOnlyWrapper extends BuilderBase {
    public ReadOnlyWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
