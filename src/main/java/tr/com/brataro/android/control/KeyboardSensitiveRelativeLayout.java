/*
 * A RelativeLayout that can be inflated from XML through its two-argument constructor. Measuring
 * is left to RelativeLayout, because onMeasure passes both specs to super unchanged.
 */
package tr.com.brataro.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardSensitiveRelativeLayout extends RelativeLayout {

    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View.MeasureSpec.getSize(heightMeasureSpec);
        getHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
