/*
 * LinearLayoutManager that turns off predictive item animations and catches
 * IndexOutOfBoundsException thrown while laying out children, so such a layout pass ends without
 * the exception reaching RecyclerView. One constructor takes only an orientation; the other is the
 * XML-attribute form.
 */
package tr.com.brataro.android.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    /**
     * Returning false means RecyclerView runs no predictive pre-layout pass for item animations.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public WrapContentLinearLayoutManager(int i) {
        // LinearLayoutManager does not use the context; i is the orientation.
        super(null, i, false);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int i, int i2) {
        super(context, attrs, i, i2);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Index errors from the superclass are ignored
        }
    }
}
