/*
 * Result callbacks for the login screen. Location-permission grants start location updates once,
 * and a selection result applies the chosen entry of the loaded country data. The dismiss path
 * closes the shared API client's progress dialog and re-enables the login button.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;
import java.util.Map;

import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.model.Country;

/**
 * Kind 1 handles an activity result. Every other kind handles a map of permission grants. Kind 0
 * is the login request's ProgressCallback2: a failed login takes the progress away.
 */
public final class LoginCallback implements ActivityResultCallback<Object>, ProgressCallback2 {
    public final int kind;
    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    /**
     * Re-enables the login button; dismiss calls it last.
     */
    public void onComplete() {
        this.activity.loginButton.setEnabled(true);
    }

    /**
     * The dialog is dismissed only if it exists and is showing, but the button is re-enabled in
     * every case.
     */
    @Override
    public void dismiss() {
        ApiClient2 client = ApiClient2.getInstance();
        if (client.progressDialog != null && client.progressDialog.isShowing()) {
            client.progressDialog.dismiss();
        }
        onComplete();
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            // A key missing from the permission map counts as not granted, and the flow stops
            // unless fine or coarse location was granted.
            default:
                Map map = (Map) obj;
                int i2 = LoginActivity.NONE;
                Boolean bool = Boolean.FALSE;
                Boolean bool2 = (Boolean) map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", bool);
                Boolean bool3 = (Boolean) map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", bool);
                if (!(bool2 != null && bool2.booleanValue()) && (bool3 == null || !bool3.booleanValue())) {
                    return;
                }
                // hasCheckedMaintenance lets the location request happen at most once per activity
                // instance; later grants return without action.
                if (!loginActivity.hasCheckedMaintenance) {
                    loginActivity.hasCheckedMaintenance = true;
                    SharedComponentHolder.getInstance(loginActivity).requestLocationUpdates(new Writer2(9, loginActivity));
                    return;
                }
                return;
            case 1:
                ActivityResult activityResult = (ActivityResult) obj;
                int i3 = LoginActivity.NONE;
                // Nothing happens unless the result code is -1 and the intent carries extras.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null && intent.getExtras() != null) {
                        try {
                            // Only the first selected index is used; a missing or empty list does
                            // nothing.
                            List integerArrayListExtra = intent.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                            if (integerArrayListExtra != null && !integerArrayListExtra.isEmpty()) {
                                int intValue = (Integer) integerArrayListExtra.get(0);
                                Country country = loginActivity.selectedCountry;
                                // Without loaded country data an error toast is shown; otherwise
                                // the index selects the entry passed to applyCountry.
                                if (country == null) {
                                    AppUtils.showErrorToast(loginActivity, R.string.error_try_again);
                                } else {
                                    loginActivity.applyCountry((Country.Data) country.getData().get(intValue));
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here, such as an index outside the country data, is
                            // printed and otherwise ignored.
                            try {
                                e.printStackTrace();
                            } catch (Exception e2) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
