package unnamed;

import tr.com.brataro.android.model.Country;

/**
 * The callback of the app's time and country look-ups; R8 merged the interfaces, so each
 * implementer overrides only the calls it answers and the others do nothing.
 * onTimeSelected: the "HH:mm" picked in AppUtils.showTimePickerDialog.
 * onCountrySelected / showLoginError: the country list that AppUtils.checkServerTime loads
 * (CountryUpdateTask), or its failure.
 * fire: a posted notification without data (BackgroundTask kind 4).
 */
public interface TimeCallback {
    default void onTimeSelected(String time) {
    }

    default void onCountrySelected(Country country) {
    }

    default void showLoginError() {
    }

    default void fire() {
    }
}
