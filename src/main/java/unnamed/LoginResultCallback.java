/*
 * Handles the outcome of a login request made from LoginActivity. On success it writes the
 * credentials, region, map and display settings to preferences. In mode 1 it then stores the token
 * and opens IntroActivity; otherwise it hands off to the PIN code screen. On failure it counts
 * error 1015, blocking for an hour after the third, records the account for error 2001, and always
 * shows a dialog.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.model.Login;

public final class LoginResultCallback implements ActivityResultCallback {
    public final LoginActivity activity;
    public final String fullName;
    public final int mode;
    public final String email;
    public final String mailToken;
    public final String deviceId;

    /**
     * Holds the inputs of the request so the result is stored under the same email, token, name
     * and device id that were sent.
     */
    public LoginResultCallback(
            LoginActivity activity,
            String email,
            String mailToken,
            String fullName,
            String deviceId,
            int mode
    ) {
        this.activity = activity;
        this.email = email;
        this.mailToken = mailToken;
        this.fullName = fullName;
        this.deviceId = deviceId;
        this.mode = mode;
    }

    @Override
    public final void onActivityResult(Object response) {
        LoginActivity activity = this.activity;
        ArrayList failedLoginEmails = activity.failedLoginEmails;
        // Re-enabled before the cast and any branch, so the button comes back even if handling the
        // response throws.
        activity.loginButton.setEnabled(true);

        Login login = (Login) response;
        login.toString();

        if (login.isSuccess()) {
            // A success resets all 1015 tracking, in memory and in preferences, so a later failure
            // sequence starts counting from zero.
            failedLoginEmails.clear();
            String emailRaw = this.email;
            PrefsHelper.putInt(0, activity, "login_1015_try_count");
            PrefsHelper.putLong(activity, "login_1015_block_until", 0L);
            activity.pendingEmail = emailRaw;
            PrefsHelper.putString2(activity, "lastMail", emailRaw);
            PrefsHelper.putString2(activity, "lastMailToken", this.mailToken);

            String fullNameString = this.fullName;
            PrefsHelper.putString2(activity, "lastFullName", fullNameString);

            String deviceIdString = this.deviceId;
            PrefsHelper.putString2(activity, "lastDeviceId", deviceIdString);

            String countryName = activity.countryNameLocalized;
            PrefsHelper.putString2(activity, "country", countryName);

            String countryCode = activity.countryCode;
            PrefsHelper.putString2(activity, "country_code", countryCode);

            PrefsHelper.putFloat(activity, "city_center_lat", login.getCenter_lat());

            PrefsHelper.putFloat(activity, "city_center_lon", login.getCenter_lon());

            boolean chargeGeocode = login.isChargegeocode();
            PrefsHelper.putBoolean(activity, "charge_geocode", chargeGeocode);

            // The saved zoom is reset to 16 on every successful login.
            PrefsHelper.putInt(16, activity, "lastZoom");

            String dateFormat;
            String timeFormat;
            int unitOfLength;

            String country = activity.countryCode;
            String[] unitedStatesArray = new String[]{"US"};
            // Only the code "US" gives month-first dates, 12-hour time and unitOfLength 2. Any
            // other code, including null, gives day-first dates, 24-hour time and 0.
            if (Arrays.asList(unitedStatesArray).contains(country)) {
                dateFormat = "MM.dd.yyyy";
                timeFormat = "h:mm a";
                unitOfLength = 2;
            } else {
                dateFormat = "dd.MM.yyyy";
                timeFormat = "HH:mm";
                unitOfLength = 0;
            }

            // Failures while storing the id or setting the crash reporter's user id are printed
            // and swallowed, so the rest of the success path still runs.
            try {
                String uniqueId = login.getUniqueId();
                AppConstants.lastSearchText = uniqueId;
                PrefsHelper.putString2(activity, "uniqueId",  uniqueId);

                // The id is read back from the static field just written, so the crash reporter
                // gets the same value stored in preferences.
                String searchText = AppConstants.lastSearchText;
                // A null or empty id leaves the crash reporter's user id unset.
                if (searchText == null || searchText.isEmpty()) {
                } else {
                    FirebaseCrashlytics.getInstance().setUserId(searchText);
                }
            } catch (Exception exception) {
                try {
                    exception.printStackTrace();
                } catch (Exception ex) {
                    // ignore
                }
            }

            PrefsHelper.putString2(activity, "dateFormat", dateFormat);
            PrefsHelper.putString2(activity, "timeFormat", timeFormat);
            PrefsHelper.putString2(activity, "mapProvider", activity.getString(R.string.map_provider));
            PrefsHelper.putInt(unitOfLength, activity, "unitOfLength");
            boolean isMapShareAvailable = login.isShareandearn();
            AppConstants.isLoggedIn = isMapShareAvailable;

            // Only mode 1 stores the REST token and credit and completes the login here. Any other
            // mode passes email, name and device id to openPinCode without saving the token.
            if (this.mode == 1) {
                AppConstants.restToken = login.getToken();
                PrefsHelper.putString2(activity, "rest_token", login.getToken());
                PrefsHelper.putInt(login.getCredit(), activity, "credit_amount");

                LoginActivity loginActivity = this.activity;
                AppUtils.loadCountryCenter(loginActivity.countryId, loginActivity, loginActivity.countryCode);

                // A failure while sending the push token is swallowed, so navigation to
                // IntroActivity still happens.
                try {
                    Context context = activity;
                    String fcmToken = PrefsHelper.getString2(context, "firebase_token", "");
                    ApiClient2.getInstance().sendFirebaseToken(context, fcmToken, new MultiRoleHandler2(5));
                } catch (Exception exception) {
                    try {
                        exception.printStackTrace();
                    } catch (Exception ex) {
                        // ignore
                    }
                }

                activity.startActivity(new Intent(activity, IntroActivity.class));
                // Finishing removes the login screen, so navigating back does not return to it.
                activity.finish();
            } else {
                activity.openPinCode(this.email, this.fullName, this.deviceId);
            }
            // Ends the success path so none of the error handling below runs.
            return;
        }

        if (login.getError_code() == 1015) {
            String emailRaw = this.email;
            failedLoginEmails.add(emailRaw);
            final int limit = 3;
            // The stored count is clamped to at least 0 before being incremented. For example, a
            // stored 2 becomes 3, which reaches the limit and sets a block until now plus
            // 3,600,000 ms with the confirm-mail dialog. A stored 0 becomes 1, and the server's
            // message is shown instead.
            int failCount = Math.max(0, PrefsHelper.getIntWithDefault(0, activity, "login_1015_try_count"));
            failCount++;

            PrefsHelper.putInt(failCount, activity, "login_1015_try_count");
            if (failCount >= limit) {
                long blockUntil = System.currentTimeMillis() + 60 * 60 * 1000L;
                PrefsHelper.putLong(activity, "login_1015_block_until", blockUntil);
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.attention), activity.getString(R.string.please_confirm_mail_account), false, new DismissAction(14));
            } else {
                activity.emailBlockedMessage = login.getMessage();
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.attention), activity.emailBlockedMessage, false, new DismissAction(15));
            }
        } else if (login.getError_code() == 2001) {
            // Error 2001 records this request's email in lockedAccounts and keeps the server
            // message for the device-blocked dialog.
            activity.lockedAccounts.add(email);
            activity.deviceBlockedMessage = login.getMessage();
            AppUtils.showSimpleDialog(activity, activity.getString(R.string.attention), activity.deviceBlockedMessage, false, new LoginDialogListener(activity, 1));
        } else {
            // Any other error code just shows the server's message.
            AppUtils.showSimpleDialog(activity, activity.getString(R.string.attention), login.getMessage(), false, new DismissAction(16));
        }
    }
}
