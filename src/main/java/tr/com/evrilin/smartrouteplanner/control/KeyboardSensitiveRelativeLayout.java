/*
 * A RelativeLayout that logs its current height next to the height proposed by each measure pass,
 * then measures exactly as its parent class does.
 */
package tr.com.evrilin.smartrouteplanner.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class KeyboardSensitiveRelativeLayout extends RelativeLayout {

    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
        // This is the height from the last layout, so it reads 0 before the first layout pass.
        final int actualHeight = getHeight();
        Log.d("Fused", "onMeasure: " + actualHeight + "  proposed: " + proposedheight);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
