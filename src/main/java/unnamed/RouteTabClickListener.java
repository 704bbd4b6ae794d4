package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

// Selects one of three tabs by kind: stores the choice, restyles the tab buttons and shows the panels.
public final class RouteTabClickListener implements View.OnClickListener {

    /**
     * The owner of this controller must be a RouteStopMapActivity, because onClick casts it to
     * one.
     */
    public final NavigationController provider;
    /**
     * Shared with the other tab listeners; it receives 1, 2 or 3 for kind 0, 1 or anything else.
     */
    public final AtomicInteger state;
    public final LinearLayout button1;
    public final LinearLayout button2;
    public final LinearLayout button3;
    public final LinearLayout panel2;
    public final LinearLayout panel3;
    public final int kind;

    public RouteTabClickListener(NavigationController provider, AtomicInteger state, LinearLayout btn1,
                                 LinearLayout btn2, LinearLayout btn3,
                                 LinearLayout panel1, LinearLayout panel2, int kind) {

        this.kind = kind;
        this.provider = provider;
        this.state = state;
        this.button1 = btn1;
        this.button2 = btn2;
        this.button3 = btn3;
        // The parameters shift one name: the field panel2 stores the argument panel1, and the
        // field panel3 stores the argument panel2.
        this.panel2 = panel1;
        this.panel3 = panel2;
    }

    @Override
    public void onClick(View view) {
        int k = kind;
        View panel3 = this.panel3;
        View panel2 = this.panel2;
        View btn3 = button3;
        View btn2 = button2;
        View btn1 = button1;
        AtomicInteger state = this.state;

        NavigationController d = this.provider;
        // Throws NullPointerException here when no controller was given, before the state is
        // changed.
        d.getClass();
        // Any kind other than 0 or 1, such as 2 or -1, takes the default branch.
        switch (k) {
            case 0:
                // Kind 0 stores 1, hides the first panel and shows the second.
                state.set(0x1);
                RouteStopMapActivity activity = (RouteStopMapActivity)  d.owner;

                int n  = R.drawable.border_transparent_background;
                int m = R.drawable.bottom_border_selected_tab;
                // All three branches apply the same backgrounds: the first two buttons get the
                // transparent border, and the third gets the selected-tab border.
                btn1.setBackground(ResourceDrawables.getDrawable2(activity, n));
                btn2.setBackground(ResourceDrawables.getDrawable2(activity, n));
                btn3.setBackground(ResourceDrawables.getDrawable2(activity, m));
                panel2.setVisibility(View.GONE);
                panel3.setVisibility(View.VISIBLE);
                return;
            case 1:
                // Kind 1 stores 2 and leaves both panels visible.
                state.set(0x2);
                activity = (RouteStopMapActivity)  d.owner;

                n  = R.drawable.border_transparent_background;
                m = R.drawable.bottom_border_selected_tab;
                btn1.setBackground(ResourceDrawables.getDrawable2(activity, n));
                btn2.setBackground(ResourceDrawables.getDrawable2(activity, n));
                btn3.setBackground(ResourceDrawables.getDrawable2(activity, m));
                panel2.setVisibility(View.VISIBLE);
                panel3.setVisibility(View.VISIBLE);
                return;
            default:
                // Any other kind stores 3 and, like kind 1, shows both panels; the state value is
                // the only thing that sets it apart.
                state.set(0x3);
                activity = (RouteStopMapActivity)  d.owner;

                n  = R.drawable.border_transparent_background;
                m = R.drawable.bottom_border_selected_tab;
                btn1.setBackground(ResourceDrawables.getDrawable2(activity, n));
                btn2.setBackground(ResourceDrawables.getDrawable2(activity, n));
                btn3.setBackground(ResourceDrawables.getDrawable2(activity, m));
                panel2.setVisibility(View.VISIBLE);
                panel3.setVisibility(View.VISIBLE);
        }
    }
}
