/*
 * Holds the four attribute keys fFamily, fName, fStyle and ascent as one shared lookup.
 */
package unnamed;

public abstract class FontAttributes {
    public static final DependencyDao FONT_ATTRIBUTE_KEYS = DependencyDao.of(new String[]{"fFamily", "fName", "fStyle", "ascent"});
}
