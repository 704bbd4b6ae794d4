/*
 * Builds a platform Font from a spec whose URI uses the systemfont scheme, taking the family name
 * from the URI authority and applying any variation settings. It returns null when the scheme
 * differs, the family resolves to the default typeface, no font can be taken from the typeface, or
 * the builder fails.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontProvider extends FontProviderBase {
    @Override
    public final Font createFont(FontSpec fontSpec) {
        Uri uri = fontSpec.uri;
        Font font;
        String familyName = Objects.equals(uri.getScheme(), "systemfont") ? uri.getAuthority() : null;
        if (familyName == null) {
            return null;
        }
        Typeface typeface = Typeface.create(familyName, 0);
        Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
        // An unknown family falls back to the default typeface; treat that as not found.
        if (typeface == null || typeface.equals(defaultTypeface)) {
            typeface = null;
        }
        if (typeface == null || (font = TypefaceFonts.firstFont(typeface)) == null) {
            return null;
        }
        String variationSettings = fontSpec.variationSettings;
        if (TextUtils.isEmpty(variationSettings)) {
            return font;
        }
        try {
            return new Font.Builder(font).setFontVariationSettings(variationSettings).build();
        } catch (IOException unused) {
            return null;
        }
    }
}
