/*
 * Routes a checkbox or switch change to one of several screens or widgets, chosen by the kind code
 * given at construction. The target must be the object that kind expects, or the cast fails.
 * Several kinds store the checked state in preferences, some also copy it into a field, and the
 * rest update views directly.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.RoutinTeamActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 to 7 name specific targets, and any other value
     * treats target as a TextView.
     */
    public final int kind;
    public final Object target;

    public CheckChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                final BulkEditStopActivity bulkEditStopActivity = (BulkEditStopActivity) target;
                BulkStopAdapter stopAdapter = bulkEditStopActivity.stopAdapter;
                ArrayList items = (ArrayList) stopAdapter.items;
                int itemCount = items.size();
                // Every stop gets the new state, so the checkbox acts as select-all or clear-all;
                // the adapter refresh and the count update must follow.
                for (int i = 0; i < itemCount; i++) {
                    ((StopItem) items.get(i)).selected = isChecked;
                }
                stopAdapter.notifyChanged();
                bulkEditStopActivity.updateSelectedCount();
                return;
            case 1:
                final CaptureIntentActivity captureIntentActivity = (CaptureIntentActivity) target;
                // Route choices load only the first time the box is checked while none are held.
                if (isChecked && captureIntentActivity.routeReports == null) {
                    captureIntentActivity.loadRouteChoices();
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                captureIntentActivity.optionsLayout.setVisibility(isChecked ? 0 : 8);
                final View summaryView = captureIntentActivity.findViewById(R.id.background_sync_summary);
                // The summary is hidden first, so unchecking or a disallowed background sync
                // always leaves it hidden.
                summaryView.setVisibility(8);
                if (AppConfig.allowBackgroundSync && isChecked) {
                    summaryView.setVisibility(0);
                    summaryView.setOnClickListener(new CaptureClickListener(captureIntentActivity, 0));
                    return;
                }
                return;
            case 2:
                Chip chip = (Chip) target;
                // Forwards to the chip's own listener, if it has one, with the original button and
                // state.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.p0;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            case 3:
                ImportSearchActivity importSearchActivity = (ImportSearchActivity) target;
                // Both keys get the same value, so fast input mode and clearing autocomplete
                // switch on and off together.
                Prefs.putBoolean(importSearchActivity, "fastAddressInputMode", isChecked);
                Prefs.putBoolean(importSearchActivity, "clearAutocomplete", isChecked);
                importSearchActivity.fastAddressInputMode = isChecked;
                return;
            case 4:
                LocationIconOption option = (LocationIconOption) target;
                Prefs.putBoolean(option.context, "useCustomLocationIcon", isChecked);
                option.useCustomIcon = isChecked;
                return;
            case 5:
                Spinner spinner = (Spinner) target;
                // Checking the box disables the spinner and dims it to 40% opacity.
                spinner.setEnabled(!isChecked);
                spinner.setAlpha(isChecked ? 0.4f : 1.0f);
                return;
            case 6:
                RoutinTeamActivity routinTeamActivity = (RoutinTeamActivity) target;
                Prefs.putBoolean(routinTeamActivity, "hide_team_card", isChecked);
                return;
            case 7:
                RouteStopMapActivity routeStopMapActivity = ((SearchHolder) target).activity;
                // Same preference pair as kind 3, but nothing is copied into a field here.
                Prefs.putBoolean(routeStopMapActivity, "fastAddressInputMode", isChecked);
                Prefs.putBoolean(routeStopMapActivity, "clearAutocomplete", isChecked);
                return;
            default:
                TextView textView = (TextView) target;
                if (isChecked) {
                    // 16 is the strike-through paint flag: OR sets it, and -17 (all bits but 16)
                    // clears it, leaving the other flags as they were.
                    textView.setPaintFlags(textView.getPaintFlags() | 16);
                    return;
                } else {
                    textView.setPaintFlags(textView.getPaintFlags() & (-17));
                    return;
                }
        }
    }
}
