/*
 * Serves SettingsActivity as Volley response listener, country callback, activity-result callback
 * and time callback in one object. The kind set at construction decides which response type
 * onResponse casts to: 2 an update check, 4 a country change, anything else a general response
 * that resets the session. A country picked in the selection screen arrives in onActivityResult,
 * which applies it and sends a change request with a kind 4 instance, so the answer lands in the
 * country-change branch.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import tr.com.brataro.android.R;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import java.util.List;

import tr.com.brataro.android.activity.SessionActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.ChangeCountry;
import tr.com.brataro.android.model.CheckForUpdate;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.GeneralResponse;

public final class SettingsCallbacks implements com.android.volley.Response.Listener<Object>, CountryCallback, androidx.activity.result.ActivityResultCallback, TimeCallback {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsCallbacks(SettingsActivity settingsActivity, int i) {
        this.kind = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onTimeSelected(String str) {
        SettingsActivity settingsActivity = this.activity;
        // The header shows a twelve-hour form, while the raw string is what goes to both the
        // static default and preferences.
        settingsActivity.headerView.setText(AppUtils.toTwelveHour(str));
        AppConstants.defaultStartTime = str;
        PrefsHelper.putString2(settingsActivity, "defaultRouteStartTime", str);
    }

    /** checkServerTime hands the country list over as onCountrySelected; it is applied the same way. */
    public final void onCountrySelected(Country country) {
        onCountryLoaded(country);
    }

    @Override
    public final void onCountryLoaded(Country country) {
        SettingsActivity settingsActivity = this.activity;
        String[] strArr = SettingsActivity.searchIncludeKeys;
        try {
            settingsActivity.selectedCountry = country;
            // The saved code, not the given country, picks which entry is applied; any exception
            // is printed and swallowed, leaving selectedCountry set even when applying fails.
            settingsActivity.countryCode = PrefsHelper.getString2(settingsActivity, "country_code", "");
            settingsActivity.applyCountry(AppUtils.getCountryData(settingsActivity, settingsActivity.countryCode));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onResponse(Object obj) {
        String[] strArr;
        GeneralResponse generalResponse;
        int i = this.kind;
        SettingsActivity settingsActivity = this.activity;
        switch (i) {
            case 2:
                CheckForUpdate checkForUpdate = (CheckForUpdate) obj;
                strArr = SettingsActivity.searchIncludeKeys;
                if (checkForUpdate.isSuccess()) {
                    // The installed version code is cast to int before comparison, and only a
                    // strictly higher server version opens the dialog.
                    int appVersionCode = (int) AppUtils.getAppVersionCode(settingsActivity);
                    if (checkForUpdate.getVersion_number() > appVersionCode) {
                        AppCompatDialog appDialog = new AppCompatDialog(settingsActivity);
                        appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        appDialog.setContentView(R.layout.dialog_info_confirm);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        DialogUtils.prepareLayoutParams(appDialog, layoutParams);
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        TextView textView = (TextView) DialogUtils.applyLayoutParamsAndFind(appDialog, layoutParams, R.id.titleView);
                        TextView textView2 = appDialog.findViewById(R.id.messageView);
                        textView.setText(settingsActivity.getString(R.string.change_country_title));
                        textView2.setText(settingsActivity.getString(R.string.change_country_message));
                        // Confirm goes to UpdateDialogListener kind 2, while cancel only dismisses
                        // the dialog.
                        appDialog.findViewById(R.id.confirmButton).setOnClickListener(new UpdateDialogListener(settingsActivity, appDialog, 2));
                        appDialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissOnClickListener(appDialog, 26));
                        appDialog.show();
                        return;
                    }
                    // When already up to date, the footer is shown and the confirm button hidden.
                    settingsActivity.footerView.setVisibility(View.VISIBLE);
                    settingsActivity.confirmButton.setVisibility(View.GONE);
                    return;
                }
                AppUtils.showErrorMessage(settingsActivity, checkForUpdate.getMessage());
                return;
            case 4:
                ChangeCountry changeCountry = (ChangeCountry) obj;
                strArr = SettingsActivity.searchIncludeKeys;
                if (changeCountry.getSuccess()) {
                    AppUtils.showWarningFromRes(settingsActivity, R.string.country_changed);
                    // Saves the activity's current countryCode and countryNameLocalized, so both
                    // must already hold the chosen country when this response arrives.
                    PrefsHelper.putString2(settingsActivity, "country_code", settingsActivity.countryCode);
                    PrefsHelper.putString2(settingsActivity, "country", settingsActivity.countryNameLocalized);
                    PrefsHelper.putFloat(settingsActivity, "city_center_lat", changeCountry.getCenter_lat());
                    PrefsHelper.putFloat(settingsActivity, "city_center_lon", changeCountry.getCenter_lon());
                    AppUtils.loadCountryCenter(settingsActivity.selectedCountryId, settingsActivity, settingsActivity.countryCode);
                    return;
                }
                AppUtils.showErrorMessage(settingsActivity, changeCountry.getMessage());
                return;
            default:
                generalResponse = (GeneralResponse) obj;
                strArr = SettingsActivity.searchIncludeKeys;
                if (generalResponse.isSuccess()) {
                    // The database is closed before its shared instance is dropped.
                    DB.getDatabase(settingsActivity).close();
                    DB.invalidateInstance();
                    AppUtils.clearRouteData(settingsActivity);
                    // Static session values are reset, with the default service duration back to
                    // 5.
                    AppConstants.lastErrorMessage = "";
                    AppConstants.isDebugBuild = false;
                    AppConstants.restToken = "";
                    AppConstants.isLoggedIn = false;
                    AppConstants.defaultServiceDuration = 5;
                    // The push token is read before all preferences are cleared and written back
                    // after, so it is the only preference this branch keeps.
                    String string2 = PrefsHelper.getString2(settingsActivity, "firebase_token", "");
                    PrefsHelper.getPrefs(settingsActivity).edit().clear().apply();
                    PrefsHelper.putString2(settingsActivity, "firebase_token", string2);
                    DataReloader.loaded = false;
                    // SessionActivity starts first, then finishAffinity closes this activity and
                    // those below it in the same task.
                    settingsActivity.startActivity(new Intent(settingsActivity, SessionActivity.class));
                    settingsActivity.finishAffinity();
                    return;
                }
                AppUtils.showErrorMessage(settingsActivity, generalResponse.getMessage());
                return;
        }
    }

    /** The answers that CallbackDispatcher hands over (kinds 14, 18, 21) go the same way. */
    public final void handle(Object obj) {
        onResponse(obj);
    }

    @Override
    public final void onActivityResult(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        String[] strArr = SettingsActivity.searchIncludeKeys;
        // -1 is Activity.RESULT_OK; any other result, or an intent without extras or selected
        // indexes, is ignored.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            try {
                List<Integer> integerArrayListExtra = intent.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                if (integerArrayListExtra == null || integerArrayListExtra.isEmpty()) {
                    return;
                }
                // Only the first selected index is used, as a position in selectedCountry's data
                // list; an index out of range throws and is printed.
                int intValue = integerArrayListExtra.get(0).intValue();
                if (settingsActivity.selectedCountry == null) {
                    AppUtils.showErrorToast(settingsActivity, R.string.error_try_again);
                    return;
                } else {
                    settingsActivity.applyCountry((Country.Data) settingsActivity.selectedCountry.getData().get(intValue));
                    // The change request carries a kind 4 callback, whose success branch then
                    // saves the new country to preferences.
                    ApiClient2.getInstance().changeCountry(settingsActivity, settingsActivity.selectedCountryId, new SettingsCallbacks(settingsActivity, 4));
                    return;
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception unused) {
                }
            }
        }
    }
}
