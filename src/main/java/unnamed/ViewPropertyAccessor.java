/*
 * View-property accessor that calls the platform View methods directly for transition alpha and
 * visibility, layout bounds and matrix transforms, instead of going through the base class.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewPropertyAccessor extends ViewPropertyAccessorBase {
    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        // Sets all four layout bounds in one call rather than through separate setters.
        view.setLeftTopRightBottom(i, i2, i3, i4);
    }

    @Override
    public final void setTransitionAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override
    public final void setTransitionVisibility(View view, int i) {
        // Transition visibility is changed without calling setVisibility.
        view.setTransitionVisibility(i);
    }

    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        // Converts the matrix in place from the view's local coordinates to global ones.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(ViewGroup group, Matrix matrix) {
        // Takes a ViewGroup and converts the matrix in place from global coordinates to the
        // group's local ones.
        group.transformMatrixToLocal(matrix);
    }
}
