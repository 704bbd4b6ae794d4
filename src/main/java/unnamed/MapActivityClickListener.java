/*
 * One View.OnClickListener class serves many MapActivity buttons: the action code fixed at
 * construction picks a branch of onClick, which reads and writes the activity's fields directly.
 * Branches clear the stop selection, build the route report dialog, run or clear a stop search,
 * open the payment dialog or the route chooser, or toggle the favorites filter. Others center on
 * the last location, turn marker labels off or open the options dialog, show the selected stops,
 * or confirm deleting all stops. Cases 1 and 8 create further instances with codes 5 and 4 for
 * views inside their dialogs.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.markercluster.MarkerItem;

// Click-listener dispatcher for MapActivity
public final class MapActivityClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch: codes 0 to 9 have their own cases, and any other value falls
     * through to the delete-all confirmation.
     */
    public final int action;
    public final MapActivity activity;

    public MapActivityClickListener(MapActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MapActivity act = activity;
        switch (action) {
            case 0:
                // Clearing the selection, resetting the map padding to zero and hiding the bottom
                // bar together return the screen to its no-selection layout.
                act.selectedStopIds.clear();
                act.googleMap.setPadding(0, 0, 0, 0);
                act.updateTitle();
                act.bottomBar.setVisibility(View.GONE);
                return;
            case 1: {
                int mapMode = MapActivity.DEFAULT_MAP_MODE;
                AppCompatDialog dialog = new AppCompatDialog(act);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.activity_report_dialog);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // The dialog's window attributes are copied into new params, set to full width and
                // wrapped height, and written back to the window.
                DialogUtils.copyWindowAttributes(dialog, layoutParams);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
                act.routeReportDialog = dialog;
                LinearLayout dateLayout = dialog.findViewById(R.id.date_layout);
                LinearLayout routeLayout = dialog.findViewById(R.id.route_layout);
                RadioButton rbProduction = dialog.findViewById(R.id.rb_production);
                RadioButton rbRoute = dialog.findViewById(R.id.rb_route);
                Button btnClose = dialog.findViewById(R.id.btn_close);
                Button btnShow = dialog.findViewById(R.id.btn_show);
                TextView tvDatePicker = dialog.findViewById(R.id.tv_date_picker);
                TextView tvDriverPicker = dialog.findViewById(R.id.tv_driver_picker);
                EditText etCaptions = dialog.findViewById(R.id.et_captions);
                etCaptions.setImeOptions(6);
                // With a single-line field, the editor action is handled by an
                // EditorActionListener that is given the show button.
                etCaptions.setSingleLine();
                etCaptions.setOnEditorActionListener(new EditorActionListener(btnShow, 1));
                Calendar cal = Calendar.getInstance();
                // The same calendar moves back 3000 days and then forward 6000, so the report
                // query spans 3000 days on either side of now.
                cal.add(Calendar.DATE, -3000);
                Date start = cal.getTime();
                cal.add(Calendar.DATE, 6000);
                Date end = cal.getTime();
                // The reports are kept on the activity because case 5 later passes them to the
                // route chooser.
                act.routeReports = act.db.getRouteDao().getRouteReport(start, end);
                // The driver picker reuses this class with code 5, which opens the route chooser.
                tvDriverPicker.setOnClickListener(new MapActivityClickListener(act, 5));
                rbProduction.setOnCheckedChangeListener(new LayoutToggleListener(dateLayout, routeLayout, 0));
                rbRoute.setOnCheckedChangeListener(new LayoutToggleListener(dateLayout, routeLayout, 1));
                // With no reports, the production option is disabled and the route option is
                // forced on; otherwise the first report is preselected and its title is shown.
                if (act.routeReports.isEmpty()) {
                    rbProduction.setChecked(false);
                    rbProduction.setEnabled(false);
                    rbRoute.setChecked(true);
                } else {
                    act.reportIndex = 0;
                    act.updateReportTitle();
                }
                Calendar today = Calendar.getInstance();
                tvDatePicker.setText(AppUtils.getDateFormat(act).format(today.getTime()));
                tvDatePicker.setOnClickListener(new ClickHandler2(17, act, tvDatePicker));
                btnClose.setOnClickListener(new ClickHandler2(18, act, dialog));
                btnShow.setOnClickListener(new ActionClickListener4(act, rbProduction, etCaptions, tvDatePicker, dialog, 1));
                dialog.show();
                return;
            }
            case 2:
                // The progress bar is shown first; an empty query hides it again at once and skips
                // filtering.
                act.progressBar.setVisibility(View.VISIBLE);
                String query = act.searchField.getText().toString();
                if (query.isEmpty()) {
                    act.progressBar.setVisibility(View.GONE);
                    return;
                } else {
                    act.filterStops(query);
                    return;
                }
            case 3:
                // Only empties the search field; this branch does not refilter.
                act.searchField.setText("");
                return;
            case 4: {
                int mapMode = MapActivity.DEFAULT_MAP_MODE;
                AppUtils.showPaymentDialog(act, null, null, true);
                return;
            }
            case 5: {
                int mapMode = MapActivity.DEFAULT_MAP_MODE;
                ArrayList<Integer> selectedIndices = new ArrayList<>();
                int currentIndex = act.reportIndex;
                // A reportIndex of -1 is left out, which gives the chooser an empty preselection;
                // any other index is passed as the single preselected entry.
                if (currentIndex != -1) {
                    selectedIndices.add(Integer.valueOf(currentIndex));
                }
                Intent intent = AppUtils.createRouteChooserIntent(act, new ArrayList<>(), act.routeReports, selectedIndices, false);
                act.cameraLauncher.launch(intent);
                return;
            }
            case 6: {
                int mapMode = MapActivity.DEFAULT_MAP_MODE;
                try {
                    // The icon follows the old value, so turning the filter on shows ic_favorites
                    // and turning it off shows ic_favorites_off; the stops are then refiltered
                    // with the current search text.
                    boolean isFavorites = act.favoritesOnly;
                    act.favoritesOnly = !isFavorites;
                    act.locationButton.setImageResource(isFavorites ? R.drawable.ic_favorites_off : R.drawable.ic_favorites);
                    act.filterStops(act.searchField.getText().toString());
                    return;
                } catch (Exception e) {
                    // Any exception from the toggle or the refilter is printed and the click ends
                    // there.
                    e.printStackTrace();
                    return;
                }
            }
            case 7: {
                int mapMode = MapActivity.DEFAULT_MAP_MODE;
                // Nothing happens unless the permission check passes and the cluster manager has
                // been created.
                if (AppUtils.hasLocationPermission(act, 888888) && act.clusterManager != null) {
                    // The last known fix goes to MapActivityListener 4, which moves the map there.
                    com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(act).getLastLocation().addOnSuccessListener(act, new MapActivityListener(act, 4));
                    return;
                }
                return;
            }
            case 8: {
                int mapMode = MapActivity.DEFAULT_MAP_MODE;
                // When the flag is set, this click turns labels off. It restores the button's
                // look, clears the flag and the showLabelOnMarker preference, blanks every
                // clustered item's label and installs a new ClusterRenderer.
                if (AppConstants.isPremium) {
                    act.listButton.setBackgroundResource(R.drawable.round_button);
                    act.listButton.clearColorFilter();
                    AppConstants.isPremium = false;
                    PrefsHelper.putBoolean(act, "showLabelOnMarker", false);
                    for (MarkerItem item : (Collection<MarkerItem>) act.clusterRenderer.getAlgorithm().getItems()) {
                        item.setLabel("");
                    }
                    act.clusterRenderer.setRenderer(new ClusterRenderer(act, act, act.googleMap, act.clusterRenderer));
                    act.updateTitle();
                    return;
                }
                AppCompatDialog dialog2 = new AppCompatDialog(act);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(R.layout.activity_options_dialog);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                DialogUtils.copyWindowAttributes(dialog2, params);
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values that case 1 uses by name.
                params.width = -1;
                params.height = -2;
                TextView tvTitle = (TextView) DialogUtils.applyAttributesAndFind(dialog2, params, R.id.tv_title);
                AppUtils.loadSettings(act);
                // The title is shown only in non-debug builds, and clicking it reuses this class
                // with code 4 to open the payment dialog.
                tvTitle.setVisibility(!AppConstants.isDebugBuild ? View.VISIBLE : View.GONE);
                tvTitle.setOnClickListener(new MapActivityClickListener(act, 4));
                RadioGroup rg = dialog2.findViewById(R.id.options_radio_group);
                int actionCode = AppConstants.pendingActionCode;
                // Codes 0 to 3 preselect one of the four optimization options; any other value
                // leaves the group unchecked.
                if (actionCode == 0) {
                    rg.check(R.id.st_optimal);
                } else if (actionCode == 1) {
                    rg.check(R.id.st_optimal_distance);
                } else if (actionCode == 2) {
                    rg.check(R.id.st_optimal_km);
                } else if (actionCode == 3) {
                    rg.check(R.id.st_optimal_duration);
                }
                // The choice is staged in an AtomicInteger that starts from pendingActionCode and
                // is shared by the radio listener and the options button listener.
                AtomicInteger atomicPendingActionCode = new AtomicInteger();
                atomicPendingActionCode.set(AppConstants.pendingActionCode);
                rg.setOnCheckedChangeListener(new RadioCheckListener2(atomicPendingActionCode, 1));
                dialog2.findViewById(R.id.btn_close).setOnClickListener(new DismissOnClickListener(dialog2, 13));
                dialog2.findViewById(R.id.options_button).setOnClickListener(new ActionClickListener(9, act, dialog2, atomicPendingActionCode));
                dialog2.show();
                return;
            }
            case 9: {
                int mapMode = MapActivity.DEFAULT_MAP_MODE;
                ArrayList<Stop> selectedStops = new ArrayList<>();
                // Stops keep the order of act.stops and are picked by matching their sid against
                // the selected ids.
                for (Stop stop : (List<Stop>) act.stops) {
                    if (act.selectedStopIds.contains(stop.getSid())) {
                        selectedStops.add(stop);
                    }
                }
                act.showStopDialog(selectedStops, true);
                return;
            }
            default: {
                int mapMode = MapActivity.DEFAULT_MAP_MODE;
                // Codes not listed above, such as 10 and up or negative values, end here. They ask
                // for confirmation before deleting all stops, and MapConfirmListener with code 0
                // receives the OK.
                AppUtils.showConfirmDialog(act, act.getString(R.string.delete_all_stops), act.getString(R.string.ok), new MapConfirmListener(act, 0));
                return;
            }
        }
    }
}
