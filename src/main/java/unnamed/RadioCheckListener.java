/*
 * Turns radio group check changes into one of four handlers, with the kind fixed by the
 * constructor that was used. Each constructor fills only the fields its kind reads, so the
 * bulk-edit kinds leave view, context and selection null. The map-option and buy/rent kinds record
 * the result in the shared AtomicInteger so the creator can read it later.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * One listener with four behaviours: kind 0 (route map options), kind 1 (buy/rent toggle), and on
 * the bulk edit screen kind 2 (the edit mode picks its panel) and kind 3 (the favourite choice
 * changes which stops the edit touches). The
 * shared fields hold whatever the chosen constructor stored and are cast back by kind.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final Object context;
    public final Object source;
    public final AtomicInteger selection;
    public final View view;
    public final int kind;

    public RadioCheckListener(ActivityHolder2 activityHolder2, LinearLayout linearLayout, CheckBox checkBox, AtomicInteger atomicInteger) {
        this.kind = 0;
        this.source = activityHolder2;
        this.view = linearLayout;
        this.context = checkBox;
        this.selection = atomicInteger;
    }

    public RadioCheckListener(BulkEditStopActivity activity, int group) {
        // A group of 0 gives kind 2, and any other value gives kind 3.
        this.kind = group == 0 ? 2 : 3;
        this.source = activity;
        this.view = null;
        this.context = null;
        this.selection = null;
    }

    public RadioCheckListener(AtomicInteger atomicInteger, SegmentedGroup segmentedGroup, TextView textView, Context context) {
        this.kind = 1;
        this.selection = atomicInteger;
        this.source = segmentedGroup;
        this.view = textView;
        this.context = context;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = this.kind;
        Object obj = this.context;
        View view = this.view;
        Object obj2 = this.source;
        AtomicInteger atomicInteger = this.selection;
        // Each branch casts the shared fields back to the types its kind expects, so a listener
        // built with mismatched objects fails with ClassCastException here.
        switch (i2) {
            case 0:
                ActivityHolder2 activityHolder2 = (ActivityHolder2) obj2;
                View view2 = (LinearLayout) view;
                View view3 = (CheckBox) obj;
                // The layout and checkbox are visible (0) only when the reset choice is checked
                // and the map activity has no pending positions. Every other case sets them to
                // GONE (8).
                if (i == R.id.markPackageDone) {
                    if (((RouteStopMapActivity) activityHolder2.target).pendingPositions.isEmpty()) {
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                    } else {
                        view2.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                    }
                } else {
                    activityHolder2.getClass();
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                // The map-option kind stores the raw checked view id, which is -1 when the group
                // is cleared.
                atomicInteger.set(i);
                break;
            case 2:
                ((BulkEditStopActivity) obj2).updateFilterVisibility();
                break;
            case 3:
                ((BulkEditStopActivity) obj2).updateApplyButton();
                ((BulkEditStopActivity) obj2).updateSummaryText();
                break;
            default:
                // The default branch serves kind 1, the only kind not matched above.
                SegmentedGroup segmentedGroup = (SegmentedGroup) obj2;
                TextView textView = (TextView) view;
                Context context = (Context) obj;
                // Buy stores 1 and checks child 1; rent stores 0 and checks child 0. Each also
                // switches the text view's left drawable and text colour, and any other id changes
                // nothing. Exceptions are caught and ignored, so steps that ran before a failing
                // call stay applied.
                try {
                    if (i == R.id.radio_buy) {
                        atomicInteger.set(1);
                        ((RadioButton) segmentedGroup.getChildAt(1)).setChecked(true);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cart_gray_32, 0, R.drawable.button_home_selected_normal, 0);
                        textView.setTextColor(context.getColor(R.color.primary_text));
                    } else if (i == R.id.radio_rent) {
                        atomicInteger.set(0);
                        ((RadioButton) segmentedGroup.getChildAt(0)).setChecked(true);
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cubes, 0, R.drawable.button_home_selected_normal, 0);
                        textView.setTextColor(context.getColor(R.color.welcomeColor));
                    }
                } catch (Exception unused) {
                }
                break;
        }
    }
}
