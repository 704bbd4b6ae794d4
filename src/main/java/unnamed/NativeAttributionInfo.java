/*
 * Holds an ad attribution's text, images, colors, corner radius and size, and gives BaseBinder the
 * IAttributionInfo interface name. The constructor copies each NativeImage from the given list
 * into two lists. A null color Integer falls back to a default, and a null radius falls back to
 * 12. getImages returns the second list.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class NativeAttributionInfo extends BaseBinder {

    public final String text;
    public final int textColor;
    public final int backgroundColor;
    public final int cornerRadius;
    public final int width;
    public final int height;
    public final ArrayList images = new ArrayList();
    public final ArrayList placeholderImages = new ArrayList();
    /**
     * The fallback colors are light gray (204,204,204) for text and blue (12,174,206) for the
     * background.
     */
    public static final int DEFAULT_TEXT_COLOR = Color.rgb(204, 204, 204);
    public static final int DEFAULT_BACKGROUND_COLOR = Color.rgb(12, 174, 206);

    public NativeAttributionInfo(String text, List list, Integer textColor, Integer backgroundColor, Integer cornerRadius, int width, int height) {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        this.text = text;
        // Each element is cast to NativeImage, so any other element type throws
        // ClassCastException.
        for (int index = 0; index < list.size(); index++) {
            NativeImage image = (NativeImage) list.get(index);
            this.images.add(image);
            this.placeholderImages.add(image);
        }
        // A non-null Integer is unboxed and used as given.
        this.textColor = textColor != null ? textColor.intValue() : DEFAULT_TEXT_COLOR;
        this.backgroundColor = backgroundColor != null ? backgroundColor.intValue() : DEFAULT_BACKGROUND_COLOR;
        this.cornerRadius = cornerRadius != null ? cornerRadius.intValue() : 12;
        this.width = width;
        this.height = height;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final ArrayList getImages() {
        return this.placeholderImages;
    }

}
