/*
 * Runs the sign-in screen: onCreate binds the form views, wires the click listeners, asks the
 * server for maintenance status, loads the country list and, when location permission is already
 * granted, requests one location fix. A user logs in either through Credential Manager, whose
 * result arrives on signInExecutor, or through the form. submitLogin then chooses between a
 * restriction alert, the PinCodeActivity hand-off and a RequestManager login call. setCountry
 * fills countryId, countryCode and countryName, which the login request and openPinCode read;
 * until it runs they carry the defaults (241, null code). EventBus bundles delivered on the main
 * thread drive the warning banner, the offline banner and a country reload; the activity registers
 * at the end of onCreate and unregisters in onDestroy.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialRequest;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import auth.GoogleCredentialOption;
import callback.ErrorHandler;
import callback.ResponseHandler;
import contract.ResultContract;
import crash.CrashReporter;
import dialogs.ButtonClickListener;
import handler.ActionHandler;
import listener.CancelListener;
import network.ApiRequest;
import network.RequestManager;
import signin.SignInCallback;
import tasks.LocationTask;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.model.CheckMaintenanceModel;
import tr.com.evrilin.smartrouteplanner.model.Country;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;
import util.AppConstants;
import util.AppUtils;
import util.LocationProvider;
import util.PreferenceStore;

public class LoginActivity extends BaseActivity {
    public ProgressDialog progressDialog;
    public CheckBox termsCheckBox;
    public Button continueButton;

    /**
     * Default sent with login and pin-code requests until setCountry replaces it from the selected
     * Country.Data.
     */
    public int countryId = 241;
    /**
     * Not assigned anywhere in this class, so login and the pin-code intent carry 0 unless another
     * class sets it.
     */
    public int locationId = 0;
    public String countryName;
    public String countryCode;
    public boolean processing = false;
    public AutoCompleteTextView emailEditText;
    public EditText fullNameEditText;
    public TextView signUpText;
    public TextView countryNameText;
    public TextView unsupportedCountryText;
    public LinearLayout warningLayout;
    public LinearLayout infoLayout;
    public RelativeLayout networkErrorLayout;
    /**
     * Set by the first back press; while it is true the next press exits through the default
     * handler.
     */
    public boolean backPressedOnce;
    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity reaches STARTED, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ResultContract(2), new ActivityCallback(this, 0));
    public boolean signInStarted = false;
    public boolean firstStart = true;
    public boolean locationRequested = false;
    public final ActivityResultLauncher permissionLauncher;
    public Country country;
    /**
     * Checked by submitLogin only when restrictionEnabled is true; entries are compared with the
     * e-mail through equals.
     */
    public final ArrayList restrictedEmails = new ArrayList();
    public boolean restrictionEnabled = false;
    public String restrictionMessage = "";
    /**
     * An e-mail equal to this value skips the login request and opens PinCodeActivity instead.
     */
    public String pinCodeEmail = "";
    /**
     * Single worker thread handed to Credential Manager, so sign-in callbacks run off the main
     * thread one at a time.
     */
    private final ExecutorService signInExecutor = Executors.newSingleThreadExecutor();

    public LoginActivity() {
        int i = 1;
        // Launcher passed to AppUtils.hasPermission in onCreate; like resultLauncher it is
        // registered during construction, before the activity starts.
        this.permissionLauncher = registerForActivityResult(new ResultContract(i), new ActivityCallback(this, i));
    }

    public final void checkMaintenance() {
        RequestManager requestManager = RequestManager.getInstance();
        ActionHandler actionHandler = new ActionHandler(18);
        // The shared RequestManager's context is replaced with this activity before the request is
        // queued.
        requestManager.context = this;
        try {
            JSONObject object = new JSONObject();
            // The device's default language code, for example "en", is the only field in the
            // request body.
            object.put("language_code", Locale.getDefault().getLanguage());
            requestManager.addToQueue(new ApiRequest(1, AppConstants.baseUrl + "check-maintenance/", CheckMaintenanceModel.class, object, RequestManager.getHeaders(),
                    new ResponseHandler(actionHandler, 29), new ErrorHandler(requestManager, 2, actionHandler)));
        } catch (Exception e) {
            // JSONObject.put can throw JSONException; any failure here only prints the stack
            // trace, and no request is sent.
            e.printStackTrace();
        }
    }

    public final void checkWarningMessage() {
        Log.e("Country", "checkWarningMessage: started");
        try {
            // The banner is only ever shown here, never hidden, so an empty message leaves its
            // current visibility unchanged.
            if (!AppConstants.warningMessage.isEmpty()) {
                LinearLayout layout = (LinearLayout) findViewById(R.id.warningLayout);
                this.warningLayout = layout;
                // 0 is View.VISIBLE.
                layout.setVisibility(0);
                ((TextView) findViewById(R.id.warningMessageText)).setText(AppConstants.warningMessage);
                findViewById(R.id.warningDismiss).setOnClickListener(new ViewClickListener(this, 0));
                // The action button appears only when an action label exists; without
                // warningButtonText it keeps the caption from the layout.
                if (!AppConstants.warningActionLabel.isEmpty()) {
                    Button button = (Button) findViewById(R.id.btnRequestCode);
                    button.setVisibility(0);
                    if (!AppConstants.warningButtonText.isEmpty()) {
                        button.setText(AppConstants.warningButtonText);
                    }
                    button.setOnClickListener(new MailClickListener(this, button, 6));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Credential Manager delivers the result to SignInCallback on the activity's single-thread executor,
     * not the main thread. Only exceptions thrown while starting the request reach the toast
     * below.
     */
    public final void signInWithGoogle() {
        try {
            String string = getString(R.string.server_client_id);
            GoogleCredentialOption option = new GoogleCredentialOption(string);
            ArrayList<CredentialOption> arrayList = new ArrayList<>();
            arrayList.add(option);
            GetCredentialRequest request = new GetCredentialRequest(arrayList);

            // A fresh CancellationSignal is made on each call and not kept, so nothing in this
            // class can cancel the request.
            CancellationSignal cancellationSignal = new CancellationSignal();

            ExecutorService executor = signInExecutor;

            SignInCallback signInCallback = new SignInCallback(this, 22);

            CredentialManager.create(this).getCredentialAsync(this, request, cancellationSignal, executor, signInCallback);
        } catch (Exception e) {
            AppUtils.showToast(this, getString(R.string.error_unknown));
        }
    }

    public final void submitLogin(String fullName, String email, String token, int loginType) {
        try {
            // Restricted addresses stop here with an alert titled country_restricted that shows
            // restrictionMessage; no request is made.
            if (this.restrictionEnabled && this.restrictedEmails.contains(email)) {
                AppUtils.showAlert(this, getString(R.string.country_restricted), restrictionMessage, false, new CancelListener(11));
            } else {
                // The Android ID from Settings.Secure identifies the device on both the pin-code
                // path and the login request.
                String deviceId = Settings.Secure.getString(getContentResolver(), "android_id");
                // An exact match with pinCodeEmail sends the same data to PinCodeActivity instead
                // of calling the server.
                if (this.pinCodeEmail.equals(email)) {
                    openPinCode(email, fullName, deviceId);
                } else {
                    // Disabled to block repeat submissions while the request runs; this method
                    // re-enables it only when an exception is thrown.
                    continueButton.setEnabled(false);
                    RequestManager.getInstance().login(this, fullName, email, deviceId, token, countryId, locationId, loginType, new SubmitCallback(this, email, token, fullName, deviceId, loginType), new ActivityCallback(this, 3));
                }
            }
        } catch (Exception e) {
            continueButton.setEnabled(true);
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
    }

    public final void openPinCode(String email, String fullName, String deviceId) {
        Intent intent = new Intent(this, PinCodeActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("fullName", fullName);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("countryId", countryId);
        intent.putExtra("locationId", locationId);
        intent.putExtra("countryCode", countryCode);
        startActivity(intent);
    }

    public final void setCountry(Country.Data data) {
        // A null selection is ignored and leaves the earlier country fields and label as they
        // were.
        if (data != null) {
            countryId = data.getId();
            countryCode = data.getCode();
            countryName = data.getNameLocalized();
            countryNameText.setText(countryName);
            // 8 is View.GONE and 0 is View.VISIBLE: the unsupported-country notice shows only for
            // countries not flagged as supported.
            if (data.is_supported()) {
                unsupportedCountryText.setVisibility(8);

            } else {
                unsupportedCountryText.setVisibility(0);

            }
        }
    }


    @Override
    public final void onBackPressed() {
        // Leaving takes two presses: the first one only shows the cancel caption and sets
        // backPressedOnce.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            AppUtils.showToast(this, getString(R.string.cancel_caption));
            backPressedOnce = true;
            // new Handler() binds to the main looper because this runs on the UI thread; the
            // DelayedTask runs 2000 ms later.
            new Handler().postDelayed(new DelayedTask(this, 0), 2000L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        try {
            // A launch from a push notification shows its title and body in a dialog that cannot
            // be cancelled, before the form is set up.
            if (getIntent().getExtras() != null && getIntent().hasExtra("showPushMessage")) {
                SpannableString spannableString = new SpannableString(getIntent().getStringExtra("body"));
                // 15 is Linkify.ALL, which turns web addresses, e-mail addresses, phone numbers
                // and map addresses in the body into links.
                Linkify.addLinks(spannableString, 15);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                AlertDialog dialog = builder.create();
                dialog.setTitle(getIntent().getStringExtra("title"));
                dialog.setMessage(spannableString);
                dialog.setCancelable(false);
                String positiveButtonText = getString(R.string.ok_caption);
                ButtonClickListener onClickListener = new ButtonClickListener(this, 11);
                // -1 is DialogInterface.BUTTON_POSITIVE.
                dialog.setButton(-1, positiveButtonText, onClickListener);

                dialog.show();

                try {
                    // The message view exists only after show(); LinkMovementMethod lets the
                    // linkified spans respond to taps, and a failure here still leaves the dialog
                    // showing.
                    TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                    Objects.requireNonNull(messageText);
                    messageText.setMovementMethod(LinkMovementMethod.getInstance());
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.unsupportedCountryText = findViewById(R.id.unsupported_country_text);
            this.countryNameText = findViewById(R.id.countryNameText);
            this.termsCheckBox = findViewById(R.id.checkBoxTerms);
            TextView termsTextView = (TextView) findViewById(R.id.tvTerms);
            this.continueButton = findViewById(R.id.btnContinue);
            this.signUpText = findViewById(R.id.sign_up_text);
            this.infoLayout = findViewById(R.id.infoLayout);
            TextView signInWithPhoneText = (TextView) findViewById(R.id.login_signin_with_phone_text);

            // Location is requested only if permission is already granted, and locationRequested
            // limits it to one request per activity instance.
            boolean locationPermissionGranted = AppUtils.hasPermission(this, permissionLauncher);
            if (locationPermissionGranted && !locationRequested) {
                locationRequested = true;
                LocationProvider locationProvider = LocationProvider.getInstance(this);
                locationProvider.requestLocation(new LocationTask(this, 20), false, false);
            }
            SignInButton signInButton = (SignInButton) findViewById(R.id.signInButton);
            try {
                // 1 selects SignInButton.COLOR_LIGHT for the light theme and 0 selects COLOR_DARK
                // for the dark theme.
                signInButton.setColorScheme(!AppConstants.darkTheme ? 1 : 0);
                String label = getString(com.google.android.gms.base.R.string.common_signin_button_text_long);
                try {
                    // Puts the long sign-in label into the first TextView child only; the loop
                    // stops after that one.
                    for (int i = 0; i < signInButton.getChildCount(); i++) {
                        View child = signInButton.getChildAt(i);
                        if (child instanceof TextView) {
                            TextView textView = (TextView) child;
                            textView.setText(label);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.progressDialog = AppUtils.createProgressDialog(this);
            signInButton.setOnClickListener(new ViewClickListener(this, 1));
            this.networkErrorLayout = (RelativeLayout) findViewById(R.id.networkErrorLayout);
            this.fullNameEditText = (EditText) findViewById(R.id.signin_et_fullname);
            this.emailEditText = (AutoCompleteTextView) findViewById(R.id.signin_et_email);
            try {
                // A missing version view or package info leaves the version line blank and does
                // not affect the rest of setup.
                TextView textView2 = (TextView) findViewById(R.id.tv_authentication_version);
                String str = AppUtils.getPackageInfo(this).versionName;
                String string = getString(R.string.version, str);
                textView2.setText(string);
            } catch (Exception e) {
            }
            this.countryNameText.setOnClickListener(new ViewClickListener(this, 2));
            signInWithPhoneText.setOnClickListener(new ViewClickListener(this, 3));
            this.termsCheckBox.setOnClickListener(new ViewClickListener(this, 4));
            this.continueButton.setOnClickListener(new ViewClickListener(this, 5));
            this.signUpText.setOnClickListener(new MailClickListener(this, signInButton, 5));

            String term1 = getString(R.string.eula_terms_of_use_caption);
            String term2 = getString(R.string.eula_privacy_notice_caption);
            termsTextView.setText(getString(R.string.eula_intent_text, term1, term2));
            // Both calls start network work whose results come back through their handlers, not
            // here.
            checkMaintenance();
            AppUtils.loadCountries(this, new ActivityCallback(this, 2));
            // The continue button starts gray while the terms box is unchecked.
            if (!this.termsCheckBox.isChecked()) {
                continueButton.setBackground(ContextCompat.getDrawable(this, R.drawable.drawable_rounded_corners_gray));
            }
            SpannableString spannableString2 = new SpannableString(termsTextView.getText());
            // Each caption's position in the assembled sentence gives its span. For example, a
            // 12-character term1 starting at index 30 spans 30 to 42. For a caption missing from
            // the sentence, indexOf returns -1, setSpan throws, and the outer catch skips the
            // remaining setup.
            int termsStart = termsTextView.getText().toString().indexOf(term1);
            int termsEnd = termsStart + term1.length();
            int privacyStart = termsTextView.getText().toString().indexOf(term2);
            int privacyEnd = privacyStart + term2.length();
            ClickableSpan span1 = new SpanClickListener(this, 0);
            // 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag passed for the privacy
            // span.
            spannableString2.setSpan(span1, termsStart, termsEnd, 33);
            ClickableSpan span2 = new SpanClickListener(this, 1);
            int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            spannableString2.setSpan(span2, privacyStart, privacyEnd, flags);
            // LinkMovementMethod is needed for the ClickableSpans to receive taps.
            termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
            termsTextView.setText(spannableString2);
            try {
                // Seconds since the epoch: for example, 1700000000123 ms is stored as
                // "1700000000". The value is rewritten on every onCreate.
                String timestamp = Long.toString(System.currentTimeMillis() / 1000L);
                PreferenceStore.saveString(this, "appInstalledAt", timestamp);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
        try {
            // Registration comes last; a failure such as registering twice is swallowed, and the
            // screen still works without bus events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the sign-in worker from accepting new tasks once the activity is destroyed; tasks
        // already queued still run.
        signInExecutor.shutdown();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBundle(EventBundle bdl) {
        String str = bdl.data.getString("action");
        try {
            // A non-null action is handled and the method returns at once; only a bundle without
            // an action hides the offline banner and may retry the country load.
            if (str != null) {
                if (str.equals("session-warning-message")) {
                    checkWarningMessage();
                } else if (str.equals("no-network")) {
                    // Shows the offline banner; the next bundle that carries no action hides it
                    // again.
                    networkErrorLayout.setVisibility(0);
                }
                return;
            }
            networkErrorLayout.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Countries are reloaded only when none are held yet; country is not assigned in this
            // class, so the reload also runs while no other code has set it.
            if (this.country == null || country.getData().isEmpty()) {
                AppUtils.loadCountries(this, new ActivityCallback(this, 2));
            }
        } catch (Exception ignored) {
        }

    }
}
