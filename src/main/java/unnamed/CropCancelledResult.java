/*
 * CropOutcome subclass with a shared CANCELLED value. It carries no URIs or rects, an empty float
 * array, zero for both ints and a CropCancelledException saying the user cancelled cropping.
 */
package unnamed;

import android.graphics.Rect;
import android.net.Uri;

public final class CropCancelledResult extends CropOutcome {
    public static final CropCancelledResult CANCELLED = new CropCancelledResult(null, null, new CropCancelledException("crop: cropping has been cancelled by the user"), new float[0], null, null, 0, 0);

    public CropCancelledResult(Uri uri, Uri uri2, Exception ex, float[] fArr, Rect rect, Rect rect2, int i, int i2) {
        super(uri, uri2, ex, fArr, rect, rect2, i, i2);
    }
}
