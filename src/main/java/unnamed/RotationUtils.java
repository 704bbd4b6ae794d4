/*
 * Geometry helpers for image transforms. They build a matrix that maps one rectangle to another
 * through rotation and optional mirroring, read rotation and flip back out of a matrix, and handle
 * rotated sizes and aspect ratios. Rotations are whole degrees, brought into 0 through 359 by
 * normalizeDegrees.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

public abstract class RotationUtils {
    public static final RectF NORMALIZED_RECT = new RectF(-1.0F, -1.0F, 1.0F, 1.0F);

    /**
     * Maps rectFirst onto the square from -1 to 1, rotates and optionally mirrors there, then maps
     * the square onto rectSecond. Working in that centred square makes rotation and mirroring turn
     * about the rectangle's centre. Because mirroring comes after rotation, it flips across the
     * output's vertical axis.
     */
    public static Matrix createTransform(RectF rectFirst, RectF rectSecond, int rotationDegrees, boolean mirrored) {
        Matrix transform = new Matrix();
        Matrix.ScaleToFit mode = Matrix.ScaleToFit.FILL;
        transform.setRectToRect(rectFirst, NORMALIZED_RECT, mode);
        transform.postRotate(rotationDegrees);
        if (mirrored) {
            transform.postScale(-1.0F, 1.0F);
        }
        Matrix step2 = new Matrix();
        step2.setRectToRect(NORMALIZED_RECT, rectSecond, mode);
        transform.postConcat(step2);
        return transform;
    }

    public static int getRotationDegrees(Matrix matrix) {
        float[] f = new float[9];
        matrix.getValues(f);
        float a = f[Matrix.MSCALE_X];
        // Example: a 90-degree rotation has scale X 0 and skew Y 1, so atan2 gives 90. A result of
        // -90 normalizes to 270.
        int degrees = (int) Math.round(Math.atan2(f[Matrix.MSKEW_Y], a) * (180.0 / Math.PI));
        return normalizeDegrees(degrees);
    }

    public static boolean isSideways(int degrees) {
        if (degrees == 90 || degrees == 270) {
            return true;
        } else if (degrees == 0 || degrees == 180) {
            return false;
        } else {
            // Input is expected to be normalized already: values such as -90 or 450 log a warning
            // and count as not sideways.
            Log2.warn(MathUtils.prefixed(degrees, "Invalid rotation degrees: "));
            return false;
        }
    }

    public static int normalizeDegrees(int degrees) {
        // Java's % keeps the sign, so adding 360 before the second % makes negatives positive: -90
        // gives 270 and 450 gives 90.
        return (degrees % 360 + 360) % 360;
    }

    /**
     * Compares ratio ranges that allow one pixel of error in each dimension and passes when they
     * overlap. When the flag is true, the source range shrinks to its exact ratio. Example:
     * 640x480 against 641x481 passes, since 640/482 and 642/480 bracket 4/3.
     */
    public static boolean isAspectCompatible(Size srcSize, boolean mirror, Size dstSize) {
        float lowerRatio;
        float upperRatio;
        if (mirror) {
            upperRatio = lowerRatio = (float) srcSize.getWidth() / srcSize.getHeight();
        } else {
            upperRatio = (srcSize.getWidth() + 1.0F) / (srcSize.getHeight() - 1.0F);
            lowerRatio = (srcSize.getWidth() - 1.0F) / (srcSize.getHeight() + 1.0F);
        }
        float dstUpper = (dstSize.getWidth() + 1.0F) / (dstSize.getHeight() - 1.0F);
        float dstLower = (dstSize.getWidth() - 1.0F) / (dstSize.getHeight() + 1.0F);
        return upperRatio >= dstLower && dstUpper >= lowerRatio;
    }

    /**
     * Maps the vectors (0,1) and (1,0) and takes the signed angle between the results. Only its
     * sign matters, because both atan2 arguments share one positive divisor. Identity gives -90
     * and false, while a horizontal mirror turns (1,0) into (-1,0), giving 90 and true. A
     * zero-length result makes the angle NaN, so the answer is false.
     */
    public static boolean isFlipped(Matrix transform) {
        float[] vectors = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
        transform.mapVectors(vectors);
        float dy1 = vectors[0];
        float dx1 = vectors[1];
        float dy2 = vectors[2];
        float dx2 = vectors[3];
        double cross = dy1 * dx2 - dx1 * dy2;
        double dot = dy1 * dy2 + dx1 * dx2;
        double normalizedCross = cross / (Math.sqrt((double) (dx1 * dx1 + dy1 * dy1)) * Math.sqrt((double) (dx2 * dx2 + dy2 * dy2)));
        double normalizedDot = dot / (Math.sqrt((double) (dx1 * dx1 + dy1 * dy1)) * Math.sqrt((double) (dx2 * dx2 + dy2 * dy2)));
        float angle = (float) Math.toDegrees(Math.atan2(normalizedCross, normalizedDot));
        return angle > 0.0F;
    }

    public static Size sizeOf(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    public static Size rotateSize(int degrees, Size size) {
        // Any multiple of 90 passes, negatives included: -90 normalizes to 270 and so swaps width
        // and height. Other values throw IllegalArgumentException.
        Preconditions.checkArgument(degrees % 90 == 0, "Invalid rotation degrees: " + degrees);
        boolean sideways = isSideways(normalizeDegrees(degrees));
        return sideways ? new Size(size.getHeight(), size.getWidth()) : size;
    }

    public static RectF toRectF(Size smallerSize) {
        // Places a rectangle of the given size at the origin.
        return new RectF(0.0F, 0.0F, smallerSize.getWidth(), smallerSize.getHeight());
    }
}
