/*
 * Linear layout manager for a MaterialCalendar that smooth-scrolls with a CalendarSmoothScroller
 * and sizes extra layout space from the calendar's m1_2 view. E0 starts a smooth scroll to the
 * requested position. H0 writes the same value into both array slots: the view's width when
 * orientation is 0, otherwise its height.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarLayoutManager extends LinearLayoutManager {

    public final MaterialCalendar calendar;

    public final int orientation;

    public CalendarLayoutManager(MaterialCalendar materialCalendar, int base, int orientation) {
        super(base);
        this.calendar = materialCalendar;
        this.orientation = orientation;
    }

    @Override
    public final void E0(RecyclerView recyclerView, int i) {
        // A fresh scroller per call, aimed at position i and handed to F0 to run.
        CalendarSmoothScroller smoothScroller = new CalendarSmoothScroller(recyclerView.getContext());
        smoothScroller.targetPosition = i;
        F0(smoothScroller);
    }

    @Override
    public final void H0(RecyclerState state, int[] iArr) {
        // This orientation is the one passed to the constructor, separate from the base value
        // given to super.
        if (this.orientation == 0) {
            iArr[0] = this.calendar.m1_2.getWidth();
            iArr[1] = this.calendar.m1_2.getWidth();
        } else {
            iArr[0] = this.calendar.m1_2.getHeight();
            iArr[1] = this.calendar.m1_2.getHeight();
        }
    }
}
