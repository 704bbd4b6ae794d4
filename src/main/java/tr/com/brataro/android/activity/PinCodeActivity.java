/*
 * Shows the email PIN verification screen. On creation it sends the stored push token and the
 * device's unique id to the server if a token exists. It then fills the email view from the intent
 * extras and gives the verify and resend buttons the registration data through their listener
 * objects. It also starts a countdown timer, asks for notification permission and subscribes to
 * the event bus. The PIN, retry count, verification id and timer sit in public fields next to
 * these listeners. An event-bus message with action "verify-pincode" becomes a dialog, and
 * onDestroy unsubscribes and cancels the timer.
 */
package tr.com.brataro.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.chaos.view.PinView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.model.EventBundle;
import tr.com.brataro.android.model.GeneralResponse;

import unnamed.ApiClient2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.EdgeToEdgeActivity;
import unnamed.CallbackDispatcher;
import unnamed.JsonRequest;
import unnamed.MultiRoleHandler2;
import unnamed.PinCountDownTimer;
import unnamed.PinLoginClickListener;
import unnamed.PinVerifyClickListener;
import unnamed.PrefsHelper;

public class PinCodeActivity extends EdgeToEdgeActivity {

    public static final int DEFAULT_VALUE = 0;

    public Button verifyButton;
    public Button resendButton;
    public PinView pinView;
    public TextView emailText;
    /**
     * Starts at 0 for each activity instance and is not saved across recreation.
     */
    public int retryCount = 0;
    /**
     * Both start as empty strings rather than null.
     */
    public String pinCode = "";
    public String verificationId = "";
    public PinCountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pin_code);

        setTitle(R.string.email_verification);

        // Send the stored Firebase token to the server
        if (!PrefsHelper.getString2(this, "firebase_token", "").isEmpty()) {
            // Reached only when the stored token is non-empty. The "" default means a missing
            // preference skips the request entirely.
            ApiClient2 apiClient = ApiClient2.getInstance();
            MultiRoleHandler2 handler = new MultiRoleHandler2(17);
            JSONObject body = new JSONObject();
            try {
                // The token is read from preferences a second time here instead of reusing the
                // value from the check above.
                body.put("firebase_token", PrefsHelper.getString2(this, "firebase_token", ""));
                body.put("unique_id", AppUtils.getUniqueId(this));
                // The response is parsed as GeneralResponse and passed through CallbackDispatcher
                // code 8 to the handler. Request errors go to the client's shared errorListener.
                // The catch covers JSONException from put.
                apiClient.enqueue(new JsonRequest(1, AppConstants.baseUrl + "set-firebase-token/", GeneralResponse.class, body,
                        ApiClient2.getClientHeaders(), new CallbackDispatcher(8, handler), apiClient.errorListener));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }

        // Find views by id
        verifyButton = findViewById(R.id.verifyButton);
        TextView descriptionText = findViewById(R.id.descriptionText);
        emailText = findViewById(R.id.emailText);
        // The resend action is attached to the view whose id is confirmButton.
        resendButton = findViewById(R.id.confirmButton);
        pinView = findViewById(R.id.pinView);

        // Get data from intent
        String registerEmail = getIntent().getStringExtra("email");
        String registerFullName = getIntent().getStringExtra("fullName");
        String registerDeviceId = getIntent().getStringExtra("deviceId");
        String registerCountryCode = getIntent().getStringExtra("countryCode");
        // getIntExtra returns 0 when the key is absent, so missing ids arrive as 0.
        int countryID = getIntent().getIntExtra("countryId", 0);
        int locationID = getIntent().getIntExtra("locationId", 0);

        // Set email text to the text view
        emailText.setText(registerEmail);

        // Initially disable verify button
        verifyButton.setEnabled(false);

        // Verify button click listener
        verifyButton.setOnClickListener(new PinVerifyClickListener(
                this,
                registerFullName,
                registerEmail,
                registerDeviceId,
                countryID,
                locationID
        ));

        // Resend button click listener
        resendButton.setOnClickListener(new PinLoginClickListener(
                this,
                registerFullName,
                registerEmail,
                registerDeviceId,
                countryID,
                locationID,
                registerCountryCode
        ));

        // Start the countdown
        if (countDownTimer != null) countDownTimer.cancel(); // Cancel any existing timer
        // The timer is bound to this activity, and onDestroy cancels it and clears the field.
        countDownTimer = new PinCountDownTimer(this);
        countDownTimer.start();

        AppUtils.requestNotificationPermission(this);

        try {
            // EventBus throws when an object registers twice or has no @Subscribe methods, and the
            // empty catch absorbs that.
            EventBus.getDefault().register(this);
        } catch (Exception ignored1) {
        }
    }

    @Override
    public final void onDestroy() {
        // EventBus only logs a warning when it unregisters an object that was never registered, so
        // this call sits outside a try.
        EventBus.getDefault().unregister(this);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread but queues it, so the poster is not
     * blocked even when it posts from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle event) {
        // Calling equals on the constant makes a missing "action" key compare false instead of
        // throwing.
        if ("verify-pincode".equals(event.data.getString("action"))) {
            AppUtils.showSimpleDialog(this, event.data.getString("title"), event.data.getString("body"), false, null);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home or up arrow finishes this activity and does not navigate to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
