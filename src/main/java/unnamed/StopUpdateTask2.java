/*
 * Runnable with two jobs chosen by constructor. Kind 0 writes a stop's favorite flag to the
 * database. Kind 1 completes a stop form save on StopFormActivity: it re-enables the buttons,
 * applies the selected coordinates, builds the result intent, and then either finishes the
 * activity or shows a geocode credit warning dialog that keeps it open. target and payload are
 * stored as Object and cast in run according to kind.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.content.Intent;
import android.text.Html;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;

public final class StopUpdateTask2 implements Runnable {
    /**
     * 0 selects the favorite update; any other value takes the form path, and the constructors
     * only ever set 0 or 1.
     */
    public final int kind;
    public final Object target;
    /**
     * In kind 0 this is the favorite value written; in kind 1 it decides, together with fromCode,
     * whether the "again" extra is set.
     */
    public final boolean flag;
    public final Object payload;

    public StopUpdateTask2(StopFormActivity stopFormActivity, Intent intent, boolean z) {
        this.kind = 1;
        this.target = stopFormActivity;
        this.payload = intent;
        this.flag = z;
    }

    public StopUpdateTask2(StopFavoriteContext stopFavoriteContext, boolean z, Stop stop) {
        this.kind = 0;
        this.target = stopFavoriteContext;
        this.flag = z;
        this.payload = stop;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                StopFavoriteContext stopFavoriteContext = (StopFavoriteContext) obj2;
                Stop stop = (Stop) obj;
                // The stop's sid picks the row, and flag becomes its new favorite value.
                DB.getDatabase(stopFavoriteContext.context).getStopDao().updateStopFavorite(z, stop.getSid());
                return;
            default:
                StopFormActivity stopFormActivity = (StopFormActivity) obj2;
                Intent intent = (Intent) obj;
                // Undoes the saving state: the progress view is hidden and both buttons are
                // enabled again with their normal backgrounds.
                stopFormActivity.savingProgress.setVisibility(View.GONE);
                stopFormActivity.saveButton.setEnabled(true);
                stopFormActivity.geocodeButton.setEnabled(true);
                stopFormActivity.saveButton.setBackground(stopFormActivity.getDrawable(R.drawable.bg_button_primary));
                stopFormActivity.geocodeButton.setBackground(stopFormActivity.getDrawable(R.drawable.bg_button_secondary));
                LatLng latLng = stopFormActivity.selectedLatLng;
                // selectedLatLng must be set before this runs, since its fields are read directly.
                stopFormActivity.updateCoordinates(latLng.latitude, latLng.longitude);
                intent.putExtra("stopID", stopFormActivity.stopId);
                long j = stopFormActivity.routeStopId;
                // From a route screen, a fresh intent holding only selectedStop and
                // isStartLocation is returned and the activity finishes at once, skipping the
                // extras below, the warning dialog and the name selection.
                if (stopFormActivity.fromRouteActivity) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("selectedStop", stopFormActivity.stopId);
                    intent2.putExtra("isStartLocation", stopFormActivity.isStartLocation);
                    stopFormActivity.setResult(-1, intent2);
                    stopFormActivity.finish();
                    return;
                } else {
                    try {
                        // rsid is added only for a positive routeStopId; 0 or a negative value
                        // leaves it out.
                        if (stopFormActivity.routeStopId > 0) {
                            intent.putExtra("rsid", j);
                        }
                    } catch (Exception e) {
                    }
                    intent.putExtra("from", stopFormActivity.fromCode);
                    int i2 = stopFormActivity.fromCode;
                    // "again" is set only when fromCode is 149, 152 or 400 and flag is true; for
                    // example fromCode 152 with flag false adds nothing.
                    if ((i2 == 149 || i2 == 152 || i2 == 400) && z) {
                        intent.putExtra("again", true);
                    }
                    intent.putExtra("stopId", stopFormActivity.stopId);
                    intent.putExtra("changedFields", stopFormActivity.changedFields);
                    // -1 is Activity.RESULT_OK; the result is set before any dialog, so it holds
                    // whether the activity finishes now or later.
                    stopFormActivity.setResult(-1, intent);
                    AppUtils.loadSettings(stopFormActivity);
                    geocodeWarning:
                    if (!AppConstants.isDebugBuild && stopFormActivity.chargeGeocode) {
                        boolean z2 = PrefsHelper.getBoolean(stopFormActivity, "chargeGeocodeCreditWarning");
                        AppCompatDialog appDialog = new AppCompatDialog(stopFormActivity);
                        appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        appDialog.setContentView(R.layout.dialog_info_check);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        DialogUtils.copyWindowAttributes(appDialog, layoutParams);
                        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the width
                        // and fits its content in height.
                        layoutParams.width = -1;
                        layoutParams.height = -2;
                        // The message set below is formatted with 5 and with 5 plus the stored
                        // credit_amount; a stored 20 gives the arguments 5 and 25.
                        CheckBox checkBox = (CheckBox) DialogUtils.findView(appDialog, layoutParams, R.id.stopFormChargerWarningFilter);
                        ((TextView) appDialog.findViewById(R.id.stopFormChargerWarningMessageTV)).setText(Html.fromHtml(stopFormActivity.getString(R.string.stop_form_charger_warning, 5, 5 + PrefsHelper.getInt(stopFormActivity, "credit_amount")), 0));
                        appDialog.setCancelable(false);
                        // INVISIBLE hides the negative button but keeps its space; yesBtn alone
                        // responds, through ActionClickListener code 17, which is given the
                        // activity, dialog and checkbox.
                        appDialog.findViewById(R.id.dialog_button_negative).setVisibility(View.INVISIBLE);
                        appDialog.findViewById(R.id.yesBtn).setOnClickListener(new ActionClickListener(17, stopFormActivity, appDialog, checkBox));
                        // Any exception from showing the dialog or finishing is swallowed, and the
                        // cursor placement below still runs.
                        try {
                            // With the preference false and a non-debug build, the dialog is shown
                            // and the block is left without finishing; with it true, the dialog is
                            // built but never shown and the activity finishes.
                            if (!z2) {
                                AppUtils.loadSettings(stopFormActivity);
                                if (!AppConstants.isDebugBuild) {
                                    checkBox.setVisibility(View.VISIBLE);
                                    appDialog.show();
                                    // keep the activity open while the warning is shown
                                    break geocodeWarning;
                                }
                            }
                            if (!stopFormActivity.fromRouteActivity) {
                                AppUtils.showWarningFromRes(stopFormActivity, R.string.some_fonr_will_be_deleted_after_geocoding);
                            }
                            stopFormActivity.finish();
                        } catch (Exception e2) {
                        }
                    } else {
                        if (!stopFormActivity.fromRouteActivity) {
                            AppUtils.showWarningFromRes(stopFormActivity, R.string.some_fonr_will_be_deleted_after_geocoding);
                        }
                        stopFormActivity.finish();
                    }
                    // Reached on both the dialog and the finish paths; it places the cursor after
                    // the last character of the name.
                    stopFormActivity.nameInput.setSelection(stopFormActivity.nameInput.getText().toString().length());
                    return;
                }
        }
    }
}
