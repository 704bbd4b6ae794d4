/*
 * A text-recognition block that passes text, bounding box, corner points and language to g72, and
 * adds a list of elements.
 */
package unnamed;

import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_text_common.zzvd;

import java.util.AbstractList;
import java.util.List;

public final class TextBlock extends g72 {

    public final AbstractList elements;

    public TextBlock(String text, Rect boundingBox, List cornerPoints, String language, AbstractList elements) {
        super(text, boundingBox, cornerPoints, language);
        this.elements = elements;
    }

    public TextBlock(zzvd source) {
        super(source.X, source.Y, source.Z, source.l0);
        // Copies X, Y, Z and l0 from the source, then maps each entry of m0 through
        // ElementConverter(5).
        this.elements = ListMapper.a(source.m0, new ElementConverter(5));
    }
}
