/*
 * One click listener serving three roles, chosen by constructor. Mode 0 opens a stop row's popup
 * menu, mode 1 toggles a stop's favourite flag, and mode 2 runs one of the stops tab's buttons
 * chosen by kind. Row listeners carry the owner, holder and stop and leave fragment null; tab
 * listeners carry fragment and kind and leave the rest null. Each path reads only its own fields.
 * The tab buttons work on state shared through StopFragment: the selection, the route reports, the
 * chosen report index, the open dialog, the colour filter and the activity launchers.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.StopFragment;

public final class StopClickListener implements View.OnClickListener {
    /**
     * onClick branches on this: 0 opens the menu, 2 runs a tab button, and 1 or any other value
     * toggles the favourite.
     */
    public final int mode;
    public final StopFavoriteContext owner;
    public final StopViewHolder viewHolder;
    public final Stop stop;
    /** The stops tab, for the kinds built with (fragment, kind); null for the row listeners. */
    public final StopFragment fragment;
    /**
     * Read only when mode is 2; the row constructors set it to 0.
     */
    public final int kind;

    /**
     * The stops tab's buttons: 0 add the selection to a route, 1 delete the selection, 2 clear
     * the selection, 3 the stops on the map, 4 pick the route in the add-to-route dialog, 5 clear
     * the search, 6 voice search, 7 colour filter, 8 favourites only, 9 the search bar, 10 new stop.
     */
    public StopClickListener(StopFragment fragment, int kind) {
        this.mode = 2;
        this.owner = null;
        this.viewHolder = null;
        this.stop = null;
        this.fragment = fragment;
        this.kind = kind;
    }

    /**
     * The two row constructors differ only in argument order: (owner, stop, holder) gives mode 1,
     * the favourite toggle, and (owner, holder, stop) gives mode 0, the menu. The parameter named
     * fragment is the row's view holder.
     */
    public StopClickListener(StopFavoriteContext owner, Stop stop, StopViewHolder fragment) {
        this.fragment = null;
        this.kind = 0;
        this.mode = 1;
        this.owner = owner;
        this.stop = stop;
        this.viewHolder = fragment;
    }

    /**
     * Mode 0: opens the row's popup menu.
     */
    public StopClickListener(StopFavoriteContext owner, StopViewHolder fragmentRef, Stop stop) {
        this.fragment = null;
        this.kind = 0;
        this.mode = 0;
        this.owner = owner;
        this.viewHolder = fragmentRef;
        this.stop = stop;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                StopViewHolder holder = viewHolder;
                Stop model = stop;
                StopFavoriteContext context = owner;
                // The menu is anchored at the row's action view, and its item listener gets the
                // same context, stop and holder.
                PopupMenu menu = new PopupMenu(context.hostContext, holder.actionView);
                menu.inflate(R.menu.menu_stop_item);
                menu.setOnMenuItemClickListener(new StopMenuItemListener(context, model, holder));
                menu.show();
                break;
            }
            case 2:
                onFragmentClick(view);
                break;
            default: {
                StopViewHolder holder = viewHolder;
                Stop model = stop;
                StopFavoriteContext context = owner;

                // The database task receives the new value explicitly and is only queued. The
                // in-memory flag and the star change at once, without waiting for the write.
                boolean updatedValue = !model.isFavorite();
                DB.runOnDbThread(new StopUpdateTask2(context, updatedValue, model));
                model.setFavorite(updatedValue);
                ImageView imgStar = holder.iconView;
                // The star and the message read the flag back after setFavorite. For example,
                // false becomes true, giving ic_favorite_on and the "added" message.
                imgStar.setImageResource(model.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);

                int resId = model.isFavorite() ? R.string.added_to_favorites : R.string.removed_from_favorites;
                AppUtils.showWarningFromRes(context.hostContext, resId);
            }
        }
    }

    private void onFragmentClick(View view) {
        StopFragment fragment = this.fragment;
        // Clicks after the fragment is detached are ignored, because requireActivity and
        // requireContext throw IllegalStateException when it is not attached.
        if (!fragment.isAdded()) {
            return;
        }
        switch (this.kind) {
            case 0: {
                // With nothing selected, an error toast is shown and no dialog opens.
                if (fragment.selectedStops.isEmpty()) {
                    AppUtils.showErrorToast(fragment.requireActivity(), R.string.no_stops_selected);
                    return;
                }
                // The same dialog as the map's: a new route (name and date) or an existing one.
                AppCompatDialog dialog = new AppCompatDialog(fragment.requireActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.activity_report_dialog);
                // The dialog's current window attributes are copied, then widened to full width
                // with height fitted to content.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                DialogUtils.copyWindowAttributes(dialog, layoutParams);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
                // Kept on the fragment so other code can reach the open dialog; the close button
                // clears it again.
                fragment.reportDialog = dialog;
                LinearLayout dateLayout = dialog.findViewById(R.id.date_layout);
                LinearLayout routeLayout = dialog.findViewById(R.id.route_layout);
                RadioButton rbExisting = dialog.findViewById(R.id.rb_production);
                RadioButton rbNew = dialog.findViewById(R.id.rb_route);
                Button btnClose = dialog.findViewById(R.id.btn_close);
                Button btnShow = dialog.findViewById(R.id.btn_show);
                TextView tvDatePicker = dialog.findViewById(R.id.tv_date_picker);
                TextView tvRoutePicker = dialog.findViewById(R.id.tv_driver_picker);
                EditText etName = dialog.findViewById(R.id.et_captions);
                // 6 is EditorInfo.IME_ACTION_DONE, and the editor listener is tied to the show
                // button.
                etName.setImeOptions(6);
                etName.setSingleLine();
                etName.setOnEditorActionListener(new EditorActionListener(btnShow, 1));
                // Loads route reports from 3000 days before today to 3000 days after, since the
                // second add of 6000 starts from the already shifted date.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -3000);
                Date start = cal.getTime();
                cal.add(Calendar.DATE, 6000);
                Date end = cal.getTime();
                fragment.routeReports = fragment.database.getRouteDao().getRouteReport(start, end);
                // The route picker reuses this class with kind 4.
                tvRoutePicker.setOnClickListener(new StopClickListener(fragment, 4));
                rbExisting.setOnCheckedChangeListener(new LayoutToggleListener(dateLayout, routeLayout, 0));
                rbNew.setOnCheckedChangeListener(new LayoutToggleListener(dateLayout, routeLayout, 1));
                // With no saved routes, the existing-route option is disabled and a new route is
                // forced; otherwise the first report is preselected and its title shown.
                if (fragment.routeReports.isEmpty()) {
                    rbExisting.setChecked(false);
                    rbExisting.setEnabled(false);
                    rbNew.setChecked(true);
                } else {
                    fragment.selectedReportIndex = 0;
                    fragment.updateReportTitle();
                }
                // The date field starts at today, in the app's date format.
                tvDatePicker.setText(AppUtils.getDateFormat(fragment.requireActivity()).format(Calendar.getInstance().getTime()));
                tvDatePicker.setOnClickListener(v -> AppUtils.showDatePickerDialog(fragment.requireActivity(), tvDatePicker, false, null));
                btnClose.setOnClickListener(v -> {
                    dialog.dismiss();
                    fragment.reportDialog = null;
                });
                btnShow.setOnClickListener(new ActionClickListener4(fragment, rbExisting, etName, tvDatePicker, dialog, 4));
                dialog.show();
                return;
            }
            case 1:
                if (fragment.selectedStops.isEmpty()) {
                    return;
                }
                // The message is the delete label followed by the count, e.g. the label plus "
                // (3)" for three selected stops.
                AppUtils.showConfirmDialog(fragment.requireActivity(), fragment.getString(R.string.delete),
                        fragment.getString(R.string.delete) + " (" + fragment.selectedStops.size() + ")",
                        new DialogClickHandler2(19, fragment));
                return;
            case 2:
                // The selection is cleared in place and the list redrawn; setSelectedStops then
                // receives the same, now empty, list.
                fragment.selectedStops.clear();
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.setSelectedStops(fragment.selectedStops);
                return;
            case 3:
                fragment.startActivity(new Intent(fragment.requireContext(), MapActivity.class));
                return;
            case 4: {
                ArrayList<Integer> selectedIndices = new ArrayList<>();
                // -1 means no report is chosen, and then the chooser gets no preselection.
                if (fragment.selectedReportIndex != -1) {
                    selectedIndices.add(Integer.valueOf(fragment.selectedReportIndex));
                }
                // The chooser's answer comes back to StopResultCallback 0.
                Intent intent = AppUtils.createRouteChooserIntent(fragment.requireContext(), new ArrayList<>(), fragment.routeReports, selectedIndices, false);
                fragment.addStopLauncher.launch(intent);
                return;
            }
            case 5:
                // Clearing the search also drops the colour filter before the search is reapplied.
                fragment.colorFilter = null;
                fragment.searchEditText.setText("");
                StopFragment.updateSearchState(fragment);
                return;
            case 6:
                // Any exception from building or launching the voice intent becomes an error toast
                // instead of a crash.
                try {
                    fragment.speechLauncher.launch(AppUtils.createVoiceIntent(fragment.requireActivity(), false));
                } catch (Exception ex) {
                    AppUtils.showErrorToast(fragment.requireActivity(), R.string.error_try_again);
                }
                return;
            case 7:
                // The picker opens on the current filter; the chosen colour is stored and the
                // search reapplied.
                AppUtils.showColorPicker(fragment.requireActivity(), fragment.colorFilter, color -> {
                    fragment.colorFilter = color;
                    StopFragment.updateSearchState(fragment);
                });
                return;
            case 8:
                // The favourites are counted first; none means the toggle only shows a message.
                DB.runOnDbThread(new StopRunnable(fragment, 2));
                return;
            case 9:
                // StopRunnable kind 1 is posted to the search field's queue to run after 100 ms.
                fragment.searchEditText.postDelayed(new StopRunnable(fragment, 1), 100L);
                return;
            // Kind 10, and any other unmatched kind, opens the new stop form.
            default: {
                Intent intent = new Intent(fragment.requireContext(), tr.com.brataro.android.activity.StopFormActivity.class);
                // The form's answer ("again" for one more stop) comes back to StopResultCallback 1.
                fragment.pickLocationLauncher.launch(intent);
                return;
            }
        }
    }
}
