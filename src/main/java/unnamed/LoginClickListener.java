/*
 * One click handler shared by several login-screen views, where opcode selects the behaviour.
 * Opcode 0 shows a progress dialog and requests a credential once terms are accepted, 1 opens the
 * country chooser or fetches countries first, 2 recolours the login button to match the terms
 * checkbox, and 3 validates the email and input and starts a background login thread. Any other
 * value clears the selected stop name and hides the session warning. All state read or changed
 * lives on the LoginActivity passed in.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.model.Country;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Chooses which branch of onClick runs; it is fixed at construction.
     */
    public final int opcode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int opcode) {
        this.opcode = opcode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (opcode) {
            case 3:
                // Terms acceptance is checked first, so no field validation messages appear until
                // the box is ticked.
                if (!activity.termsCheckBox.isChecked()) {
                    AppUtils.showErrorToast(activity, R.string.want_to_check_terms);
                    return;
                }
                // The button is disabled below just before the login thread starts, so clicks
                // while it is disabled do nothing.
                if (activity.loginButton.isEnabled()) {
                    String email = activity.emailInput.getText().toString().trim();
                    String input = activity.inputField.getText().toString().trim();
                    // Input needs at least 3 characters after trimming, and the same 3 is passed
                    // into the message format; e.g. "ab" fails here and focus moves to the input
                    // field.
                    if (input.length() < 3) {
                        AppUtils.showErrorMessage(activity, activity.getString(R.string.stop_input_constraint_error_message, new Object[]{3}));
                        activity.inputField.requestFocus();
                        return;
                    } else if (email.length() < 6) {
                        AppUtils.showErrorToast(activity, R.string.email_constraint_error);
                        activity.emailInput.requestFocus();
                        return;
                    } else {
                        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            // Disabling before the thread starts keeps a second click from
                            // launching another LoginTask.
                            activity.loginButton.setEnabled(false);
                            // Login runs off the UI thread; LoginTask receives the trimmed email
                            // and input.
                            new Thread(new LoginTask(activity, email, input, 0)).start();
                            return;
                        } else {
                            AppUtils.showErrorToast(activity, R.string.email_constraint_error);
                            activity.emailInput.requestFocus();
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 2:
                boolean checked = activity.termsCheckBox.isChecked();
                View loginButton = activity.loginButton;
                // Blue frame when terms are ticked, grey otherwise; only the background changes,
                // the enabled state is untouched.
                if (checked) {
                    loginButton.setBackground(activity.getDrawable(R.drawable.rounded_blue_frame));
                    return;
                } else {
                    loginButton.setBackground(activity.getDrawable(R.drawable.rounded_grey_frame));
                    return;
                }
            case 1:
                Country country = activity.selectedCountry;
                // With no country data yet (null country, null data or empty data), countries are
                // fetched through checkServerTime with a LoginCountryListener instead of opening
                // the chooser.
                if (country == null || country.getData() == null || activity.selectedCountry.getData().isEmpty()) {
                    AppUtils.checkServerTime(activity, new LoginCountryListener(activity));
                } else {
                    try {
                        // The chooser opens at the position countryPosition finds for countryId.
                        Intent intent = AppUtils.createCountryChooserIntent(activity, AppUtils.countryPosition(country, activity.countryId));
                        activity.countryPickerLauncher.launch(intent);
                    } catch (Exception exception) {
                        // If building or launching the chooser throws, an error toast is shown and
                        // the country fetch path is tried instead.
                        AppUtils.showErrorToast(activity, R.string.key_rotation_for_api_access_exception_message);
                        AppUtils.checkServerTime(activity, new LoginCountryListener(activity));
                    }
                }
                break;
            case 0:
                int none = LoginActivity.NONE;
                try {
                    if (activity.termsCheckBox.isChecked()) {
                        try {
                            Dialog dialog = activity.progressDialog;
                            // With no dialog yet, one is created, shown, and only then given the
                            // loading layout; creation failures are swallowed.
                            if (dialog == null) {
                                try {
                                    activity.progressDialog = AppUtils.createProgressDialog(activity);
                                    activity.progressDialog.show();
                                    activity.progressDialog.setContentView(R.layout.fragment_loading);
                                } catch (Exception exception) {
                                }
                            } else if (dialog.getContext().getClass().equals(activity.getClass())) {
                                // A dialog whose context class equals this activity's class is
                                // reused; otherwise the old one is dismissed and a fresh one is
                                // built for this activity.
                                activity.progressDialog.show();
                            } else {
                                activity.progressDialog.dismiss();
                                try {
                                    activity.progressDialog = AppUtils.createProgressDialog(activity);
                                    activity.progressDialog.show();
                                    activity.progressDialog.setContentView(R.layout.fragment_loading);
                                } catch (Exception exception) {
                                }
                            }
                            AppUtils.startLoadingAnimation(activity.progressDialog);
                        } catch (Exception exception) {
                        }
                        // Runs even if any dialog step above threw, because those failures are
                        // caught inside the inner try.
                        activity.requestCredential();
                    } else {
                        AppUtils.showErrorToast(activity, R.string.want_to_check_terms);
                    }
                } catch (Exception exception) {
                }
                return;
            default:
                int i2 = LoginActivity.NONE;
                // The default path resets the stop name to an empty string and hides the session
                // warning layout.
                AppConstants.selectedStopName = "";
                activity.sessionWarningLayout.setVisibility(View.GONE);
        }
    }
}
