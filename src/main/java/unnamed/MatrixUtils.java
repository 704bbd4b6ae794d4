/*
 * Builds a matrix that maps a descendant view's local coordinates into the coordinate space of an
 * enclosing CoordinatorLayout.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class MatrixUtils {
    public static final ThreadLocal threadMatrixCache = new ThreadLocal();
    public static final ThreadLocal threadPointCache = new ThreadLocal();

    /**
     * Recurses up to the highest parent below coordinatorLayout first, then on the way back
     * pre-applies each level's scroll offset, left/top position and any non-identity view matrix,
     * so transforms are pre-concatenated onto whatever the matrix already holds.
     */
    public static void applyParentTransforms(CoordinatorLayout coordinatorLayout, View child, Matrix matrix) {
        ViewParent parent = child.getParent();
        if (parent instanceof View) {
            View view = (View) parent;
            if (view != coordinatorLayout) {
                applyParentTransforms(coordinatorLayout, view, matrix);
                matrix.preTranslate(-view.getScrollX(), -view.getScrollY());
            }
        }
        matrix.preTranslate(child.getLeft(), child.getTop());
        if (!child.getMatrix().isIdentity()) {
            matrix.preConcat(child.getMatrix());
        }
    }
}
