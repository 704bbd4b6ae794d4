package unnamed;

/**
 * String-building helpers that R8 outlined: the pieces are appended in the order given.
 */
public final class TextJoin {
    private TextJoin() {
    }

    public static String appendParts(StringBuilder sb, String first, String separator, String last) {
        sb.append(first);
        sb.append(separator);
        sb.append(last);
        return sb.toString();
    }

    public static String withChar(String text, long value, char suffix) {
        return text + value + suffix;
    }
}
