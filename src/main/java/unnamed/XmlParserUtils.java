/*
 * Helpers for an XmlPullParser at its current event: they test whether it sits on a start or end
 * tag with a given name and find an attribute value by name.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public abstract class XmlParserUtils {
    public static boolean isEndTag(XmlPullParser parser, String name) {
        try {
            // 3 is XmlPullParser.END_TAG, and it is tested first so that getName, which can be
            // null on non-tag events, is read only on a tag.
            return parser.getEventType() == 3 && parser.getName().equals(name);
        } catch (Throwable thrown) {
            // Checked parser exceptions are rethrown as they are rather than wrapped, so callers
            // can get an XmlPullParserException this method does not declare.
            throw sneakyThrow(thrown);
        }
    }

    public static boolean isStartTag(XmlPullParser parser, String name) {
        try {
            // 2 is XmlPullParser.START_TAG, tested before getName for the same reason as in
            // isEndTag.
            return parser.getEventType() == 2 && parser.getName().equals(name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String getAttribute(XmlPullParser parser, String attrName) {
        int count = parser.getAttributeCount();
        // Names are compared exactly, case included, and the first match wins; no match, or no
        // attributes at all, returns null.
        for (int i = 0; i < count; i++) {
            if (parser.getAttributeName(i).equals(attrName)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    // Rethrows the parser's checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
