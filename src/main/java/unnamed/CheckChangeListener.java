package unnamed;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Stop;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object extra;
    public final int kind;
    public final Object target;

    public CheckChangeListener(int mode, Object adapterRef, Object itemListHolder) {
        this.kind = mode;
        this.target = adapterRef;
        this.extra = itemListHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // kind selects which screen this listener serves
        switch (this.kind) {
            case 0:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) this.target;
                ((ItemListHolder) this.extra).expanded = isChecked;
                StopAdapterCallback callback = (StopAdapterCallback) multiTypeAdapter.extra;
                if (callback != null) {
                    callback.activity.updateSelectedCount();
                    return;
                }
                return;
            case 1:
                StopDuplicateAdapter stopDuplicateAdapter = (StopDuplicateAdapter) this.target;
                ((StopGroup) this.extra).selected = isChecked;
                IndexedCallback indexedCallback = stopDuplicateAdapter.listener;
                if (indexedCallback != null) {
                    ((DedupeStopActivity) indexedCallback.activity).updateGroupState();
                    return;
                }
                return;
            case 2:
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
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                CheckBox checkBox2 = (CheckBox) this.extra;
                if (settingsActivity.settingsLoaded) {
                    return;
                }
                new AlertDialog.Builder(settingsActivity).setTitle(R.string.warning_text).setMessage(R.string.reverse_stop_no_reverse).setCancelable(false).setPositiveButton(R.string.yes_text, new SettingsDialogClickListener(settingsActivity, isChecked, 0)).setNegativeButton(R.string.cancel_text, new CheckBoxRevertListener(settingsActivity, checkBox2, isChecked)).show();
                return;
            default:
                StopSelectionAdapter selectionAdapter = (StopSelectionAdapter) this.target;
                Stop stop = (Stop) this.extra;
                ArrayList list = selectionAdapter.stopIds;
                if (isChecked) {
                    list.add(Long.valueOf(stop.getSid()));
                } else {
                    list.remove(Long.valueOf(stop.getSid()));
                }
                selectionAdapter.updater.onSelectionChanged(list);
                return;
        }
    }
}
