/*
 * Helpers that build a tagged, styled TextView, sized to wrap its content, with a bottom margin
 * given in dp. createTextView first sets the wrap-content size through setLayoutSize. It then
 * copies the resulting params into MarginLayoutParams to add the margin. Each step replaces the
 * view's layout params with a new object of a different class.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

public abstract class TableViews {
    public static TextView createTextView(Context context, String text, int style, int textColor,
                                          float bottomMarginDp, String tag) {
        TextView view = new TextView(context);
        view.setTag(tag);
        setLayoutSize(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For example, 8 dp at density 2.0 gives 16 px. The int cast drops fractions, so 1.5 dp at
        // density 1.0 gives 1.
        int margin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                bottomMarginDp,
                view.getResources().getDisplayMetrics());
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        android.view.ViewGroup.LayoutParams layoutParams;
        if (params == null) {
            layoutParams = new TableRow.LayoutParams();
        } else {
            layoutParams = params;
        }

        // The copy keeps the width and height set by setLayoutSize. Its margins start at zero, and
        // fields specific to LinearLayout, such as weight, are lost.
        ViewGroup.MarginLayoutParams layoutParams2 = new ViewGroup.MarginLayoutParams(layoutParams);

        layoutParams2.bottomMargin = margin;
        view.setLayoutParams(layoutParams2);
        view.setTextAppearance(context, style);
        view.setTextColor(textColor);
        view.setText(text);
        return view;
    }

    /**
     * Note the parameter order: height comes before width.
     */
    public static void setLayoutSize(View view, int height, int width) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        android.view.ViewGroup.LayoutParams layoutParams;
        if (params == null) {
            // A view with no params yet starts from TableRow.LayoutParams. The copy into
            // LinearLayout.LayoutParams then sets the size on top of it.
            layoutParams = new TableRow.LayoutParams();
        } else {
            layoutParams = params;
        }

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(layoutParams);

        layoutParams2.height = height;
        layoutParams2.width = width;
        view.setLayoutParams(layoutParams2);
    }
}
