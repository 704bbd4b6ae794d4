package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import tr.com.brataro.android.R;
import tr.com.brataro.android.fragment.RouteFragment;

/**
 * The route list's buttons: 0 the menu (share, sort, filter: the fragment's options items), 1 new
 * route, 2 the archived/active card, 3 and 4 the start and end date of the date filter, 5 show or
 * hide the filter rows, 6 clear every filter.
 */
public final class RouteFragmentClickListener implements View.OnClickListener {
    public final RouteFragment fragment;
    public final int kind;

    public RouteFragmentClickListener(RouteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RouteFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        switch (this.kind) {
            case 0: {
                PopupMenu menu = new PopupMenu(fragment.requireContext(), view);
                menu.inflate(R.menu.menu_route_list);
                menu.setOnMenuItemClickListener(fragment::onOptionsItemSelected);
                menu.show();
                return;
            }
            case 1:
                fragment.openRouteEditor(0L, "add");
                return;
            case 2:
                fragment.showArchived = !fragment.showArchived;
                fragment.updateArchivedVisibility();
                fragment.applyFilters();
                return;
            case 3:
            case 4:
                // The list is filtered again once the picker closes.
                AppUtils.showDatePickerDialog(fragment.requireActivity(), this.kind == 3 ? fragment.startDateView : fragment.endDateView, true,
                        dialog -> fragment.applyFilters());
                return;
            case 5: {
                int visibility = fragment.dateLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                fragment.dateLayout.setVisibility(visibility);
                fragment.filterLayout.setVisibility(visibility);
                return;
            }
            default:
                fragment.colorFilter = null;
                fragment.startDateView.setText(R.string.start_date);
                fragment.endDateView.setText(R.string.end_date);
                fragment.dateLayout.setVisibility(View.GONE);
                fragment.filterLayout.setVisibility(View.GONE);
                // Clearing the text runs the search watcher, which filters again as well.
                fragment.searchEditText.setText("");
                fragment.applyFilters();
                return;
        }
    }
}
