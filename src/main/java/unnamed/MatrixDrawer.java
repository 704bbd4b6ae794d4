/*
 * Base for drawers that render a ChartRenderer onto a Canvas through a Matrix. Each instance owns
 * its matrix, while all subclasses share the single static scratchMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
    public static final Matrix scratchMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, ChartRenderer chartRenderer, int i, Canvas canvas);
}
