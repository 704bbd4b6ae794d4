package tr.com.brataro.android.control;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.rp2;
import unnamed.vp2;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean G0() {
        return false;
    }

    public WrapContentLinearLayoutManager(int i) {
        super(i);
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int i, int i2) {
        super(context, attrs, i, i2);
    }

    /**
     * An IndexOutOfBoundsException during the layout pass is swallowed. That pass is abandoned
     * instead of crashing the app, and whatever the superclass had laid out before the exception
     * stays.
     */
    @Override
    public final void h0(rp2 recycler, vp2 state) {
        try {
            super.h0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Index errors from the superclass are ignored
        }
    }
}
