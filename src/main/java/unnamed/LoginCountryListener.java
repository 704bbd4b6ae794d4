/*
 * Login-screen callback that stores the received country list. It picks a country code from saved
 * preferences, falling back to the detected device country, and applies it to the activity. It
 * then looks up the location id matching the detected country name. Each step catches and prints
 * its own exceptions, so a failure does not propagate to the caller.
 */
package unnamed;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.model.Country;

public final class LoginCountryListener implements TimeCallback {
    public final LoginActivity activity;

    public LoginCountryListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountrySelected(Country countryData) {
        LoginActivity activity = this.activity;
        try {
            activity.selectedCountry = countryData;
            // A saved code takes priority; the detected name is used only when no code was saved.
            activity.countryCode = PrefsHelper.getString2(activity, "country_code", "");
            String detectedCountry = "";
            // A detection error leaves detectedCountry empty. That skips both the code fallback
            // and the location lookup below.
            try {
                detectedCountry = AppUtils.getCountryName(activity);
            } catch (Exception e) {
                String[] permissions = AppUtils.CAMERA_PERMISSIONS;
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            if (activity.countryCode.isEmpty() && !detectedCountry.isEmpty()) {
                activity.countryCode = AppUtils.getCountryCodeByName(detectedCountry);
            }
            // Runs even when countryCode is still empty, for example when nothing was saved and
            // nothing was detected.
            activity.applyCountry(AppUtils.getCountryData(activity, activity.countryCode));
            if (!detectedCountry.isEmpty()) {
                try {
                    // Linear scan by exact name match. The first match sets locationId and
                    // returns; with no match, locationId is left unchanged.
                    for (int i = 0; i < countryData.getData().size(); i++) {
                        if (countryData.getData().get(i).getName().equals(detectedCountry)) {
                            activity.locationId = countryData.getData().get(i).getId();
                            return;
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            String[] permissions = AppUtils.CAMERA_PERMISSIONS;
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void showLoginError() {
        LoginActivity activity = this.activity;
        try {
            // Skips the update when the view is missing or the activity is finishing or destroyed.
            if (activity.countryNameView != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.countryNameView.setText(R.string.login_country_error_message);
            }
        } catch (Exception e) {
            String[] permissions = AppUtils.CAMERA_PERMISSIONS;
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
