/*
 * Builds a "transform=" query parameter from a transform list by joining its items with a "+"
 * joiner; an empty list gives null.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class TransformUtils {
    public static final Pattern PATTERN = Pattern.compile("");

    public static String buildTransformParam(TransformList transformList) {
        if (!transformList.isEmpty()) {
            TokenJoiner joiner = new TokenJoiner("+", 3);
            // The iterator starts at index 0, so all items are appended in list order.
            TransformIterator listIterator = transformList.listIterator(0);
            StringBuilder sb = new StringBuilder();
            joiner.appendTo(sb, listIterator);
            return "transform=" + sb.toString();
        }
        return null;
    }
}
