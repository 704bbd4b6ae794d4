package unnamed;

import androidx.activity.result.ActivityResultCallback;
import android.content.Intent;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.IntroActivity;
import tr.com.brataro.android.activity.PinCodeActivity;
import tr.com.brataro.android.model.Login;

/**
 * The answer to user-login from the PIN screen. With a PIN (pinValue not null) a success stores
 * the session as the login screen does in mode 1 and opens IntroActivity; a refusal counts the
 * attempt and keeps the code and message, so the same wrong code is not sent again. Without a
 * PIN (a new code was asked for) only the backend's message is shown.
 */
public final class PinVerifyListener implements ActivityResultCallback {
    public final PinCodeActivity activity;
    public final String pinValue;
    public final int countryId;
    public final String countryCode;

    public PinVerifyListener(PinCodeActivity activity, String pinValue, int countryId, String countryCode) {
        this.activity = activity;
        this.pinValue = pinValue;
        this.countryId = countryId;
        this.countryCode = countryCode;
    }

    @Override
    public final void onActivityResult(Object response) {
        PinCodeActivity activity = this.activity;
        ApiClient2.dismissDialogFor(activity);
        activity.resendButton.setEnabled(true);
        Login login = (Login) response;
        if (this.pinValue == null) {
            if (login.getMessage() != null) {
                AppUtils.showToastInfo(activity, login.getMessage());
            }
            return;
        }
        if (login.isSuccess() && login.getToken() != null && !login.getToken().isEmpty()) {
            AppConstants.restToken = login.getToken();
            PrefsHelper.putString2(activity, "rest_token", login.getToken());
            PrefsHelper.putInt(login.getCredit(), activity, "credit_amount");
            AppUtils.loadCountryCenter(this.countryId, activity, this.countryCode);
            Intent intent = new Intent(activity, IntroActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        activity.retryCount++;
        activity.pinCode = this.pinValue;
        activity.verificationId = login.getMessage() != null ? login.getMessage() : activity.getString(R.string.pin_code_error);
        AppUtils.showToastInfo(activity, activity.verificationId);
    }
}
