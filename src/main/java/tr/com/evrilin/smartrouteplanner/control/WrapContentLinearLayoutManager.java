/*
 * A LinearLayoutManager that passes its constructor arguments through unchanged and overrides two
 * inherited methods; one of them always returns false.
 */
package tr.com.evrilin.smartrouteplanner.control;

import L0.Z_2;
import L0.d0_2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean F0() {
        return false;
    }

    // swallows IndexOutOfBoundsException thrown while laying out children
    @Override
    public final void h0(Z_2 recycler, d0_2 state) {
        try {
            super.h0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // After the catch the method returns normally, so whatever the parent did before the
            // exception stays in place, and only this log line records it.
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }

    public WrapContentLinearLayoutManager(int i) {
        super(i);
    }
}
