/*
 * Click handler for the PIN screen: it checks the code typed into the activity's pin view and, if
 * the code passes, sends a login request. The request carries the account and device details
 * captured at construction plus the typed code. Its response goes to a PinVerifyListener through
 * an ApiResponseListener. Rejected codes only show a toast and send nothing.
 */
package unnamed;

import android.view.View;
import com.android.volley.DefaultRetryPolicy;

import java.util.Locale;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.PinCodeActivity;
import tr.com.brataro.android.model.Login;

public final class PinLoginClickListener implements View.OnClickListener {
    public final PinCodeActivity activity;
    public final String fullName;
    public final int countryId;
    public final String deviceId;
    public final int locationId;
    public final String mail;
    public final String sessionToken;

    /**
     * Arguments fill fullName, mail, deviceId, countryId, locationId and sessionToken, in that
     * order.
     */
    public PinLoginClickListener(PinCodeActivity pinCodeActivity, String str, String str2, String str3, int i, int i2, String str4) {
        this.activity = pinCodeActivity;
        this.fullName = str;
        this.mail = str2;
        this.deviceId = str3;
        this.countryId = i;
        this.locationId = i2;
        this.sessionToken = str4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.fullName;
        String str2 = this.mail;
        String str3 = this.deviceId;
        int i = this.locationId;
        PinCodeActivity pinCodeActivity = this.activity;
        String pinValue = String.valueOf(pinCodeActivity.pinView.getText());
        // Any length other than six shows the PIN error and stops.
        if (pinValue.length() != 6) {
            AppUtils.showErrorToast(pinCodeActivity, R.string.pin_code_error);
        } else if (pinCodeActivity.pinCode.equals(pinValue)) {
            AppUtils.showToastInfo(pinCodeActivity, pinCodeActivity.verificationId);
        } else if (pinCodeActivity.retryCount > 3) {
            AppUtils.showToastInfo(pinCodeActivity, pinCodeActivity.getString(R.string.code_too_many_attempt));
        } else {
            // Resend is disabled before the request is built, and this method never re-enables it.
            pinCodeActivity.resendButton.setEnabled(false);
            ApiClient2 instance = ApiClient2.getInstance();
            PinVerifyListener verifyListener = new PinVerifyListener(pinCodeActivity, pinValue, this.countryId, this.sessionToken);
            instance.showProgress(pinCodeActivity);
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("country_id", this.countryId);
                jObj.put("location_id", i);
                jObj.put("mail", str2);
                jObj.put("full_name", str);
                jObj.put("mail_type", 9);
                jObj.put("os_type", 1);
                jObj.put("device_id", str3);
                jObj.put("account_token", null);
                jObj.put("validation_code", pinValue);
                // Each optional field sits in its own try, so a failure reading the locale, app
                // version or version code drops only that field.
                try {
                    jObj.put("language_code", Locale.getDefault().getLanguage());
                } catch (Exception e) {
                }
                try {
                    jObj.put("app_version", AppUtils.getAppVersionName(pinCodeActivity));
                } catch (Exception e2) {
                }
                try {
                    jObj.put("version_code", AppUtils.getAppVersionCode(pinCodeActivity));
                } catch (Exception e3) {
                }
                // The ipv6 field is added only when the address string is non-empty; a failure
                // just prints the stack trace.
                try {
                    String ipv6Address = AppUtils.getIpv6Address();
                    if (!ipv6Address.isEmpty()) {
                        jObj.put("ipv6", ipv6Address);
                    }
                } catch (Exception e4) {
                    try {
                        e4.printStackTrace();
                    } catch (Exception e5) {
                    }
                }
                // Sent to the user-login/ path under the API endpoint with the client headers. The
                // reply is parsed as Login, and errors go to the client's shared errorListener.
                JsonRequest request = new JsonRequest(1, AppConstants.apiEndpoint + "user-login/", Login.class, jObj, ApiClient2.getClientHeaders(), new ApiResponseListener(verifyListener, 5), instance.errorListener);
                // A 30000 ms timeout with zero retries and a backoff multiplier of 1, so a slow
                // reply fails after one attempt.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1f));
                instance.enqueue(request);
            } catch (Exception e6) {
                // A failure while building or queuing the request prints the stack trace, and no
                // request is sent.
                try {
                    e6.printStackTrace();
                } catch (Exception e7) {
                }
            }
        }
    }
}
