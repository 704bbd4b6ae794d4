/*
 * Holds the style attributes of one TTML styling element and resolves inheritance between styles.
 * Unset values use sentinels: -1 for the int attributes other than the colours, null for strings,
 * alignments and ruby, Float.MAX_VALUE for sizeOverride, and separate has-flags for the two
 * colours. inheritFrom copies each attribute from a parent only where this style is still unset,
 * so a child's own values always win.
 */
package unnamed;

import android.text.Layout;

public final class TtmlStyle
{
    public int fontColor;
    /**
     * Any int can be a real colour, including -1, which is opaque white, so colour presence is
     * tracked by these flags instead of a sentinel.
     */
    public boolean hasFontColor;
    public String fontFamily;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int fontWeight;
    public int bold;
    public int italic;
    public String styleId;
    public int textDecoration;
    public int textCombine;
    public Layout.Alignment textAlign;
    public Layout.Alignment multiRowAlign;
    public float fontSize;
    public int fontSizeUnit;
    public int fontSizeType;
    public float sizeOverride;
    public int rubyPosition;
    public RubySpec ruby;
    public String linkUrl;
    public String imageUrl;
    public String imagePath;
    
    public TtmlStyle() {
        this.fontWeight = -1;
        this.textDecoration = -1;
        this.bold = -1;
        this.italic = -1;
        this.fontSizeUnit = -1;
        this.rubyPosition = -1;
        this.textCombine = -1;
        this.fontSizeType = -1;
        // Float.MAX_VALUE marks sizeOverride as unset because any real size is smaller;
        // inheritFrom tests for exactly this value.
        this.sizeOverride = Float.MAX_VALUE;
    }
    
    public final String getLinkUrl() {
        return this.linkUrl;
    }
    
    public final String getImageUrl() {
        return this.imageUrl;
    }
    
    public final String getImagePath() {
        return this.imagePath;
    }
    
    /**
     * A null parent leaves the style unchanged. Calling this for each ancestor in turn, nearest
     * first, keeps the first set value. For example, child bold -1, parent 1 and grandparent 0 end
     * at 1.
     */
    public final void inheritFrom(final TtmlStyle ttmlStyle) {
        if (ttmlStyle != null) {
            if (!this.hasFontColor && ttmlStyle.hasFontColor) {
                this.fontColor = ttmlStyle.fontColor;
                this.hasFontColor = true;
            }
            // Copying a parent's -1 leaves this attribute unset, so a later call can still fill
            // it.
            if (this.bold == -1) {
                this.bold = ttmlStyle.bold;
            }
            if (this.italic == -1) {
                this.italic = ttmlStyle.italic;
            }
            if (this.fontFamily == null) {
                this.fontFamily = ttmlStyle.fontFamily;
            }
            // Copying only a non-null parent value gives the same result as a plain copy, because
            // null is the unset value.
            if (this.styleId == null) {
                final String styleId = ttmlStyle.styleId;
                if (styleId != null) {
                    this.styleId = styleId;
                }
            }
            if (this.fontWeight == -1) {
                this.fontWeight = ttmlStyle.fontWeight;
            }
            if (this.textDecoration == -1) {
                this.textDecoration = ttmlStyle.textDecoration;
            }
            if (this.textCombine == -1) {
                this.textCombine = ttmlStyle.textCombine;
            }
            if (this.textAlign == null) {
                final Layout.Alignment textAlign = ttmlStyle.textAlign;
                if (textAlign != null) {
                    this.textAlign = textAlign;
                }
            }
            if (this.multiRowAlign == null) {
                final Layout.Alignment multiRowAlign = ttmlStyle.multiRowAlign;
                if (multiRowAlign != null) {
                    this.multiRowAlign = multiRowAlign;
                }
            }
            if (this.fontSizeType == -1) {
                this.fontSizeType = ttmlStyle.fontSizeType;
            }
            // fontSize travels with its unit: it is taken only when the unit is unset, so a child
            // with its own unit keeps its own size and never pairs it with a parent's unit.
            if (this.fontSizeUnit == -1) {
                this.fontSizeUnit = ttmlStyle.fontSizeUnit;
                this.fontSize = ttmlStyle.fontSize;
            }
            if (this.ruby == null) {
                this.ruby = ttmlStyle.ruby;
            }
            // A parent's Float.MAX_VALUE simply leaves sizeOverride unset.
            if (this.sizeOverride == Float.MAX_VALUE) {
                this.sizeOverride = ttmlStyle.sizeOverride;
            }
            if (this.linkUrl == null) {
                this.linkUrl = ttmlStyle.linkUrl;
            }
            if (this.imageUrl == null) {
                this.imageUrl = ttmlStyle.imageUrl;
            }
            if (this.imagePath == null) {
                this.imagePath = ttmlStyle.imagePath;
            }
            if (!this.hasBackgroundColor && ttmlStyle.hasBackgroundColor) {
                this.backgroundColor = ttmlStyle.backgroundColor;
                this.hasBackgroundColor = true;
            }
            // A parent's -1 would leave this unset either way, so the check gives the same result
            // as a plain copy.
            if (this.rubyPosition == -1) {
                final int rubyPosition = ttmlStyle.rubyPosition;
                if (rubyPosition != -1) {
                    this.rubyPosition = rubyPosition;
                }
            }
        }
    }
    
    public final String getFontFamily() {
        return this.fontFamily;
    }
}
