package unnamed;

/** String joins R8 outlined: the builder's text followed by the parts. */
public final class BuilderStrings {
    private BuilderStrings() {
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
