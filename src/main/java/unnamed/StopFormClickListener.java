/*
 * Handles clicks in one of two modes, chosen by the constructor. In form mode a kind number picks
 * an action on the stop form screen. In dialog mode a click on the add-stop dialog of the route
 * stop map packs the entered name, note, phone, coordinates and address into an intent for
 * StopFormActivity. It then closes the dialog, resets the map activity's pending state and
 * launches the form. onClick tells the modes apart by whether form is null. Form mode reads and
 * writes StopFormActivity fields directly, so those views and the stop must exist before clicks
 * arrive.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import tr.com.brataro.android.activity.HistoryActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class StopFormClickListener implements View.OnClickListener {
    /**
     * Dialog mode only: the holder whose activity field gives the route stop map screen.
     */
    public final MapHolder activity;
    public final String address;
    public final AppCompatDialog dialog;
    public final double lat;
    public final double lon;
    public final EditText nameField;
    public final EditText noteField;
    public final EditText phoneField;
    /**
     * Set only by the form constructor: the stop form screen and which of its views was clicked.
     * The add-stop dialog constructor leaves form null.
     */
    public final StopFormActivity form;
    /**
     * Picks the form action in onFormClick; the dialog constructor sets -1, which is never read
     * because form is null there.
     */
    public final int kind;

    /**
     * Form mode: every dialog field stays null or zero.
     */
    public StopFormClickListener(StopFormActivity form, int kind) {
        this.form = form;
        this.kind = kind;
        this.activity = null;
        this.lat = 0.0;
        this.lon = 0.0;
        this.nameField = null;
        this.noteField = null;
        this.phoneField = null;
        this.address = null;
        this.dialog = null;
    }

    /**
     * Dialog mode: coordinates and address are fixed when the dialog is built, while the three
     * text fields are read only when the click happens.
     */
    public StopFormClickListener(MapHolder activity, double lat, double lon, EditText nameField, EditText noteField, EditText phoneField, String address, AppCompatDialog dialog) {
        this.activity = activity;
        this.lat = lat;
        this.lon = lon;
        this.nameField = nameField;
        this.noteField = noteField;
        this.phoneField = phoneField;
        this.address = address;
        this.dialog = dialog;
        this.form = null;
        this.kind = -1;
    }

    /**
     * Reached only with form non-null; kinds 0 to 12 match form views, and any other value toggles
     * the extra fields like kind 2.
     */
    public final void onFormClick(View view) {
        StopFormActivity form = this.form;
        switch (this.kind) {
            case 0:
                // A tap on the suggestion list background only hides the keyboard.
                form.hideKeyboard();
                return;
            case 1:
            case 12:
                // Cancel and close leave the form without saving.
                form.finish();
                return;
            case 2:
                // Shows or hides the extra fields; setSearchMode also collapses them.
                if (form.moreLayout.getVisibility() == View.VISIBLE) {
                    form.moreLayout.setVisibility(View.GONE);
                } else {
                    form.moreLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 3:
                form.saveStop(false);
                return;
            case 4:
                // The chosen index comes back to StopFormCallbacks kind 9.
                try {
                    // The current country is pre-checked when the list is known.
                    int selectedIndex = -1;
                    if (form.country != null && form.country.getData() != null) {
                        // There is no break, so with duplicate codes the last match wins; the
                        // index stays -1 when no code matches or the list is unknown.
                        for (int i = 0; i < form.country.getData().size(); i++) {
                            if (form.country.getData().get(i).getCode().equals(form.countryCode)) {
                                selectedIndex = i;
                            }
                        }
                    }
                    form.resultLauncher.launch(AppUtils.createCountryChooserIntent(form, selectedIndex));
                } catch (Exception e) {
                    AppUtils.showErrorToast(form, R.string.error_try_again);
                }
                return;
            case 5:
                // Request code 2 fills name, phone, e-mail, address and photo from the contact.
                try {
                    form.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2);
                } catch (Exception e) {
                    AppUtils.showErrorToast(form, R.string.error_try_again);
                }
                return;
            case 6:
                // The icon's tag says what it shows: "Cancel" clears the text, "Search" starts
                // dictation.
                if ("Cancel".equals(form.searchActionIcon.getTag())) {
                    form.setSearchText("");
                    form.setSearchMode(false);
                } else {
                    // The clicked view is passed on to startMic.
                    form.startMic(view);
                }
                return;
            case 7:
                form.setSearchMode(true);
                return;
            case 8:
                // The device location, when permitted (request code 3 clicks again once granted).
                if (AppUtils.hasLocationPermission(form, 3) && form.mapHelper != null) {
                    form.mapHelper.refresh(false, form, 12);
                }
                return;
            case 9:
                AppUtils.showColorPicker(form, 0, color -> {
                    // Drops the alpha byte and writes RGB as six uppercase hex digits, e.g.
                    // 0xFF12AB34 becomes "#12AB34".
                    String hex = String.format("#%06X", 0xFFFFFF & color);
                    form.stop.setStopColor(hex);
                    // The icon is tinted with the full color int, alpha included, while the stop
                    // keeps only the RGB hex.
                    form.markerColorIcon.getDrawable().setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP));
                });
                return;
            case 10: {
                // Shown only for a stop used in routes: opens the stop's route history.
                Intent history = new Intent(form, HistoryActivity.class);
                history.putExtra("stopId", form.stopId);
                history.putExtra("stopName", form.stop.getStopName());
                form.startActivity(history);
                return;
            }
            case 11:
                // Coordinates are synced first, then the selected point, if any, is replayed as a
                // map click.
                form.syncCoordinatesFromMap();
                if (form.selectedLatLng != null) {
                    form.onMapClick(form.selectedLatLng);
                }
                return;
            default:
                form.moreLayout.setVisibility(form.moreLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Form mode hands off here; everything below runs only for the dialog constructor.
        if (this.form != null) {
            onFormClick(it);
            return;
        }
        RouteStopMapActivity activity2 = this.activity.activity;
        Intent intent = new Intent(activity2, StopFormActivity.class);
        intent.putExtra("lat", this.lat);
        intent.putExtra("lon", this.lon);
        intent.putExtra("name", this.nameField.getText().toString());
        intent.putExtra("stopNote", this.noteField.getText().toString());
        // Color and route id come from the map activity, not from this listener.
        intent.putExtra("color", activity2.pendingColor);
        intent.putExtra("phone", this.phoneField.getText().toString());
        intent.putExtra("address", this.address);
        intent.putExtra("routeId", activity2.routeId);
        intent.putExtra("from", 102);
        intent.putExtra("more", true);
        // The dialog is dismissed and the activity's dialog, route JSON and index are reset before
        // the form launches through launcher12.
        this.dialog.dismiss();
        activity2.activeDialog = null;
        activity2.routeJson = null;
        activity2.pendingIndex = -1;
        activity2.launchers.launcher12.launch(intent);
    }
}
