/*
 * Routes results into a CaptureIntentActivity, with callbackId choosing the handler and every
 * handler reading and writing the activity's fields directly. onResponse stores a package JSON
 * response and refreshes the package views, or hides the next button on error. handle takes either
 * a session result, which saves credit and geocode settings and then shows a notice or finishes,
 * or a location result, which fills the stop's address and coordinates and then either shows the
 * location or resolves the activity's url. onActivityResult takes either a contact pick, which
 * fills the stop name and phone fields, or a route pick, which loads the route and its country
 * data. A route pick sets preselectedRouteId, which onResponse later tests before it copies the
 * request ID into the activity.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.CaptureIntentActivity;
import tr.com.brataro.android.model.CaptureLocationModel;
import tr.com.brataro.android.model.SessionClass;

// Shared callback object for CaptureIntentActivity; callbackId selects which handler runs.
public final class CaptureCallback implements ActivityResultCallback {
    /**
     * Chooses the handler. handle runs the session dialog for 2 and the location result
     * for anything else. onActivityResult handles a contact pick for 0 and a route pick for anything else.
     */
    public final int callbackId;
    /**
     * Target of every handler; no handler returns anything, so all results reach the caller only
     * as changes to this activity's fields and views.
     */
    public final CaptureIntentActivity activity;

    public CaptureCallback(CaptureIntentActivity captureIntentActivity, int i) {
        this.callbackId = i;
        this.activity = captureIntentActivity;
    }

    /**
     * On error only btnNext is hidden and packageInfo keeps its old value. On success the response
     * is stored and passed to updatePackageViews; the request ID is also copied when a route was
     * preselected. Any exception is printed, not thrown.
     */
    public final void onResponse(int requestId, JSONObject response, boolean hasError) {
        int i = CaptureIntentActivity.ZERO;
        CaptureIntentActivity captureIntentActivity = this.activity;
        try {
            if (hasError) {
                captureIntentActivity.findViewById(R.id.btnNext).setVisibility(View.GONE);
            } else {
                captureIntentActivity.packageInfo = response;
                // Both conditions must hold: requestId 17 with preselectedRouteId 3 sets
                // pendingCount and packageId to 17 and the title to "ID 17", while requestId 0 or
                // preselectedRouteId 0 leaves them unchanged.
                if (requestId != 0 && captureIntentActivity.preselectedRouteId > 0) {
                    // A failure while setting the title is swallowed here, so updatePackageViews
                    // below still runs with the new response.
                    try {
                        captureIntentActivity.pendingCount = requestId;
                        captureIntentActivity.packageId = requestId;
                        captureIntentActivity.titleView.setText("ID " + captureIntentActivity.pendingCount);
                    } catch (Exception e) {
                    }
                }
                AppUtils.updatePackageViews(null, captureIntentActivity, response);
            }
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
            }
        }
    }

    /**
     * Treats the response as a SessionClass for callbackId 2 and as a CaptureLocationModel for any
     * other id; nothing happens once the activity is finishing.
     */
    public final void handle(Object response) {
        int callbackId = this.callbackId;
        CaptureIntentActivity captureIntentActivity = this.activity;
        switch (callbackId) {
            case 2:
                int i2 = captureIntentActivity.ZERO;
                if (!captureIntentActivity.isFinishing()) {
                    try {
                        // A failed cast or a getter failure is caught below, and the dialog is
                        // still built using whatever credit was stored before.
                        SessionClass sessionClass = (SessionClass) response;
                        if (sessionClass.isSuccess()) {
                            Context applicationContext = captureIntentActivity.getApplicationContext();
                            int credit = sessionClass.getCredit();
                            // Credit and the geocode flag are saved only on success, so a failed
                            // session leaves earlier values in place for the message below.
                            PrefsHelper.putInt(credit, applicationContext, "credit_amount");
                            PrefsHelper.putBoolean(captureIntentActivity.getApplicationContext(), "charge_geocode", sessionClass.isChargegeocode());
                        }
                    } catch (Exception e4) {
                        try {
                            e4.printStackTrace();
                        } catch (Exception e5) {
                        }
                    }
                    // The geocode charge notice is shown only while chargeGeocodeCreditWarning is not set.
                    boolean z = PrefsHelper.getBoolean(captureIntentActivity, "chargeGeocodeCreditWarning");
                    final AppCompatDialog appDialog = new AppCompatDialog(captureIntentActivity);
                    appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    appDialog.setContentView(R.layout.dialog_generic);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    DialogUtils.applyWindowParams(appDialog, layoutParams);
                    // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, set
                    // after applyWindowParams has received this object.
                    layoutParams.width = -1;
                    layoutParams.height = -2;
                    final CheckBox checkBox = (CheckBox) DialogUtils.findCheckBox(appDialog, layoutParams, R.id.cb_dontShowCreditUpdate);
                    TextView textView = appDialog.findViewById(R.id.tv_Message);
                    // The message gets 5 and the stored credit plus 5, so a stored credit of 20
                    // gives the arguments 5 and 25.
                    Object[] objArr = new Object[2];
                    objArr[0] = 5;
                    objArr[1] = Integer.valueOf(PrefsHelper.getInt(captureIntentActivity, "credit_amount") + 5);
                    // Flag 0 is the legacy HTML mode, so markup in the formatted string is
                    // rendered as styled text.
                    textView.setText(Html.fromHtml(captureIntentActivity.getString(R.string.dlg_charge_geocode_note, objArr), 0));
                    // Back press can't dismiss the dialog and the negative button is hidden, so
                    // ivCancel is the only close control set up here; its ActionClickListener gets
                    // code 3, the dialog and the checkbox.
                    appDialog.setCancelable(false);
                    appDialog.findViewById(R.id.btnNegative).setVisibility(View.INVISIBLE);
                    appDialog.findViewById(R.id.ivCancel).setOnClickListener(new ActionClickListener(3, captureIntentActivity, appDialog, checkBox));
                    try {
                        // If the warning has not been suppressed, the checkbox is made visible and
                        // the dialog is shown unless the activity began finishing; if it has been
                        // suppressed, the activity finishes with a toast. An exception from either
                        // path is swallowed.
                        if (!z) {
                            checkBox.setVisibility(View.VISIBLE);
                            if (!captureIntentActivity.isFinishing()) {
                                appDialog.show();
                                break;
                            }
                        } else {
                            captureIntentActivity.finishWithToast();
                            break;
                        }
                    } catch (Exception e6) {
                        break;
                    }
                }
                break;
            default:
                int i = captureIntentActivity.ZERO;
                if (!captureIntentActivity.isFinishing()) {
                    CaptureLocationModel captureLocationModel = (CaptureLocationModel) response;
                    captureIntentActivity.elapsedSinceStart();
                    boolean ZERO = captureLocationModel.isSuccess();
                    double lat = captureLocationModel.getLat();
                    double lon = captureLocationModel.getLon();
                    captureLocationModel.toString();
                    // An unsuccessful lookup falls back to resolving the activity's url.
                    if (captureLocationModel.isSuccess()) {
                        try {
                            // A stop name already held by the activity is kept; the model's name
                            // fills it only when it is empty.
                            if (captureIntentActivity.stopName.isEmpty()) {
                                captureIntentActivity.stopName = captureLocationModel.getName();
                            }
                            captureIntentActivity.address = captureLocationModel.getAddress();
                            captureIntentActivity.latitude = captureLocationModel.getLat();
                            captureIntentActivity.longitude = captureLocationModel.getLon();
                            // Only valid coordinates with a stop name lead to showLocation;
                            // invalid coordinates, or valid ones with the stop name still empty
                            // because the model's name was empty too, go to resolveUrl.
                            if (AppUtils.isValidLatLng(captureIntentActivity.latitude, captureIntentActivity.longitude)) {
                                if (captureIntentActivity.stopName.isEmpty()) {
                                    captureIntentActivity.elapsedSinceStart();
                                    captureIntentActivity.resolveUrl(captureIntentActivity.url);
                                } else {
                                    captureIntentActivity.elapsedSinceStart();
                                    captureIntentActivity.showLocation();
                                }
                            } else {
                                captureIntentActivity.elapsedSinceStart();
                                captureIntentActivity.resolveUrl(captureIntentActivity.url);
                            }
                            break;
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                                break;
                            } catch (Exception e2) {
                                break;
                            }
                        }
                    } else {
                        captureIntentActivity.elapsedSinceStart();
                        captureIntentActivity.resolveUrl(captureIntentActivity.url);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void onActivityResult(Object o) {
        int callbackId = this.callbackId;
        CaptureIntentActivity captureIntentActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) o;
        switch (callbackId) {
            case 0:
                int i = captureIntentActivity.ZERO;
                // -1 is Activity.RESULT_OK; a cancelled pick changes nothing.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    Uri data = intent.getData();
                    if (data != null) {
                        try {
                            // All three columns are requested, but only the number (data1) and
                            // display_name are read.
                            String[] strArr = {"contact_id", "data1", "display_name"};
                            Cursor query = captureIntentActivity.getContentResolver().query(data, strArr, null, null, null);
                            if (query != null) {
                                String string;
                                String string2;
                                try {
                                    query.moveToFirst();
                                    string = query.getString(query.getColumnIndex("data1"));
                                    string2 = query.getString(query.getColumnIndex("display_name"));
                                } finally {
                                    query.close();
                                }
                                // The contact's name fills the stop name only if the field is
                                // blank, so typed text is kept.
                                if (captureIntentActivity.stopNameInput.getText().toString().trim().isEmpty()) {
                                    captureIntentActivity.stopNameInput.setText(string2);
                                }
                                if (!TextUtils.isEmpty(string)) {
                                    // The number is formatted by the stop's country rules, or kept as is.
                                    String countryCode = captureIntentActivity.countryCode;
                                    String formattedNo = countryCode == null ? null : PhoneNumberUtils.formatNumber(string, countryCode);
                                    captureIntentActivity.phoneInput.setText(formattedNo != null ? formattedNo : string);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                                break;
                            } catch (Exception e2) {
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                int i2 = captureIntentActivity.ZERO;
                // Route pick: the chosen route's id comes back in the "id" extra.
                if (activityResult.getResultCode() == -1) {
                    try {
                        Intent intent2 = activityResult.getData();
                        if (intent2 != null) {
                            // A missing extra gives 0, which is stored as preselectedRouteId and
                            // fails the greater-than-zero test in onResponse.
                            long longExtra = intent2.getLongExtra("id", 0L);
                            captureIntentActivity.preselectedRouteId = longExtra;
                            // If this lookup or the country reads throw, the exception is printed
                            // and preselectedRouteId keeps the new id while the later fields keep
                            // their old values.
                            captureIntentActivity.route = captureIntentActivity.database.getRouteDao().getRoute(longExtra);
                            captureIntentActivity.countryCode = captureIntentActivity.route.getRouteCountryCode();
                            captureIntentActivity.country = captureIntentActivity.route.getRouteCountry();
                            // Runs after route, countryCode and country are updated; countryCode
                            // is also what the contact handler uses to format phone numbers.
                            captureIntentActivity.loadRouteChoices();
                            break;
                        }
                    } catch (Exception e3) {
                        try {
                            e3.printStackTrace();
                            break;
                        } catch (Exception e4) {
                            break;
                        }
                    }
                }
                break;
        }
    }
}
