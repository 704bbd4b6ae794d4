/*
 * Runs the login screen. onCreate can first show a push-message dialog built from intent extras.
 * It then binds the views and listeners, turns the two legal labels in the terms text into
 * tappable spans, registers on the default EventBus, and starts a maintenance check and a
 * server-time check. EventBus messages then show the session warning, toggle the no-network view,
 * and retry the server-time check when no country data is loaded. Logins go through attemptLogin,
 * which reads a stored block-until time and two email lists before it either opens PinCodeActivity
 * or calls the API client with the current countryId and locationId.
 */
package tr.com.brataro.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.credentials.CredentialManager;
import androidx.credentials.GetCredentialRequest;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.model.CheckMaintenanceModel;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.EventBundle;

import unnamed.MappingFunction;
import unnamed.LoginClickListener;
import unnamed.Writer2;
import unnamed.ButtonActionListener;
import unnamed.PickerRequestContract;
import unnamed.LoginResultCallback;
import unnamed.CallbackDispatcher;
import unnamed.LoginCallback;
import unnamed.LoginDialogListener;
import unnamed.LegalLinkSpan;
import unnamed.LoginCountryListener;
import unnamed.DismissAction;
import unnamed.SharedComponentHolder;
import unnamed.AppConstants;
import unnamed.ApiClient2;
import unnamed.MultiRoleHandler2;
import unnamed.ClickDispatcher2;
import unnamed.PrefsHelper;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher2;
import unnamed.ClickHandler2;
import unnamed.EdgeToEdgeActivity;
import unnamed.JsonRequest;
import unnamed.EditorActionListener2;

public class LoginActivity extends EdgeToEdgeActivity {
    /**
     * attemptLogin refuses any email in this list with emailBlockedMessage; the list is emptied
     * only when the stored block-until time has passed.
     */
    public final ArrayList failedLoginEmails = new ArrayList<>();
    /**
     * attemptLogin refuses any email in this list with deviceBlockedMessage; unlike
     * failedLoginEmails, nothing in this class ever clears it.
     */
    public final ArrayList lockedAccounts = new ArrayList<>();
    public TextView unsupportedNotice;
    public LinearLayout bannerLayout;

    public TextView countryNameView;
    public String countryNameLocalized;
    public Country selectedCountry;
    public LinearLayout sessionWarningLayout;
    public RelativeLayout noNetworkView;
    public boolean isLoggingIn = false;
    public boolean pending = false;
    public static final int NONE = 0;
    /**
     * Default country id sent to the login API and to PinCodeActivity until applyCountry replaces
     * it with the chosen country's id.
     */
    public int countryId = 241;
    /**
     * Sent with every login and pin-code request; nothing in this class assigns it anything other
     * than NONE.
     */
    public int locationId = NONE;
    /**
     * Stays null until applyCountry receives country data, so PinCodeActivity can receive a null
     * "countryCode" extra.
     */
    public String countryCode = null;
    /**
     * Set only when the location permission check passes, so a denied check at onCreate leaves it
     * false.
     */
    public boolean hasCheckedMaintenance = false;
    public ProgressDialog progressDialog;

    /**
     * Both launchers are registered as field initializers, during construction, because the
     * Activity Result API requires registration before the activity reaches STARTED.
     */
    public final ActivityResultLauncher countryPickerLauncher = registerForActivityResult(
            new PickerRequestContract(3), new LoginCallback(this, 1)
    );

    /**
     * Handed to AppUtils.checkLocationPermission in onCreate.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new PickerRequestContract(1), new LoginCallback(this, 2)
    );

    /**
     * When attemptLogin receives i == 9 and an email equal to this one, it opens PinCodeActivity
     * directly and makes no API call.
     */
    public String pendingEmail = "";
    /**
     * Posts the device language to the check-maintenance endpoint through the shared API client,
     * which parses the reply as CheckMaintenanceModel. The same MultiRoleHandler2 is wrapped into
     * both callback dispatchers. An exception while building the request is only printed.
     */
    public static void checkMaintenance() {
        ApiClient2 apiClient = ApiClient2.getInstance();
        MultiRoleHandler2 listener = new MultiRoleHandler2(4);
        try {
            JSONObject body = new JSONObject();
            // getLanguage returns the bare lowercase language code, such as "tr" or "en", with no
            // region part.
            body.put("language_code", Locale.getDefault().getLanguage());
            apiClient.enqueue(new JsonRequest(1, AppConstants.apiBaseUrl + "check-maintenance/", CheckMaintenanceModel.class, body,
                    ApiClient2.getClientHeaders(), new CallbackDispatcher(11, listener), new CallbackDispatcher2(26, apiClient, listener)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does something only when a stop name is set: it shows the warning layout with that name and
     * a close button. The inform button appears only when a route name is also set, and its label
     * becomes the stop note when the note is non-empty.
     */
    public final void showSessionWarning() {
        try {
            if (!AppConstants.selectedStopName.isEmpty()) {
                sessionWarningLayout = findViewById(R.id.llSessionWarningLayout);

                sessionWarningLayout.setVisibility(View.VISIBLE);

                TextView stopNameView = findViewById(R.id.tvSidebarStopName);
                stopNameView.setText(AppConstants.selectedStopName);

                View closeButton = findViewById(R.id.btnCloseWarning);
                closeButton.setOnClickListener(new LoginClickListener(this, 4));

                if (!AppConstants.selectedRouteName.isEmpty()) {
                    Button infoButton = findViewById(R.id.btnInform);
                    infoButton.setVisibility(View.VISIBLE);
                    if (!AppConstants.selectedStopNote.isEmpty()) {
                        infoButton.setText(AppConstants.selectedStopNote);
                    }
                    infoButton.setOnClickListener(new ButtonActionListener(this, infoButton, 0));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts an asynchronous Sign in with Google request through Credential Manager, using the web
     * client id as the server client id. The result goes to MappingFunction(9, this) on the
     * executor thread. Any exception while building the request shows a toast.
     */
    public final void requestCredential() {
        try {
            String serverClientId = getString(R.string.default_web_client_id);
            GetSignInWithGoogleOption credentialOption = new GetSignInWithGoogleOption.Builder(serverClientId).build();
            ArrayList options = new ArrayList<>();
            options.add(credentialOption);
            GetCredentialRequest credentialRequest = new GetCredentialRequest(options);
            CredentialManager credentialManager = CredentialManager.create(this);
            // Each request gets a new signal, and onDestroy cancels the most recent one so a
            // pending request does not outlive the activity.
            cancellationSignal = new CancellationSignal();
            // The executor is created on first use and then reused; onDestroy stops it with
            // shutdownNow.
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            credentialManager.getCredentialAsync(this, credentialRequest, cancellationSignal, executor, new MappingFunction(9, this));
        } catch (Exception ex) {
            AppUtils.showToast(this, getString(R.string.purchase_failed));
        }
    }

    public EditText inputField;

    public CancellationSignal cancellationSignal;
    public ExecutorService executor;
    public boolean isRequestPending = false;
    public AutoCompleteTextView emailInput;
    public boolean canSubmit = true;


    public String emailBlockedMessage;
    public String deviceBlockedMessage;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_login);

        try {
            // The dialog appears only when the extras contain "showPushMessage"; its title and
            // body come from the "title" and "body" extras.
            if ((getIntent().getExtras())!=null){
                if (getIntent().hasExtra("showPushMessage")){
                    SpannableString messageLinks = new SpannableString(getIntent().getStringExtra("body"));
                    // Linkify.ALL turns web addresses, email addresses and phone numbers in the
                    // body into clickable spans.
                    Linkify.addLinks(messageLinks, Linkify.ALL);
                    AlertDialog build = new MaterialAlertDialogBuilder(this).create();
                    build.setTitle(getIntent().getStringExtra("title"));
                    build.setMessage(messageLinks);
                    build.setCancelable(false);
                    // -1 is DialogInterface.BUTTON_POSITIVE; because the dialog is not cancelable,
                    // this button is the only way to close it.
                    build.setButton(
                            -1,
                            getString(R.string.close), new LoginDialogListener(this, 0)
                    );
                    build.show();
                    // The message view exists only after show(), so the movement method must be
                    // set afterwards; without it the links would display but not respond to taps.
                    try {
                        ((TextView) Objects.requireNonNull(build.findViewById(android.R.id.message))).setMovementMethod(LinkMovementMethod.getInstance());
                    } catch (Exception ignored) {
                    }
                }
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
        // All bindings share one try block, so an exception skips the rest of the setup. It is
        // printed and reported to Crashlytics, and onCreate still goes on to the EventBus
        // registration.
        try {
            this.unsupportedNotice = findViewById(R.id.unsupportedNotice);
            countryNameView = findViewById(R.id.country_name);
            termsCheckBox = findViewById(R.id.cbTerms);
            TextView orguntuBilgi = findViewById(R.id.tvOrguntuBilgi);
            loginButton = findViewById(R.id.btnLogin);
            helpView = findViewById(R.id.tvNeedHelp);
            bannerLayout = findViewById(R.id.banner);
            TextView link = findViewById(R.id.tvLink);

            // Location updates are requested only once per activity instance
            if (AppUtils.checkLocationPermission(this, permissionLauncher) && !hasCheckedMaintenance) {
                hasCheckedMaintenance = true;
                SharedComponentHolder.getInstance(this).requestLocationUpdates(new Writer2(9, this));
            }
            Button clearLinks = findViewById(R.id.clearLinks);
            progressDialog = AppUtils.createProgressDialog(this);
            clearLinks.setOnClickListener(new LoginClickListener(this,0));
            noNetworkView = findViewById(R.id.no_network);
            inputField = findViewById(R.id.login_key);
            emailInput = findViewById(R.id.email_key);

            emailInput.setOnEditorActionListener(new EditorActionListener2(1, this));
            try {
                TextView versionTextView = findViewById(R.id.appVersionTextView);
                versionTextView.setText(getString(R.string.ver_info, AppUtils.getAppVersionName(this)));
            } catch (Exception ignored) {
            }

            countryNameView.setOnClickListener(new LoginClickListener(this,1));

            // ANDROID_ID is a per-app, per-device identifier; here it is formatted as a query
            // string for the link's click handler.
            String deviceId = "?device_id=" + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            link.setOnClickListener(new ClickHandler2(15, this, deviceId));

            termsCheckBox.setOnClickListener(new LoginClickListener(this,2));
            loginButton.setOnClickListener(new LoginClickListener(this,3));
            helpView.setOnClickListener(new ButtonActionListener(this, clearLinks, 1));
            String privacyPolicyText = getString(R.string.privacyPolicy);
            String userAgreementText = getString(R.string.userAgreement);

            orguntuBilgi.setText(getString(R.string.termsDescription, privacyPolicyText, userAgreementText));
            // Only the unchecked state changes the background here; the checked state keeps the
            // look set in the layout.
            if (!termsCheckBox.isChecked()) {
                loginButton.setBackground(getDrawable(R.drawable.mobile_phone));
            }

            // Apply links for "Privacy Policy" and "User Agreement"
            SpannableString spannableString = new SpannableString(orguntuBilgi.getText());

            // Link for Privacy Policy
            int privacyStart = orguntuBilgi.getText().toString().indexOf(privacyPolicyText);
            int privacyEnd = privacyStart + privacyPolicyText.length();

            // Link for User Agreement
            int userAgreementStart = orguntuBilgi.getText().toString().indexOf(userAgreementText);
            int userAgreementEnd = userAgreementStart + userAgreementText.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE stops a span from growing when text is inserted at its
            // edges.
            spannableString.setSpan(new LegalLinkSpan(this, 0), privacyStart, privacyEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new LegalLinkSpan(this, 1), userAgreementStart, userAgreementEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Clickable spans receive taps only when LinkMovementMethod is set on the TextView.
            orguntuBilgi.setMovementMethod(LinkMovementMethod.getInstance());
            orguntuBilgi.setText(spannableString);
            try {
                // Stored in seconds since the epoch and rewritten on every onCreate, so it holds
                // the time of the latest creation of this screen.
                PrefsHelper.putLong(this, "appInstalledAt", (System.currentTimeMillis() / 1000));
            }catch (Exception ignored){
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ignored);
        }
        try {
            // A failed registration, such as a repeated register call, is ignored; onDestroy
            // unregisters.
            EventBus.getDefault().register(this);
        }catch (Exception ignored){
        }
        ClickDispatcher2 navigationCallback = new ClickDispatcher2(this, 10);

        // Passing this activity as the owner ties the callback to its lifecycle, so it is removed
        // automatically on destroy.
        getOnBackPressedDispatcher().addCallback(this, navigationCallback);
        try {
            // Both server checks run on every onCreate, and their exceptions are ignored.
            checkMaintenance();
            AppUtils.checkServerTime(this, new LoginCountryListener(this));
        }catch (Exception ignored){
        }

    }



    @Override
    public final void onDestroy() {
        // This undoes the event bus registration made in onCreate.
        EventBus.getDefault().unregister(this);

        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }

        if (executor != null) {
            executor.shutdownNow();
        }
        // Comparing the context under the class lock clears the static holder only when it was
        // created for this activity, so a holder made for another activity stays, and this
        // activity no longer stays reachable through the static field.
        synchronized (SharedComponentHolder.class) {
            SharedComponentHolder holder = SharedComponentHolder.instance;
            if (holder != null && holder.context == this) {
                SharedComponentHolder.instance = null;
            }
        }
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED delivers on the main thread and always queues the event, even when it is posted
     * from the main thread, so the handler can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventBundle(EventBundle eventBundle) {
        // An event without an "action" means the network is back: the no-network view is hidden
        // and the server-time check is retried.
        String mesaj = eventBundle.data.getString("action");
        try {
            if (mesaj != null) {
                if (mesaj.equals("session-warning-message")) {
                    showSessionWarning();
                } else if (mesaj.equals("no-network")) {
                    noNetworkView.setVisibility(View.VISIBLE);
                }
            } else {
                noNetworkView.setVisibility(View.GONE);
                try {
                    // The retry runs only when no country is loaded or its data list is empty, so
                    // a loaded country list is not requested again.
                    if (selectedCountry == null || selectedCountry.getData().isEmpty()){
                        AppUtils.checkServerTime(this, new LoginCountryListener(this));
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public Button loginButton;
     public
     CheckBox termsCheckBox;

    public TextView helpView;

    /**
     * Forwards the login identity together with the current country and location values; the ids
     * travel as int extras.
     */
    public final void openPinCode(String email, String fullName, String deviceId) {
        Intent intent = new Intent(LoginActivity.this, PinCodeActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("fullName", fullName);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("countryId", countryId);
        intent.putExtra("locationId", locationId);
        intent.putExtra("countryCode", countryCode);
        startActivity(intent);
    }

    /**
     * A null argument is ignored and the previous selection stays. Otherwise the id, code and
     * localized name are stored, and the unsupported notice is shown or hidden from is_supported.
     */
    public final void applyCountry(Country.Data countryData) {
        if (countryData != null) {
            countryId = countryData.getId();
            countryCode = countryData.getCode();
            countryNameLocalized = countryData.getNameLocalized();

            countryNameView.setText(countryNameLocalized);

            if (countryData.is_supported()) {
                unsupportedNotice.setVisibility(View.GONE);
            } else {
                unsupportedNotice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends a login request unless tries are blocked or the email is on one of the blocked lists.
     */
    public final void attemptLogin(int i, String fullName, String email, String password) {
        try {
            // The stored string defaults to "-1", which Math.max clamps to 0, meaning no block, so
            // neither branch runs. A past time resets the list, the try count and the stored time.
            // A future time refuses the login. A non-numeric value throws and falls into the
            // catch.
            long blockUntil = Math.max(0L,

                    Long.parseLong(

                            PrefsHelper.getString2(this,"login_1015_block_until", "-1")

                    )

            );
            long now = System.currentTimeMillis();
            ArrayList brokenEmails = this.failedLoginEmails;
            if (blockUntil > 0L && blockUntil <= now) {
                brokenEmails.clear();
                PrefsHelper.putInt(0, this, "login_1015_try_count");
                PrefsHelper.putLong(this, "login_1015_block_until", 0L);
            } else if (blockUntil > now) {
                loginButton.setEnabled(true);
                AppUtils.showSimpleDialog(this, getString(R.string.warning), getString(R.string.maxTry), false, new DismissAction(12));
                return;
            }

            // The email lists are checked after the time block, so an expired block has already
            // emptied failedLoginEmails before this check.
            if(brokenEmails.contains(email)) {
                loginButton.setEnabled(true);
                AppUtils.showSimpleDialog(this, getString(R.string.warning), this.emailBlockedMessage, false, new DismissAction(13));
                return;
            } else if (this.lockedAccounts.contains(email)) {
                loginButton.setEnabled(true);
                AppUtils.showSimpleDialog(this, getString(R.string.warning), this.deviceBlockedMessage, false, new LoginDialogListener(this,1));
                return;
            }

            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // This path reuses the pending email and skips the API; every early return above also
            // re-enables the button so the user can try again.
            if(i == 9 && pendingEmail.equals(email)) {
                loginButton.setEnabled(true);
                openPinCode(email, fullName, deviceId);
            } else {
                // The button is disabled while the request is in flight, which prevents duplicate
                // submissions.
                loginButton.setEnabled(false);
                ApiClient2.getInstance().userLogin(this, fullName, email, deviceId, password, countryId, locationId, i, new LoginResultCallback(this, email, password, fullName, deviceId, i), new LoginCallback(this, 0));
            }
        } catch (Exception ex) {
            // Any exception re-enables the button so the screen stays usable and is reported to
            // Crashlytics.
            loginButton.setEnabled(true);
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
