package unnamed;

public enum Edge {
    BOTTOM,
    TOP,
    START,
    END;

    public static final LambdaFactory DEFAULT_CONFIG = new LambdaFactory(12);
}
