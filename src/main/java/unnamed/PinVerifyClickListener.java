/*
 * Asks the backend for a new PIN and restarts the resend countdown. The button is disabled, the
 * user-login body is built and the progress dialog shown, and then the request is queued through
 * ApiClient2. Its answer reaches PinVerifyListener with a null PIN, so only the backend's message
 * is shown. After that, whatever the request did, the old timer is cancelled and a new one
 * started.
 */
package unnamed;

import android.view.View;
import com.android.volley.DefaultRetryPolicy;

import java.util.Locale;

import org.json.JSONObject;

import tr.com.brataro.android.activity.PinCodeActivity;
import tr.com.brataro.android.model.Login;

/**
 * Asks the backend for a new PIN: the user-login request without a validation code, as the login
 * screen sends it. The countdown starts again, so the next request waits another minute.
 */
public final class PinVerifyClickListener implements View.OnClickListener {
    public final PinCodeActivity activity;
    public final String fullName;
    public final String mail;
    public final String deviceId;
    public final int countryId;
    public final int locationId;

    public PinVerifyClickListener(PinCodeActivity activity, String fullName, String mail, String deviceId, int countryId, int locationId) {
        this.activity = activity;
        this.fullName = fullName;
        this.mail = mail;
        this.deviceId = deviceId;
        this.countryId = countryId;
        this.locationId = locationId;
    }

    @Override
    public final void onClick(View view) {
        PinCodeActivity activity = this.activity;
        // PinCountDownTimer keeps this button disabled on each tick and enables it again when the
        // minute ends.
        activity.verifyButton.setEnabled(false);
        ApiClient2 instance = ApiClient2.getInstance();
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("country_id", this.countryId);
            jObj.put("location_id", this.locationId);
            jObj.put("mail", this.mail);
            jObj.put("full_name", this.fullName);
            jObj.put("mail_type", 9);
            jObj.put("os_type", 1);
            jObj.put("device_id", this.deviceId);
            jObj.put("language_code", Locale.getDefault().getLanguage());
            instance.showProgress(activity);
            JsonRequest request = new JsonRequest(1, AppConstants.apiEndpoint + "user-login/", Login.class, jObj, ApiClient2.getClientHeaders(), new ApiResponseListener(new PinVerifyListener(activity, null, this.countryId, null), 5), instance.errorListener);
            // A 30-second timeout, no retries and a backoff of 1. A request that times out is not
            // sent again, so no retry can ask for a second PIN.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
            instance.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancelling first stops two timers from writing the button's text and state at the same
        // time.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        activity.countDownTimer = new PinCountDownTimer(activity);
        activity.countDownTimer.start();
    }
}
