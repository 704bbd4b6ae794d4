/*
 * Handles check-box changes for many screens from one class: the integer kind, together with which
 * constructor built the listener, picks the branch and fixes the runtime types of target and
 * extra. The three-argument constructor leads to onCheckedChanged's own switch, mostly per-row
 * selection in lists and settings toggles; the two-argument one leads to onTargetCheckedChanged,
 * where no second object is passed. Branches write the new state into a row object, an activity
 * field, stored preferences or the database, and some then refresh a count, a view or a dialog. A
 * kind paired with a target of the wrong type fails with a ClassCastException on the first change.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.RoutinTeamActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Stop;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Second object for the three-argument form: ItemListHolder for kind 0, StopGroup for 1, the
     * CheckBox itself for 2 and 3, a Stop for any other kind; null in the two-argument form.
     */
    public final Object extra;
    public final int kind;
    /**
     * Object the branch acts on; its required type depends on kind and on the constructor, e.g.
     * MultiTypeAdapter for kind 0 here but BulkEditStopActivity for kind 0 of the two-argument
     * form.
     */
    public final Object target;

    /** True for the listeners built with a kind and a target alone (see onTargetCheckedChanged). */
    public final boolean targetOnly;

    /**
     * Builds a listener routed through onCheckedChanged's own switch; extra must match kind as
     * described on that field.
     */
    public CheckChangeListener(int mode, Object adapterRef, Object itemListHolder) {
        this.kind = mode;
        this.target = adapterRef;
        this.extra = itemListHolder;
        this.targetOnly = false;
    }

    /**
     * The second set of merged listeners (the first commit keeps them in CheckChangeListener.2.java
     * under the same class name): kind picks the branch and fixes the runtime type of target.
     */
    public CheckChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.extra = null;
        this.targetOnly = true;
    }

    /**
     * Called by the button on every toggle; targetOnly listeners are sent on at once, so the two
     * numbering schemes for kind never mix.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (this.targetOnly) {
            onTargetCheckedChanged(compoundButton, isChecked);
            return;
        }
        // kind selects which screen this listener serves
        switch (this.kind) {
            case 0:
                // Row selection in a list: the row holder's expanded flag stores the check state,
                // then the adapter's extra callback, when set, asks its activity to recount
                // selected items.
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.target;
                ((ItemListHolder) this.extra).expanded = isChecked;
                StopAdapterCallback callback = (StopAdapterCallback) multiTypeAdapter.extra;
                if (callback != null) {
                    callback.activity.updateSelectedCount();
                    return;
                }
                return;
            case 1:
                // Marks a whole duplicate group as selected or not, then lets the dedupe screen
                // refresh its group state through the adapter's listener, if one is set.
                StopDuplicateAdapter stopDuplicateAdapter = (StopDuplicateAdapter) this.target;
                ((StopGroup) this.extra).selected = isChecked;
                IndexedCallback indexedCallback = stopDuplicateAdapter.listener;
                if (indexedCallback != null) {
                    ((DedupeStopActivity) indexedCallback.target).updateGroupState();
                    return;
                }
                return;
            case 2:
                // Time-window toggle: only when the route is already optimized is the new value (1
                // on, 0 off) applied, both to the in-memory route and to the stored route row,
                // keeping the two in step.
                OptimizeActivity optimizeActivity = (OptimizeActivity) this.target;
                CheckBox checkBox = (CheckBox) this.extra;
                if (optimizeActivity.alreadyOptimized) {
                    Route route = optimizeActivity.route;
                    if (isChecked) {
                        route.setTimeWindow(1);
                        optimizeActivity.database.getRouteDao().updateRouteTimeWindow(1, optimizeActivity.routeId);
                        return;
                    } else {
                        route.setTimeWindow(0);
                        optimizeActivity.database.getRouteDao().updateRouteTimeWindow(0, optimizeActivity.routeId);
                        return;
                    }
                }
                // Not available yet: revert the box and offer the upgrade
                checkBox.setChecked(false);
                AppUtils.showPaymentDialog(optimizeActivity, null, null, false);
                return;
            case 3:
                // Returns at once while settingsLoaded is true; otherwise the warning dialog
                // decides the outcome.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                CheckBox checkBox2 = (CheckBox) this.extra;
                if (settingsActivity.settingsLoaded) {
                    return;
                }
                // Non-cancelable, so the user must choose: Yes hands the new value to
                // SettingsDialogClickListener, Cancel gives the box and the value to
                // CheckBoxRevertListener.
                new AlertDialog.Builder(settingsActivity).setTitle(R.string.warning_text).setMessage(R.string.reverse_stop_no_reverse).setCancelable(false).setPositiveButton(R.string.yes_text, new SettingsDialogClickListener(settingsActivity, isChecked, 0)).setNegativeButton(R.string.cancel_text, new CheckBoxRevertListener(settingsActivity, checkBox2, isChecked)).show();
                return;
            default:
                // Any kind other than 0 to 3: stop selection. Ids are boxed to Long so remove
                // takes the object overload rather than an index; add does not check for an
                // existing entry and remove drops only the first match, so checking the same stop
                // twice without an uncheck leaves it in twice. The whole list is then handed to
                // the fragment.
                StopFavoriteContext selectionAdapter = (StopFavoriteContext) this.target;
                Stop stop = (Stop) this.extra;
                ArrayList list = selectionAdapter.selectedStops;
                if (isChecked) {
                    list.add(Long.valueOf(stop.getSid()));
                } else {
                    list.remove(Long.valueOf(stop.getSid()));
                }
                selectionAdapter.fragment.setSelectedStops(list);
                return;
        }
    }

    /**
     * Branches for listeners built with only a target; kind numbers here are separate from those
     * in onCheckedChanged.
     */
    private void onTargetCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Select-all: writes the same state into every row holder, then redraws the whole
                // list once and updates the selected count.
                final BulkEditStopActivity bulkEditStopActivity = (BulkEditStopActivity) target;
                MultiTypeAdapter stopAdapter = bulkEditStopActivity.stopAdapter;
                ArrayList items = (ArrayList) stopAdapter.items;
                int itemCount = items.size();
                for (int i = 0; i < itemCount; i++) {
                    ((ItemListHolder) items.get(i)).expanded = isChecked;
                }
                stopAdapter.notifyDataSetChanged();
                bulkEditStopActivity.updateSelectedCount();
                return;
            case 1:
                // Route choices load only the first time the box is checked, while routeReports is
                // still null.
                final CaptureIntentActivity captureIntentActivity = (CaptureIntentActivity) target;
                if (isChecked && captureIntentActivity.routeReports == null) {
                    captureIntentActivity.loadRouteChoices();
                }
                captureIntentActivity.optionsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // The summary is hidden first, so unchecking, or the flag being off, leaves it
                // hidden; it is shown with a click handler only when both the flag and the check
                // are on.
                final View summaryView = captureIntentActivity.findViewById(R.id.background_sync_summary);
                summaryView.setVisibility(View.GONE);
                if (AppConstants.allowBackgroundSync && isChecked) {
                    summaryView.setVisibility(View.VISIBLE);
                    summaryView.setOnClickListener(new CaptureClickListener(captureIntentActivity, 0));
                    return;
                }
                return;
            case 2:
                // A piece of material's Chip (it forwards the change to the chip's own listener);
                // the library's Chip does that itself, and no app code builds this kind.
                return;
            case 3:
                // Both preferences are saved with the same value and the field is updated, so the
                // running screen follows without rereading preferences.
                ImportSearchActivity importSearchActivity = (ImportSearchActivity) target;
                Prefs.putBoolean(importSearchActivity, "fastAddressInputMode", isChecked);
                Prefs.putBoolean(importSearchActivity, "clearAutocomplete", isChecked);
                importSearchActivity.fastAddressInputMode = isChecked;
                return;
            case 4:
                // Saves the choice in the activity's preferences and mirrors it on the controller.
                MapLayerController option = (MapLayerController) target;
                Prefs.putBoolean(option.activity, "useCustomLocationIcon", isChecked);
                option.useCustomLocationIcon = isChecked;
                return;
            case 5:
                // Checking disables the spinner and dims it to 40% opacity; unchecking restores it
                // to full opacity.
                Spinner spinner = (Spinner) target;
                spinner.setEnabled(!isChecked);
                spinner.setAlpha(isChecked ? 0.4f : 1.0f);
                return;
            case 6:
                RoutinTeamActivity routinTeamActivity = (RoutinTeamActivity) target;
                Prefs.putBoolean(routinTeamActivity, "hide_team_card", isChecked);
                return;
            case 7:
                // Writes the same two preferences as kind 3, but through the map activity and with
                // no field update.
                RouteStopMapActivity routeStopMapActivity = ((MapHolder) target).activity;
                Prefs.putBoolean(routeStopMapActivity, "fastAddressInputMode", isChecked);
                Prefs.putBoolean(routeStopMapActivity, "clearAutocomplete", isChecked);
                return;
            default:
                // Any kind past 7: toggles bit 16 of the text's paint flags. -17 equals ~16, so
                // the else branch clears only that bit, e.g. flags 81 (64+16+1) become 65, while
                // the OR leaves 81 unchanged and turns 65 into 81.
                TextView textView = (TextView) target;
                if (isChecked) {
                    textView.setPaintFlags(textView.getPaintFlags() | 16);
                    return;
                } else {
                    textView.setPaintFlags(textView.getPaintFlags() & (-17));
                    return;
                }
        }
    }
}
