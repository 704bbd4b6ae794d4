package unnamed;

import android.view.View;

import tr.com.brataro.android.activity.StopFormActivity;

/**
 * Focus listeners of the stop form. Kind 0 is the address search field: while it has focus, text
 * set by the form hides the keyboard first (see setSearchText). Kind 1 is the latitude and
 * longitude fields: leaving one with a valid pair typed moves the map there.
 */
public final class StopFormFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final StopFormActivity activity;

    public StopFormFocusListener(StopFormActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        StopFormActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.hideKeyboardOnText = hasFocus;
                return;
            default:
                if (hasFocus) {
                    return;
                }
                try {
                    // As in saveStop, a comma is accepted as the decimal separator.
                    double lat = Double.parseDouble(activity.latInput.getText().toString().trim().replace(",", "."));
                    double lng = Double.parseDouble(activity.lngInput.getText().toString().trim().replace(",", "."));
                    if (AppUtils.isValidLatLng(lat, lng)) {
                        activity.moveMapTo(lat, lng);
                    }
                } catch (Exception ignored) {
                }
        }
    }
}
