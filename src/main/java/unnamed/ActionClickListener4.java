/*
 * Handles clicks for several dialogs and settings rows. It picks one of six numbered actions by
 * kind, or a date-picker action for any other kind, and reads that action's inputs from five
 * untyped slots. The route actions add stops to or remove stops from a route through BL and the
 * route DAOs, then clear the route's shape flag and refresh the owning screen. The settings
 * actions write preferences and update views, or hand the saving work to the database thread. The
 * date action writes a formatted date into a text view. Each slot is cast when the click arrives,
 * so the constructor arguments must match the kind.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.StopFragment;
import tr.com.brataro.android.model.markercluster.MarkerItem;

public final class ActionClickListener4 implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int kind;
    /**
     * Owning activity, fragment or holder for each action; for any kind outside 0 to 5 it must be
     * the DatePicker.
     */
    public final Object target;
    /**
     * Second input: a marker, a radio button, a checkbox or a status view, or the Context used for
     * date formatting in the date action.
     */
    public final Object subject;
    /**
     * Holds the dialog to dismiss in most actions but a LinearLayout in kinds 2 and 3, which works
     * because both dialogs and views implement KeyEvent.Callback.
     */
    public final KeyEvent.Callback callbackView;
    /**
     * A Button, EditText or CheckBox depending on kind; in kind 3 it is the view hidden while
     * saving, and in the date action it receives the formatted date.
     */
    public final TextView textView;
    public final Object extra;

    /**
     * The caller picks the kind and must pass objects that match the casts in that kind's branch
     * of onClick.
     */
    public ActionClickListener4(Object target, Object subject, TextView textView, Object extra, KeyEvent.Callback callbackView, int kind) {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
        this.textView = textView;
        this.extra = extra;
        this.callbackView = callbackView;
    }

    /**
     * Fixes kind 5 and stores the dialog in callbackView, the floating-button checkbox in textView
     * and the continuation in extra, which are the slots case 5 reads back.
     */
    public ActionClickListener4(MapHolder mapHolder, CheckBox hideDialogCheckBox, AppCompatDialog dialog, CheckBox floatingButtonCheckBox,
                                RouteStopTask2 onContinue) {
        this.kind = 5;
        this.target = mapHolder;
        this.subject = hideDialogCheckBox;
        this.callbackView = dialog;
        this.textView = floatingButtonCheckBox;
        this.extra = onContinue;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TextView textView = this.textView;
        KeyEvent.Callback callback = this.callbackView;
        Object extra = this.extra;
        Object subject = this.subject;
        Object target = this.target;
        switch (i) {
            case 0:
                // Toggles one map marker's stop onto or off the route being edited.
                AddStopFromMapActivity addStopFromMapActivity = (AddStopFromMapActivity) target;
                MarkerItem markerItem = (MarkerItem) subject;
                Button button = (Button) textView;
                ArrayList<MarkerItem> markerItems = (ArrayList) extra;
                AppCompatDialog appDialog = (AppCompatDialog) callback;
                ArrayList<MarkerItem> addedMarkers = addStopFromMapActivity.countryMarkers;
                // Set before any branch, so the activity reports a change even if the add fails
                // later.
                addStopFromMapActivity.resultChanged = true;
                // Adds only when the stop is not yet on the route and the route holds fewer than
                // 300 stops. With exactly 300 stops and a new stop, neither this test nor the
                // removal test passes, and the limit error below is shown.
                if (addStopFromMapActivity.database.getRouteStopsDao().routeStopsIsExist(markerItem.getSid(), addStopFromMapActivity.routeId) == 0
                        && addStopFromMapActivity.database.getRouteStopsDao().getRouteStopCount(addStopFromMapActivity.routeId) < 300) {
                    Stop stop = addStopFromMapActivity.database.getStopDao().getStop(markerItem.getSid());
                    try {
                        // On failure the error is shown and the method returns before the button,
                        // marker and cluster are touched, so the UI stays as it was.
                        BL.addRouteStopToRoute(addStopFromMapActivity, null, stop, addStopFromMapActivity.routeId, false);
                    } catch (Exception e) {
                        AppUtils.showErrorMessage(addStopFromMapActivity, e.getMessage());
                        return;
                    }
                    button.setText(addStopFromMapActivity.getString(R.string.remove_from_route));
                    button.setBackground(addStopFromMapActivity.getDrawable(R.drawable.bg_button_accent));
                    addedMarkers.add(markerItem);
                    markerItem.setAdded(true);
                    // Avoids a duplicate id when the list already holds this stop.
                    if (!addStopFromMapActivity.routeStopIds.contains(markerItem.getSid())) {
                        addStopFromMapActivity.routeStopIds.add(Long.valueOf(markerItem.getSid()));
                    }
                    addStopFromMapActivity.refreshStopList();
                    AppUtils.showInfoMessage(addStopFromMapActivity, addStopFromMapActivity.getString(R.string.tap_map_to_add));
                    // A dialog listing several nearby markers stays open so the others can be
                    // toggled; a single-marker dialog closes after the change.
                    if (markerItems.size() == 1) {
                        appDialog.dismiss();
                    }
                } else if (addStopFromMapActivity.database.getRouteStopsDao().routeStopsIsExist(markerItem.getSid(), addStopFromMapActivity.routeId) != 0) {
                    // The stop is already on the route: its row is deleted, the route's stop count
                    // is recomputed and the shape flag is cleared.
                    RouteStop routeStopByStopId = addStopFromMapActivity.database.getRouteStopsDao().getRouteStopByStopId(markerItem.getSid(), addStopFromMapActivity.routeId);
                    button.setText(addStopFromMapActivity.getString(R.string.add_to_route));
                    button.setBackground(addStopFromMapActivity.getDrawable(R.drawable.bg_button_secondary));
                    addStopFromMapActivity.database.getRouteStopsDao().deleteRouteStop(routeStopByStopId);
                    addStopFromMapActivity.database.getRouteDao().updateRouteStopCount(routeStopByStopId.getRouteId());
                    addedMarkers.remove(markerItem);
                    addStopFromMapActivity.routeStopIds.remove(Long.valueOf(markerItem.getSid()));
                    addStopFromMapActivity.database.getRouteDao().updateRouteShapeValid(0, addStopFromMapActivity.routeId);
                    markerItem.setAdded(false);
                    addStopFromMapActivity.refreshStopList();
                    AppUtils.showToastInfo(addStopFromMapActivity, addStopFromMapActivity.getString(R.string.stop_removed));
                    if (markerItems.size() == 1) {
                        appDialog.dismiss();
                    }
                } else {
                    AppUtils.showErrorMessage(addStopFromMapActivity, addStopFromMapActivity.getString(R.string.error_stop_limit, 300));
                }
                // Reached after an add, a removal or the limit error. Re-clustering redraws the
                // marker with its new added state, and any exception it throws is ignored.
                addStopFromMapActivity.markerClusterer.updateItem(markerItem);
                try {
                    addStopFromMapActivity.markerClusterer.cluster();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                // Adds every selected map stop to either an existing route or a newly created one.
                MapActivity mapActivity = (MapActivity) target;
                RadioButton existingRouteRadio = (RadioButton) subject;
                EditText routeNameInput = (EditText) textView;
                TextView dateView = (TextView) extra;
                AppCompatDialog routeDialog = (AppCompatDialog) callback;
                ArrayList<Long> selectedStopIds = mapActivity.selectedStopIds;
                // With nothing selected there is nothing to add, so only an error toast is shown.
                if (selectedStopIds.isEmpty()) {
                    AppUtils.showErrorToast(mapActivity, R.string.error_try_again);
                    return;
                }
                long routeId = -1;
                if (existingRouteRadio.isChecked()) {
                    int reportIndex = mapActivity.reportIndex;
                    // A reportIndex of -1 means no existing route has been picked in the list.
                    if (reportIndex == -1) {
                        AppUtils.showErrorToast(mapActivity, R.string.error_try_again);
                        return;
                    }
                    routeId = ((RouteReport) mapActivity.routeReports.get(reportIndex)).getRoute().getRid();
                } else {
                    Route route = new Route();
                    route.setName(routeNameInput.getText().toString().trim());
                    // The typed name wins; a blank entry such as "  " trims to empty, so the date
                    // text becomes the name.
                    if (route.getName().isEmpty()) {
                        route.setName(dateView.getText().toString().trim());
                    }
                    // The date text is parsed with AppUtils.getDateFormat, the same format the
                    // date action writes with.
                    route.setRouteDate(AppUtils.parseDateWith(dateView.getText().toString(), AppUtils.getDateFormat(mapActivity)));
                    route.setRouteCountry(PrefsHelper.getString2(mapActivity, "country", ""));
                    route.setRouteCountryCode(PrefsHelper.getString2(mapActivity, "country_code", ""));
                    route.setCreatedDate(new Date());
                    // The value insertRoute returns is used as the new route's id.
                    routeId = mapActivity.db.getRouteDao().insertRoute(route);
                }
                StringBuilder sb = new StringBuilder();
                int size = selectedStopIds.size();
                int index = 0;
                int addedCount = 0;
                // Each stop is added separately, so one failure does not stop the rest, and error
                // messages are joined with no separator. For example, three stops where the second
                // throws give addedCount 2 and one shown error, and the success path still runs.
                while (index < size) {
                    Long element = selectedStopIds.get(index);
                    index++;
                    Long stopId = element;
                    try {
                        BL.addRouteStopToRoute(mapActivity, null, mapActivity.db.getStopDao().getStop(stopId), routeId, false);
                        addedCount++;
                    } catch (Exception e) {
                        sb.append(e.getMessage());
                    }
                }
                if (sb.length() > 0) {
                    AppUtils.showErrorMessage(mapActivity, sb.toString());
                }
                // Runs only if at least one stop was added: it clears the shape flag, closes and
                // forgets the dialog, empties the selection and refreshes the bar and title. If no
                // stop was added, the dialog stays open.
                if (addedCount > 0) {
                    mapActivity.db.getRouteDao().updateRouteShapeValid(0, routeId);
                    routeDialog.dismiss();
                    mapActivity.routeReportDialog = null;
                    selectedStopIds.clear();
                    mapActivity.updateSelectionBar();
                    mapActivity.updateTitle();
                    AppUtils.showInfoMessage(mapActivity, String.format(Locale.getDefault(), "", Integer.valueOf(addedCount), mapActivity.getString(R.string.stops_added_label)));
                    // Passes an OpenRouteAction for this routeId as the confirm action.
                    AppUtils.showConfirmDialog(mapActivity, mapActivity.getString(R.string.error), mapActivity.getString(R.string.open_route_confirm), new OpenRouteAction(mapActivity, routeId, 0));
                    return;
                }
                return;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                // Address-book search toggle; at least one of address-book results and geocode
                // results must stay enabled.
                CheckBox addressBookCheckBox = (CheckBox) subject;
                CheckBox geocodeCheckBox = (CheckBox) textView;
                TextView warningView = (TextView) extra;
                LinearLayout addressBookOptions = (LinearLayout) callback;
                String[] keys = SettingsActivity.searchIncludeKeys;
                boolean isChecked = addressBookCheckBox.isChecked();
                // If both would be off, geocode results are turned back on and saved, and a
                // warning is shown; otherwise any warning is hidden.
                if (isChecked || geocodeCheckBox.isChecked()) {
                    warningView.setVisibility(View.GONE);
                } else {
                    geocodeCheckBox.setChecked(true);
                    PrefsHelper.putBoolean(settingsActivity, "searchIncludeGeocodeResults", true);
                    AppConstants.notificationsEnabled = true;
                    warningView.setText(R.string.warning_location_inaccurate);
                    warningView.setVisibility(View.VISIBLE);
                }
                // Saved in every case, and the address-book options row is visible only while the
                // box is checked.
                PrefsHelper.putBoolean(settingsActivity, "searchIncludeAddressBookResults", isChecked);
                AppConstants.autoSyncEnabled = isChecked;
                addressBookOptions.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                return;
            case 3:
                SettingsActivity syncSettingsActivity = (SettingsActivity) target;
                TextView statusView = (TextView) subject;
                ProgressBar progressBar = (ProgressBar) extra;
                LinearLayout syncRow = (LinearLayout) callback;
                String[] syncKeys = SettingsActivity.searchIncludeKeys;
                // Shows a saving status and a progress bar, hides textView and makes the row
                // unclickable, so no second save can start while the DeferredAction runs on the
                // database thread.
                statusView.setText(R.string.status_saving);
                textView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                syncRow.setClickable(false);
                final Context applicationContext = syncSettingsActivity.getApplicationContext();
                DB.runOnDbThread(new DeferredAction(syncSettingsActivity, applicationContext, statusView, textView, progressBar, syncRow, 1));
                return;
            case 4:
                // Same add-to-route flow as kind 1, started from the stop list; on success it
                // opens the route's map screen instead of asking.
                StopFragment stopFragment = (StopFragment) target;
                RadioButton existingRouteButton = (RadioButton) subject;
                EditText nameInput = (EditText) textView;
                TextView routeDateView = (TextView) extra;
                AppCompatDialog reportDialog = (AppCompatDialog) callback;
                // requireActivity is called throughout and throws when the fragment is not
                // attached, so a detached fragment does nothing.
                if (stopFragment.isAdded()) {
                    ArrayList<Long> selectedStops = stopFragment.selectedStops;
                    if (selectedStops.isEmpty()) {
                        AppUtils.showErrorToast(stopFragment.requireActivity(), R.string.error_try_again);
                        return;
                    }
                    long targetRouteId = -1;
                    if (existingRouteButton.isChecked()) {
                        int selectedIndex = stopFragment.selectedReportIndex;
                        if (selectedIndex == -1) {
                            AppUtils.showErrorToast(stopFragment.requireActivity(), R.string.error_try_again);
                            return;
                        }
                        targetRouteId = ((RouteReport) stopFragment.routeReports.get(selectedIndex)).getRoute().getRid();
                    } else {
                        Route newRoute = new Route();
                        newRoute.setName(nameInput.getText().toString().trim());
                        if (newRoute.getName().isEmpty()) {
                            newRoute.setName(routeDateView.getText().toString().trim());
                        }
                        newRoute.setRouteDate(AppUtils.parseDateWith(routeDateView.getText().toString(), AppUtils.getDateFormat(stopFragment.requireActivity())));
                        newRoute.setRouteCountry(PrefsHelper.getString2(stopFragment.requireActivity(), "country", ""));
                        newRoute.setRouteCountryCode(PrefsHelper.getString2(stopFragment.requireActivity(), "country_code", ""));
                        newRoute.setCreatedDate(new Date());
                        targetRouteId = stopFragment.database.getRouteDao().insertRoute(newRoute);
                    }
                    StringBuilder failures = new StringBuilder();
                    int stopCount = selectedStops.size();
                    int position = 0;
                    int addedStops = 0;
                    while (position < stopCount) {
                        Long entry = selectedStops.get(position);
                        position++;
                        Long selectedStopId = entry;
                        try {
                            BL.addRouteStopToRoute(stopFragment.requireActivity(), null, stopFragment.database.getStopDao().getStop(selectedStopId), targetRouteId, false);
                            addedStops++;
                        } catch (Exception e) {
                            failures.append(e.getMessage());
                        }
                    }
                    if (failures.length() > 0) {
                        AppUtils.showErrorMessage(stopFragment.requireActivity(), failures.toString());
                    }
                    // Unlike kind 1, the selection is not cleared here; the main activity switches
                    // to tab 2 and the route map opens with the routeID and reCreate extras.
                    if (addedStops > 0) {
                        stopFragment.database.getRouteDao().updateRouteShapeValid(0, targetRouteId);
                        reportDialog.dismiss();
                        stopFragment.reportDialog = null;
                        AppUtils.showInfoMessage(stopFragment.requireActivity(), String.format(Locale.getDefault(), "", Integer.valueOf(addedStops), stopFragment.getString(R.string.stops_added_label)));
                        ((MainActivity) stopFragment.requireActivity()).selectTab(2, null);
                        Intent intent = new Intent(stopFragment.requireActivity(), RouteStopMapActivity.class);
                        intent.putExtra("routeID", targetRouteId);
                        intent.putExtra("reCreate", true);
                        stopFragment.requireActivity().startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Closes the start-route features dialog and decides whether the navigation
                // floating button is turned on before continuing.
                MapHolder mapHolder = (MapHolder) target;
                CheckBox hideDialogCheckBox = (CheckBox) subject;
                AppCompatDialog featuresDialog = (AppCompatDialog) callback;
                CheckBox floatingButtonCheckBox = (CheckBox) textView;
                RouteStopTask2 onContinue = (RouteStopTask2) extra;
                RouteStopMapActivity routeStopMapActivity = mapHolder.activity;
                // The hide choice is saved before the dialog closes, whichever path follows.
                PrefsHelper.putBoolean(routeStopMapActivity, "hideStartRouteFeaturesDialog", hideDialogCheckBox.isChecked());
                featuresDialog.dismiss();
                // Unchecked: the button preference is saved as false and the flow continues at
                // once. Checked with overlay permission: it is saved as true and the flow
                // continues. Checked without permission: nothing is saved yet; the activity is
                // flagged as pending and a permission prompt is shown, holding a TaskRunnable3
                // that carries the continuation.
                if (!floatingButtonCheckBox.isChecked()) {
                    PrefsHelper.putBoolean(routeStopMapActivity, "navigationFloatingButton", false);
                    onContinue.run();
                } else if (Settings.canDrawOverlays(routeStopMapActivity)) {
                    PrefsHelper.putBoolean(routeStopMapActivity, "navigationFloatingButton", true);
                    onContinue.run();
                } else {
                    routeStopMapActivity.infoButtonPending = true;
                    routeStopMapActivity.navigationController.showOverlayPermissionPrompt(null, new TaskRunnable3(18, mapHolder, onContinue));
                }
                return;
            default:
                // Any other kind writes the picked date into textView.
                DatePicker datePicker = (DatePicker) target;
                Context context = (Context) subject;
                DateChangeListener dateChangeListener = (DateChangeListener) extra;
                AppCompatDialog dateDialog = (AppCompatDialog) callback;
                try {
                    Calendar instance = Calendar.getInstance();
                    // DatePicker months are zero-based like Calendar's, so they pass straight
                    // through; the time-of-day fields keep the current time.
                    instance.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    textView.setText(AppUtils.getDateFormat(context).format(instance.getTime()));
                    // The listener is optional; a null listener is skipped.
                    if (dateChangeListener != null) {
                        dateChangeListener.onDateChanged();
                    }
                    dateDialog.dismiss();
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
        }
    }
}
