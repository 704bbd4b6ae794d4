/*
 * Holds the mutable drawing state of a ring-shaped progress indicator: bounds, paints, angles,
 * trims and a color list. All of it lives in public fields that the constructor prepares and that
 * are open to direct reads and writes.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

public final class ProgressRingState {
    public final RectF bounds = new RectF();
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint;
    public float startAngle;
    public float sweepAngle;
    public float startOffset = 0.0f;
    public float endOffset = 0.0f;
    public float rotationOffset = 0.0f;
    public float trimEnd;
    public float progress;
    /**
     * Starts fully opaque on the 0 to 255 alpha scale.
     */
    public int alpha = 255;
    public int colorIndex;
    public int[] colors;
    public int colorCount;
    public float strokeWidthDp = 5.0f;
    public final float scale = 1.0f;

    public ProgressRingState() {
        // This paint is set up but not stored.
        Paint paint = new Paint();
        fillPaint = new Paint();
        // The stroke paint draws an anti-aliased outline with square line ends.
        this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Color 0 is fully transparent ARGB, so fills draw nothing until a color is set.
        this.fillPaint.setColor(0);
    }
}
