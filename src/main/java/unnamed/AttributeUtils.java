/*
 * Resolves a color attribute on an XML tag into a ComplexColor, plus two attribute helpers.
 * getComplexColor checks the raw parser for the attribute in the Android namespace, then reads the
 * resolved value from the TypedArray at the given index. The caller must therefore pass a
 * TypedArray and a parser for the same tag. obtainAttributes picks themed or unthemed resolution.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public abstract class AttributeUtils {
    public static ComplexColor getComplexColor(TypedArray styledAttrs, XmlPullParser parser, Resources.Theme theme, String attributeName, int index) {
        // When the attribute is absent, all lookup is skipped and the zero-valued fallback at the
        // end is returned.
        if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null) {
            TypedValue value = new TypedValue();
            styledAttrs.getValue(index, value);
            int type = value.type;
            // Color literals are used directly; anything else is loaded as a resource.
            if (type >= 0x1C && type <= 0x1F) {
                return new ComplexColor(value.data, 2, null, null);
            }

            Resources resources = styledAttrs.getResources();
            int resourceId = styledAttrs.getResourceId(index, 0);
            ComplexColor color = null;
            // Any failure while loading the color resource is swallowed. A null result and an
            // exception both fall through to the fallback.
            try {
                color = ComplexColor.fromResource(resourceId, theme, resources);
            } catch (Exception e) {
            }

            if (color != null) {
                return color;
            }
        }

        return new ComplexColor(0, 2, null, null);
    }

    public static boolean hasAttribute(XmlPullParser parser, String attributeName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attributeName) != null;
    }

    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs, int[] attributes) {
        // With no theme, attributes resolve without theme lookups. Otherwise the theme resolves
        // them, with no default style attribute or resource (both 0).
        TypedArray array = theme == null ? resources.obtainAttributes(attrs, attributes) : theme.obtainStyledAttributes(attrs, attributes, 0, 0);
        return array;
    }
}
