/*
 * Opens the PIN verification screen for a registration in progress. It first queues a request that
 * sends this device's stored Firebase token and unique id to the server's set-firebase-token
 * endpoint. Then it shows the email passed in by the launching screen and hands the registration
 * details to the verify and resend click listeners. The verify button starts disabled, and a
 * PinWatcherThread is started with this activity.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.chaos.view.PinView;

import org.json.JSONObject;

import callback.ResponseCallback;
import listener.ResponseListener;
import network.ApiRequest;
import network.RequestManager;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.model.GeneralResponse;
import utils.AppConstants;
import utils.AppUtils;
import utils.PreferenceStore;

public class PinCodeActivity extends BaseActivity {

    public TextView emailText;
    public PinView pinView;
    public Button verifyButton, resendButton;
    public int attempts = 0;
    public String firebaseToken = "",lastPin="";
    public static final int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_code_activity);
        setTitle(R.string.verify);

        // register this device's Firebase token with the server
        RequestManager requestManager = RequestManager.getInstance();
        ResponseCallback callback = new ResponseCallback(22);
        requestManager.context = this;
        JSONObject body = new JSONObject();
        try {
            // The token is read from preferences with an empty default, so if none has been stored
            // yet an empty string is sent.
            body.put("firebase_token", PreferenceStore.getString(this, "firebase_token", ""));
            body.put("unique_id", AppUtils.getUniqueId(this));
            requestManager.add(new ApiRequest(1, AppConstants.BASE_URL + "set-firebase-token/", GeneralResponse.class, body, RequestManager.getHeaders(),
                    new ResponseListener(callback, 18), null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        verifyButton = findViewById(R.id.verifyButton);
        TextView emailConfirmText = findViewById(R.id.emailConfirmText);
        emailText = findViewById(R.id.emailText);
        resendButton = findViewById(R.id.resendButton);
        pinView = findViewById(R.id.firstPinView);


        // Missing string extras come back as null and missing int extras as 0; these values go to
        // both listeners unchanged.
        final String email = getIntent().getStringExtra("email");
        final String fullName = getIntent().getStringExtra("fullName");
        final String deviceId = getIntent().getStringExtra("deviceId");
        final String countryCode = getIntent().getStringExtra("countryCode");
        final int countryId = getIntent().getIntExtra("countryId", 0);
        final int locationId = getIntent().getIntExtra("locationId", 0);

        emailText.setText(email);

        // Nothing in this method enables the button again; it starts disabled whatever the PIN
        // field holds.
        verifyButton.setEnabled(false);
        verifyButton.setOnClickListener(new VerifyPinClickListener(this,fullName,email,deviceId,countryId,locationId));

        resendButton.setOnClickListener(new ResendPinClickListener(this,fullName,email,deviceId,countryId,locationId,countryCode));

        Thread pinWatcherThread = new PinWatcherThread(this);
        pinWatcherThread.start();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of using the parent navigation handled
        // by the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
