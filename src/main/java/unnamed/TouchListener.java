package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * R8-merged click listener of a text cut off after four lines: a click shows the whole text and
 * takes the expand icon and this listener away. The kind says where the text sits: 0 a route
 * stop dialog's text (the owner is the stop actions holder), 1 the route map's card text, 2 the
 * note of a route stop row (the target is its TextHolder); for 0 and 1 the target is the text.
 */
public final class TouchListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public TouchListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        TextView text;
        switch (kind) {
            case 2:
                text = ((TextHolder) target).noteText;
                break;
            default:
                text = (TextView) target;
        }
        text.setMaxLines(Integer.MAX_VALUE);
        text.setEllipsize(null);
        text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        text.setOnClickListener(null);
    }
}
