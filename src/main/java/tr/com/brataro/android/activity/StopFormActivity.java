package tr.com.brataro.android.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.Autocomplete;
import tr.com.brataro.android.model.Country;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher2;
import unnamed.CancelListener;
import unnamed.ClickDispatcher2;
import unnamed.ConfirmSaveListener;
import unnamed.CrashReporter;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.DeleteListener;
import unnamed.DialogOptionListener;
import unnamed.DismissAction;
import unnamed.EditorActionListener2;
import unnamed.EdgeToEdgeActivity;
import unnamed.FieldTextWatcher;
import unnamed.ImageUriResolver;
import unnamed.KeyboardHideListener;
import unnamed.LocationListener;
import unnamed.LatLng2;
import unnamed.LayoutListener;
import unnamed.LocationSelectListener;
import unnamed.MapHelper;
import unnamed.MapReadyHandler;
import unnamed.PipelineHelper;
import unnamed.StatelessCallbacks;
import unnamed.Prefs;
import unnamed.ProxyRetentionCallback;
import unnamed.ApiClient2;
import unnamed.ReplyClickListener;
import unnamed.SaveStopTask;
import unnamed.ShowAction;
import unnamed.SpanishNumberParser;
import unnamed.StopFormCallbacks;
import unnamed.StopFormClickListener;
import unnamed.StopFormFocusListener;
import unnamed.StopFormTask;

/**
 * Acts as its own listener for camera movement, map taps, location changes, suggestion picks and
 * keyboard hiding; the camera callbacks together keep the cameraMoving flag, which gates taps and
 * keyboard hiding.
 */
public class StopFormActivity extends EdgeToEdgeActivity implements LocationSelectListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveCanceledListener, LocationListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, KeyboardHideListener {

    public static final int initialStatus = 0;
    public MapView mapView;
    public GoogleMap googleMap;
    public EditText nameInput;
    public EditText phoneInput;
    public EditText searchInput;
    public EditText cityInput;
    public EditText emailInput;
    public EditText groupInput;
    public EditText secondaryPhoneInput;
    public EditText latInput;
    public EditText lngInput;
    public EditText noteInput;
    public ImageView photoView;
    public ImageView fixedMarker;
    public ImageView geocodeIcon;
    public ImageView markerColorIcon;
    public ImageButton favoriteButton;
    public ImageButton clearButton;
    public DB db;
    public Button saveButton;
    public Button cancelButton;
    public Button geocodeButton;
    public Button moveButton;
    public Button closeButton;
    public TextView coordinatesText;
    public TextView priorityText;
    public TextView arrivalWindowText;
    public TextView serviceDurationText;
    public TextView countryText;
    public TextView mobileText;
    public ImageView searchActionIcon;
    public RecyclerView autocompleteList;
    public RelativeLayout searchLayout;
    public LinearLayout mapInfoLayout, autocompleteLayout, bottomLayout, showMoreLayout;
    /**
     * Zero or less means a new stop; onCreate also forces it to 0 in copy mode (from code 150),
     * which hides share and delete in the menu and skips the route count lookup.
     */
    public long stopId;
    public long routeStopId;
    /**
     * The position that saveStop validates and saves; updateCoordinates writes it, and saveStop
     * overwrites it from the latitude and longitude fields, so coordinates typed into the fields
     * take precedence over the map.
     */
    public LatLng selectedLatLng;
    public String stopName, countryName, countryCode, sessionToken;
    /**
     * Filled from a contact photo, a cropped image or the stored photo file, and drawn into
     * photoView through Glide.
     */
    public Bitmap photoBitmap;
    public Stop stop;
    public Country country;
    public Country.Data countryDetails;
    public String lastSearchText = "";
    public String searchQuery = "";
    public ProgressBar searchProgress, savingProgress;
    public double initialLon, initialLat;
    /**
     * cameraMoving is true from onCameraMoveStarted until onCameraIdle, and while it is set, map
     * taps and keyboard hiding are ignored; hasPhoto decides whether addPhoto shows the options
     * dialog or goes straight to the cropper; autoLocate gates the request code 999 refresh.
     */
    public boolean photoChanged, buttonsLocked, autoLocate, hasPhoto, chargeGeocode, cameraMoving, movedByUser, hideKeyboardOnText, isStartLocation, fromRouteActivity;
    public MapHelper mapHelper;
    public Timer timer;
    /**
     * cachedIndex stays -1 unless the last picked suggestion was found in the autocomplete cache;
     * minAutocompleteChars starts at 3 and is replaced from preferences in onCreate; mapZoom is
     * the zoom used when a suggestion is selected.
     */
    public int mapZoom = 16, fromCode, countryId, cachedIndex = -1, minAutocompleteChars = 3, routeStopCount;
    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, so all three
     * launchers are created as field initialisers during construction rather than later on demand.
     */
    public final ActivityResultLauncher reportDataLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StatelessCallbacks(13));
    public Uri photoUri;
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StopFormCallbacks(this, 9));
    public final ActivityResultLauncher cropLauncher = registerForActivityResult(new CropImageContract(), new StopFormCallbacks(this, 10));
    /**
     * Looked up by the same index in onLocationSelected: a suggestion id at position i in
     * autocompleteIds is paired with the coordinate at position i in autocompleteLatLngs, so both
     * lists have to grow and shrink together.
     */
    public final ArrayList autocompleteIds = new ArrayList();
    public final ArrayList autocompleteLatLngs = new ArrayList();
    /**
     * One options object is reused for every crop launch; imageSourceIncludeCamera is set to true
     * just before each launch in addPhoto and in the permission result.
     */
    public final CropImageContractOptions cropOptions = new CropImageContractOptions(null, new CropImageOptions());
    public List places = new ArrayList();
    public LinearLayout moreLayout;
    public String changedFields;
    public ClickDispatcher2 backCallback;
    /**
     * Held in a field so the same watcher instance is attached to searchInput in setupListeners.
     */
    public final FieldTextWatcher searchWatcher = new FieldTextWatcher(this, 0);
    /**
     * Kept as a field so onDestroy can remove the exact instance that onCreate added to the view
     * tree observer.
     */
    public final LayoutListener layoutListener = new LayoutListener(2, this);
    public View contentView;

    /**
     * Allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE, which yields a bitmap in ordinary memory
     * whose pixels can be read, unlike the hardware bitmaps the decoder may otherwise return.
     */
    public static void configureDecoder(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }

    /**
     * Clears everything on the map first, so at most one marker is ever shown; the centre anchor
     * puts the middle of the red icon on the point. Does nothing while googleMap is still null,
     * and prints any error instead of throwing.
     */
    public final void addMarker(double latitude, double longitude) {
        try {
            if (googleMap != null) {
                googleMap.clear();
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.icon(AppUtils.createColoredMarkerIcon(this, getResources().getColor(R.color.red, getTheme())));
                markerOptions.position(new LatLng(latitude, longitude));
                googleMap.addMarker(markerOptions);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    public final void setSearchText(String text) {
        // Moving focus from the search field to the action icon keeps the focused input from
        // bringing the keyboard back after it is hidden.
        if (hideKeyboardOnText) {
            AppUtils.hideKeyboard(this);
            searchInput.clearFocus();
            searchActionIcon.requestFocus();
        }

        // A null text leaves the field untouched; longer input is cut to its first 254 characters,
        // and the cursor is then put at the end of what was set.
        if (text != null) {
            if (text.length() > 254) {
                text = text.substring(0, 254);
            }

            searchInput.setText(text);
            try {
                searchInput.setSelection(text.length());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * true shows the suggestion list in place of the search bar, map info and bottom bar, and
     * collapses the "more" section, resetting the move button's arrow; false restores those
     * layouts and hides the keyboard.
     */
    public final void setSearchMode(boolean searchMode) {
        if (searchMode) {
            autocompleteLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            mapInfoLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            if (moreLayout.getVisibility() == View.VISIBLE) {
                moreLayout.setVisibility(View.GONE);
                moveButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_pin_drop_expand, getTheme()), null);
            }
        } else {
            AppUtils.hideKeyboard(this);
            autocompleteLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            mapInfoLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // The icon is chosen from the current text in both modes: any text gives a close icon
        // tagged "Cancel", while empty text gives the mic icon tagged "Search". The tag records
        // which of the two states the icon is showing.
        if (searchInput.getText().length() > 0) {
            searchActionIcon.setImageResource(R.drawable.ic_close);
            searchActionIcon.setTag("Cancel");
        } else {
            searchActionIcon.setImageResource(R.drawable.ic_mic);
            searchActionIcon.setTag("Search");
        }
    }

    /**
     * Each StopFormClickListener receives this activity and its own action index, so one listener
     * class serves every button. The latitude and longitude inputs share one focus listener
     * instance. onCreate calls this only after filling the fields, so its initial setText calls
     * don't reach searchWatcher or the notes watcher.
     */
    public final void setupListeners() {
        autocompleteList.setOnClickListener(new StopFormClickListener(this, 0));
        searchActionIcon.setOnClickListener(new StopFormClickListener(this, 6));
        searchInput.setOnEditorActionListener(new EditorActionListener2(2, this));
        searchInput.setOnFocusChangeListener(new StopFormFocusListener(this, 0));
        searchInput.setOnClickListener(new StopFormClickListener(this, 7));
        searchInput.addTextChangedListener(searchWatcher);
        geocodeIcon.setOnClickListener(new StopFormClickListener(this, 8));
        markerColorIcon.setOnClickListener(new StopFormClickListener(this, 9));
        clearButton.setOnClickListener(new StopFormClickListener(this, 10));
        geocodeButton.setOnClickListener(new StopFormClickListener(this, 11));
        cancelButton.setOnClickListener(new StopFormClickListener(this, 1));
        moveButton.setOnClickListener(new StopFormClickListener(this, 2));
        saveButton.setOnClickListener(new StopFormClickListener(this, 3));
        countryText.setOnClickListener(new StopFormClickListener(this, 4));
        mobileText.setOnClickListener(new StopFormClickListener(this, 5));
        noteInput.addTextChangedListener(new FieldTextWatcher(this, 1));
        StopFormFocusListener focusListener = new StopFormFocusListener(this, 1);
        latInput.setOnFocusChangeListener(focusListener);
        lngInput.setOnFocusChangeListener(focusListener);
    }

    /**
     * On Android 9 and later, ImageDecoder decodes the image with the software allocator; older
     * versions use MediaStore.Images.Media.getBitmap. An IOException goes to the caller, and every
     * caller here catches it.
     */
    public final Bitmap loadBitmap(Uri uri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.Source source = ImageDecoder.createSource(this.getContentResolver(), uri);
            return ImageDecoder.decodeBitmap(source, (decoder, info, src) -> configureDecoder(decoder));
        } else {
            return MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        }
    }

    /**
     * AppUtils.parseLatLngs(countryCode) supplies the outline points, and closePolygon joins the
     * last point back to the first before buildPolygon. mapHelper is created again on every call,
     * even when the cached polygon is reused. If anything throws, the previous mapHelper stays in
     * place.
     */
    public final void updateZone() {
        try {
            // Rebuild the cached zone polygon only when the country changed
            boolean shouldUpdate = !AppConstants.currentUserToken.equals(countryCode) || AppConstants.httpClient == null;
            if (shouldUpdate) {
                PipelineHelper helper = new PipelineHelper(1);
                for (LatLng coord : AppUtils.parseLatLngs(countryCode)) {
                    helper.addPoint(new LatLng2(coord.latitude, coord.longitude));
                }

                helper.closePolygon();

                AppConstants.httpClient = helper.buildPolygon();
                AppConstants.currentUserToken = countryCode;
            }

            mapHelper = new MapHelper(this, googleMap, AppConstants.httpClient, countryCode, 5);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    public final void moveMapTo(double latitude, double longitude) {
        // The fields and selectedLatLng change first, so the coordinates update even before the
        // map is ready and mapHelper is still null.
        updateCoordinates(latitude, longitude);
        if (mapHelper != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            try {
                ((GoogleMap) mapHelper.map).moveCamera(CameraUpdateFactory.newLatLng(latLng));
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Queries the contact's photo subdirectory for its PHOTO blob. It returns null when there is
     * no cursor, no row or no blob, and try-with-resources closes the cursor on every path,
     * including the early returns. BitmapFactory also returns null for bytes it can't decode.
     */
    public final Bitmap loadContactPhoto(long contactId) {
        Uri u = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        Uri p = Uri.withAppendedPath(u, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        String[] projection = new String[]{ContactsContract.Contacts.Photo.PHOTO};

        try (Cursor c = getContentResolver().query(p, projection, null, null, null)) {
            if (c == null) {
                return null;
            }

            if (!c.moveToFirst()) {
                return null;
            }

            byte[] data = c.getBlob(0);
            if (data == null) {
                return null;
            }

            final ByteArrayInputStream bais = new ByteArrayInputStream(data);
            return BitmapFactory.decodeStream(bais);
        }
    }


    /**
     * Opens ReportDataActivity as a missing-place report: geocodeType and isMissingPlace are true,
     * stopId is -1 and stopName is empty. The address and country code are passed as extras, and
     * the result goes to reportDataLauncher.
     */
    public final void openReportActivity(String address, String placeName, double lat, double lon, String countryCode, boolean isCompactMode, boolean isSaving, long placeId, String place_name) {
        String addressText;
        addressText = address.isEmpty() ? "" : address;

        Intent intent = new Intent(this, ReportDataActivity.class);
        intent.putExtra("lat", 0.0);
        intent.putExtra("lon", 0.0);
        intent.putExtra("address", addressText);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("geocodeType", true);
        intent.putExtra("isMissingPlace", true);
        intent.putExtra("stopId", -1L);
        intent.putExtra("stopName", "");

        reportDataLauncher.launch(intent);
    }

    /**
     * Each check returns early after showing its own message, so a save only reaches SaveStopTask
     * when every check passes. forceSave travels unchanged to ConfirmSaveListener, to
     * ProxyRetentionCallback or to SaveStopTask, whichever the flow reaches.
     */
    public final void saveStop(boolean forceSave) {
        try {
            // Stops a save requested after the activity started finishing, so no dialog or task
            // starts on a dead screen; an exception from these checks is printed and the save goes
            // on.
            if (isFinishing()) {
                return;
            }

            if (isDestroyed()) {
                return;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        try {
            // Commas become dots, so "41,0082" parses as 41.0082; an empty or non-numeric field
            // throws NumberFormatException and ends the save with the format error toast.
            double lat = Double.parseDouble(latInput.getText().toString().trim().replace(",", "."));
            double lng = Double.parseDouble(lngInput.getText().toString().trim().replace(",", "."));

            selectedLatLng = new LatLng(lat, lng);
        } catch (Exception e) {
            AppUtils.showErrorToast(this, R.string.coordinates_format_invalid);
            return;
        }

        // Parsing alone accepts values such as 200 for latitude, so the range check in
        // isValidLatLng is what rejects them.
        if (!AppUtils.isValidLatLng(selectedLatLng.latitude, selectedLatLng.longitude)) {
            AppUtils.showErrorToast(this, R.string.coordinates_format_invalid);
            return;
        }

        // The warning fires only on an exact double match with AppConstants.currentLatitude and
        // currentLongitude, and only while the save button is visible. Forms opened with save
        // hidden, from a route or with from code 150, skip it. The save stops here, and forceSave
        // is handed to ConfirmSaveListener.
        if (saveButton.getVisibility() == View.VISIBLE && AppConstants.currentLatitude == selectedLatLng.latitude && AppConstants.currentLongitude == selectedLatLng.longitude) {
            AppUtils.createDialog(this, getString(R.string.warning), getString(R.string.same_location_warning), getString(R.string.continue_), new ConfirmSaveListener(this, forceSave, 1)).show();
            return;
        }

        // The preference is read again on every save. In non-debug builds with geocode charging
        // on, at least 5 credits are needed: a balance of 4 shows the prompt and stops the save.
        chargeGeocode = Prefs.getBoolean(this, "charge_geocode");

        AppUtils.loadSettings(this);

        if (!AppConstants.isDebugBuild && chargeGeocode) {
            if (Prefs.getInt(this, "credit_amount") < 5) {
                AppUtils.showLocationPrompt(this);
                return;
            }
        }

        Intent intent;
        String phone;
        String stopPhone;
        String address;
        String phoneSecondary;
        String city;
        String email;
        String group;
        String notes;
        try {
            intent = new Intent();
            stopName = (nameInput.getText().toString().trim());
            phone = (phoneInput.getText().toString().trim());

            // The phone number stored on the Stop before editing; it is passed to SaveStopTask
            // separately from the edited number.
            stopPhone = stop.getPhoneNumber();
            address = (searchInput.getText().toString().trim());

            // Reject coordinates outside the zone of the selected country
            if (AppConstants.httpClient != null && AppConstants.currentUserToken.equals(countryCode) && !AppConstants.httpClient.containsPoint(new LatLng2(selectedLatLng.latitude, selectedLatLng.longitude))) {
                AppUtils.showSimpleDialog(this, getString(R.string.warning), getString(R.string.location_outside_zone), true, null);
                return;
            }

            // With no address text, the save stops here and asks ApiClient2 for a reverse geocode
            // of the chosen point instead.
            if (address.isEmpty()) {
                ApiClient2.getInstance().reverseGeocode(this, selectedLatLng.latitude, selectedLatLng.longitude, countryCode, new ProxyRetentionCallback(this, forceSave), false);
                return;
            }

            if (stopName.isEmpty()) {
                try {
                    // The split trims whitespace around commas, and the first three parts become
                    // the name. For example, "Main St 5 , Kadikoy, Istanbul, Turkey" gives "Main
                    // St 5, Kadikoy, Istanbul". With fewer than three parts, the array access
                    // throws and the whole address is used.
                    String[] parts = address.split("\\s*,\\s*");
                    nameInput.setText(TextUtils.join(", ", new String[]{parts[0], parts[1], parts[2]}));
                } catch (Exception e) {
                    nameInput.setText(address);
                }

                stopName = (nameInput.getText().toString().trim());
            }

            // If the name is still empty, the name field gets focus, the cursor goes to its end
            // and an input error is shown, and nothing is saved.
            if (stopName.isEmpty()) {
                nameInput.requestFocus();
                try {
                    nameInput.setSelection(nameInput.getText().length());
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                nameInput.setError(getString(R.string.input_error));
                return;
            }

            phoneSecondary = (secondaryPhoneInput.getText().toString().trim());
            city = (cityInput.getText().toString().trim());
            email = (emailInput.getText().toString().trim());
            group = this.groupInput.getText().toString().trim();
            notes = (noteInput.getText().toString().trim());
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }

            CrashReporter.getInstance().report(e);
            return;
        }

        float zoom;
        try {
            // If the map is not ready, this throws and the save ends silently. The float zoom is
            // later cast to int, so a zoom of 16.8 is saved as 16.
            zoom = googleMap.getCameraPosition().zoom;
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            return;
        }

        try {
            String name = stopName;

            // Both buttons are disabled and shown with the inactive background before the task is
            // queued, so no second save can be started from them; updateButtons is the counterpart
            // that restores them.
            cancelButton.setEnabled(false);
            saveButton.setEnabled(false);
            cancelButton.setBackground(getDrawable(R.drawable.abc_cursor_material));
            saveButton.setBackground(getDrawable(R.drawable.abc_cursor_material));
            savingProgress.setVisibility(View.VISIBLE);

            // Every edited value is captured in the task up front, together with the truncated
            // zoom, the stored phone, an empty result Intent and forceSave.
            DB.runOnDbThread(new SaveStopTask(this, name, phone, phoneSecondary, address, city, email, group, notes, (int) zoom, stopPhone, intent, forceSave));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }

            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * Text shorter than minAutocompleteChars does nothing; with the default of 3, "ab" sends no
     * request. lastSearchText keeps the raw text that was searched.
     */
    public final void searchAddress() {
        try {
            if (searchInput.getText().toString().length() >= minAutocompleteChars) {
                String s1 = searchInput.getText().toString();
                lastSearchText = s1;

                try {
                    // Input given as "lat, lng" coordinates selects the point directly
                    Pattern latLngPattern = Pattern.compile("^([-+]?\\d{1,3}\\.\\d+)°?\\s*([NSEW]?)[,\\s]\\s*([-+]?\\d{1,3}\\.\\d+)°?\\s*([NSEW]?)$");
                    Matcher matcher = latLngPattern.matcher(s1);
                    // "41.0082, 28.9784" gives latitude 41.0082 and longitude 28.9784. Both
                    // numbers need a dot and at least one decimal digit, so "41, 29" falls through
                    // to the address search.
                    if (matcher.matches() && matcher.groupCount() > 0 && matcher.group(1) != null && matcher.group(3) != null) {
                        String latStr = matcher.group(1);
                        String lonStr = matcher.group(3);
                        if (Objects.requireNonNull(latStr).contains(",")) {
                            latStr = latStr.replace(",", ".");
                        }

                        if (Objects.requireNonNull(lonStr).contains(",")) {
                            lonStr = lonStr.replace(",", ".");
                        }

                        double dd_lat = Double.parseDouble(Objects.requireNonNull(latStr));
                        double dd_lng = Double.parseDouble(Objects.requireNonNull(lonStr));
                        // An "S" after the first number makes the latitude negative and a "W"
                        // after the second makes the longitude negative. So "33.86 S 151.2 E"
                        // becomes -33.86, 151.2, and "N" or "E" keep the sign as typed.
                        if ("S".equals(matcher.group(2))) {
                            dd_lat = -Math.abs(dd_lat);
                        }
                        if ("W".equals(matcher.group(4))) {
                            dd_lng = -Math.abs(dd_lng);
                        }

                        // A valid pair goes through onMapClick, which moves the map and reverse
                        // geocodes the point, and then the buttons are unlocked; an out-of-range
                        // pair falls through to the address search.
                        if (AppUtils.isValidLatLng(dd_lat, dd_lng)) {
                            onMapClick(new LatLng(dd_lat, dd_lng));
                            buttonsLocked = false;
                            updateButtons();

                            return;
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                String address = s1;
                // The city is appended only when it is filled in and not already in the text:
                // "Bagdat Cad 10" with city "Istanbul" becomes "Bagdat Cad 10, Istanbul".
                address = (!cityInput.getText().toString().trim().isEmpty() && !address.contains(cityInput.getText().toString().trim())) ? s1 + ", " + cityInput.getText().toString().trim() : s1;

                address = address.trim();
                address = AppUtils.replaceTurkishChars(address);
                // Stored so that a later autocompleteLocation call in onLocationSelected sends the
                // query that produced the picked suggestion.
                searchQuery = address;
                // The action icon gives way to the progress spinner while the request is running.
                searchActionIcon.setVisibility(View.GONE);
                searchProgress.setVisibility(View.VISIBLE);

                // The session token and the current selectedLatLng go along with the query; the
                // reply goes to StopFormCallbacks with index 0.
                ApiClient2.getInstance().autocompleteAddress(this, address, countryCode, sessionToken, selectedLatLng, new StopFormCallbacks(this, 0));
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            CrashReporter.getInstance().report(e);
        }
    }

    public final void selectLocation(String name, double latitude, double longitude) {
        // A cachedIndex of -1 means these coordinates are new, so they are appended to pair with
        // the id that onLocationSelected just added. A cache hit skips the append, so the list
        // doesn't grow on reselection.
        if (cachedIndex == -1) {
            LatLng latLng = new LatLng(latitude, longitude);
            autocompleteLatLngs.add(latLng);
        }

        setSearchText(name);
        setSearchMode(false);
        // Selected suggestions are shown at mapZoom, 16 unless onCreate set a different starting
        // zoom.
        float zoom = mapZoom;
        updateCoordinates(latitude, longitude);

        if (mapHelper != null) {
            mapHelper.moveCamera(new LatLng(latitude, longitude), zoom);
        }

        addMarker(latitude, longitude);
        searchLayout.setVisibility(View.VISIBLE);
        autocompleteLayout.setVisibility(View.GONE);
        mapInfoLayout.setVisibility(View.VISIBLE);

        // The remaining follow-up runs as StopFormTask index 3, queued on the UI thread after the
        // layouts are switched back.
        runOnUiThread(new StopFormTask(this, 3));
    }

    /**
     * Formats with Locale.ENGLISH so the fields always use a dot: 41.0082 is shown as
     * "41.00820000" even on a device whose locale uses a decimal comma, which keeps saveStop's
     * parsing consistent.
     */
    public final void updateCoordinates(double lat, double lng) {
        selectedLatLng = new LatLng(lat, lng);
        latInput.setText(String.format(Locale.ENGLISH, "%.8f", lat));
        lngInput.setText(String.format(Locale.ENGLISH, "%.8f", lng));

        coordinatesText.setText(getString(R.string.latitude_longitude_format, lat, lng));
    }

    /**
     * A null data object leaves the country untouched. Otherwise the id, code and localized name
     * are stored, and updateZone rebuilds the zone and the map helper for the new code.
     */
    public final void setCountry(Country.Data data) {
        if (data != null) {
            countryId = data.getId();
            countryCode = data.getCode();
            countryName = data.getNameLocalized();

            countryText.setText(countryName);
            try {
                updateZone();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onCameraMoveStarted(int type) {
        // Reason 1 is GoogleMap's REASON_GESTURE and reason 3 is REASON_DEVELOPER_ANIMATION. Only
        // a gesture counts as moved by the user, and an API animation (reason 2) leaves the marker
        // icon unchanged.
        cameraMoving = true;
        movedByUser = type == 1;
        if (type == 1 || type == 3) {
            try {
                // The fixed centre marker shows its moving variant until onCameraIdle puts back
                // the active one.
                fixedMarker.setImageResource(R.drawable.ic_pin_drop_x);
                AppUtils.hideKeyboard(this);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onCameraMove() {
        // Keeps the flag set for the whole move, even when the move started before this activity
        // could see it.
        cameraMoving = true;
    }

    /** A cancelled move ends like an idle camera, so taps work again. */
    @Override
    public final void onCameraMoveCanceled() {
        if (cameraMoving) {
            onCameraIdle();
        }
    }

    /**
     * Reads the camera target, the point under fixedMarker in the middle of the map, so dragging
     * the map is how the user picks the position. Does nothing before the map is ready.
     */
    public final void syncCoordinatesFromMap() {
        if (googleMap == null) {
            return;
        }

        try {
            LatLng latLng = googleMap.getCameraPosition().target;
            updateCoordinates(latLng.latitude, latLng.longitude);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * Locked means disabled with the inactive background; unlocked means enabled, with a separate
     * background for save and for cancel.
     */
    public final void updateButtons() {
        if (buttonsLocked) {
            saveButton.setEnabled(false);
            cancelButton.setEnabled(false);
            saveButton.setBackground(getDrawable(R.drawable.abc_cursor_material));
            cancelButton.setBackground(getDrawable(R.drawable.abc_cursor_material));
        } else {
            saveButton.setEnabled(true);
            cancelButton.setEnabled(true);
            saveButton.setBackground(getDrawable(R.drawable.abc_tab_indicator_mtrl_alpha));
            cancelButton.setBackground(getDrawable(R.drawable.abc_seekbar_track_material));
        }
    }

    /**
     * Has to run before any method that touches a view field, since every view reference is
     * assigned here.
     */
    public final void bindViews() {
        closeButton = findViewById(R.id.closebtn);
        clearButton = findViewById(R.id.clear_fav);
        searchActionIcon = findViewById(R.id.search_set);
        coordinatesText = findViewById(R.id.stop_coordinates);
        mobileText = findViewById(R.id.stop_mobile);
        searchLayout = findViewById(R.id.search_rl);
        searchProgress = findViewById(R.id.search_pb);
        savingProgress = findViewById(R.id.saving);
        mapInfoLayout = findViewById(R.id.map_info);
        fixedMarker = findViewById(R.id.fixed_marker);
        mapView = findViewById(R.id.stops_maps);
        nameInput = findViewById(R.id.stop_edit_name);
        groupInput = findViewById(R.id.stop_group);
        emailInput = findViewById(R.id.stop_email);
        cityInput = findViewById(R.id.stop_city);
        latInput = findViewById(R.id.stop_lat);
        lngInput = findViewById(R.id.stop_lng);
        noteInput = findViewById(R.id.stop_edit_notes);
        markerColorIcon = findViewById(R.id.marker_color);
        phoneInput = findViewById(R.id.stop_phone);
        secondaryPhoneInput = findViewById(R.id.stop_phone2);
        autocompleteList = findViewById(R.id.autocomplete_recyclerview);
        autocompleteList.setLayoutManager(new LinearLayoutManager(this));
        searchInput = findViewById(R.id.search);
        photoView = findViewById(R.id.stop_photo);
        favoriteButton = findViewById(R.id.fav);
        geocodeIcon = findViewById(R.id.geocode);
        saveButton = findViewById(R.id.savebtn);
        cancelButton = findViewById(R.id.cancelbtn);
        moveButton = findViewById(R.id.move);
        geocodeButton = findViewById(R.id.geocodebtn);
        moreLayout = findViewById(R.id.more_layout);
        autocompleteLayout = findViewById(R.id.search_autocomplete_layout);
        bottomLayout = findViewById(R.id.search_bottom_layout);
        showMoreLayout = findViewById(R.id.show_more_ll);
        arrivalWindowText = findViewById(R.id.stop_exe_time);
        priorityText = findViewById(R.id.stop_priority);
        serviceDurationText = findViewById(R.id.stop_exe_time2);
        countryText = findViewById(R.id.stop_country);
        TextInputLayout inputLayoutGroup = findViewById(R.id.stop_group_text_layout);
        // Mode 0 is Html.FROM_HTML_MODE_LEGACY; the hint reads as the group label plus
        // "(optional)" in small text.
        inputLayoutGroup.setHint(Html.fromHtml("<small>" + getString(R.string.group_name) + " (" + getString(R.string.optional) + ")" + "</small>", 0));
        // The timer created here is cancelled in onDestroy.
        timer = new Timer();
    }

    @Override
    public final void hideKeyboard() {
        try {
            if (!cameraMoving) {
                AppUtils.hideKeyboard(this);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * With a photo already present, this shows an options dialog; otherwise it goes straight to
     * the cropper, with the camera offered as a source when camera permission is held. Without
     * that permission, this method takes no further action.
     */
    public void addPhoto(View view) {
        try {
            if (hasPhoto) {
                AppCompatDialog dialog = new AppCompatDialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.purchase_subscription_layout);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Objects.requireNonNull(dialog.getWindow());
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params);
                TextView showPhoto = dialog.findViewById(R.id.show_photo);
                TextView importCameraPhoto = dialog.findViewById(R.id.choose_photo);
                TextView importFromGallery = dialog.findViewById(R.id.create_from_recipe);
                // A newly picked photoUri takes precedence over the stored photo path; with
                // neither, the option bound to the create_from_recipe view is hidden.
                String photoPath = stop.getPhoto();
                if (photoUri != null) {
                    photoPath = photoUri.getPath();
                }
                if (photoPath == null || photoPath.isEmpty()) {
                    importFromGallery.setVisibility(View.GONE);
                }

                // Each dialog option gets the dialog, so its action can dismiss it; the gallery
                // option also receives the resolved path.
                importFromGallery.setOnClickListener(new ReplyClickListener(16, this, dialog, photoPath));
                showPhoto.setOnClickListener(new DialogOptionListener(this, dialog, 0));
                importCameraPhoto.setOnClickListener(new DialogOptionListener(this, dialog, 1));
                dialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissAction(dialog, 27));

                dialog.show();

                return;
            }

            if (AppUtils.hasCameraPermission(this)) {
                cropOptions.getCropImageOptions().imageSourceIncludeCamera = true;

                cropLauncher.launch(cropOptions);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            CrashReporter.getInstance().report(e);
        }
    }

    public void changeMapLayer(View v) {
        // Toggles between normal and hybrid; any other map type switches to normal.
        if (googleMap != null) {
            googleMap.setMapType(googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    public void favorite(View v) {
        // Only the in-memory Stop and the icon change here.
        stop.setFavorite(!stop.isFavorite());
        favoriteButton.setImageResource(stop.isFavorite() ? R.drawable.ic_fav : R.drawable.ic_fav_not);
    }

    public void startMic(View view) {
        try {
            // Request code 99 sends the spoken text to the address search in onActivityResult. Any
            // failure, such as no speech activity being installed, shows a generic error toast.
            startActivityForResult(AppUtils.createVoiceIntent(this, false), 99);
        } catch (Exception e) {
            AppUtils.showErrorToast(this, R.string.generic_error);
        }
    }

    public void startMicForNote(View view) {
        try {
            // Request code 98 puts the spoken text into the notes field in onActivityResult.
            startActivityForResult(AppUtils.createVoiceIntent(this, false), 98);
        } catch (Exception e) {
            AppUtils.showErrorToast(this, R.string.generic_error);
        }

    }

    @Override
    public final void onLocationSelected(Autocomplete.Location location) {
        // These locals refer to the same lists as the fields, so adds and removes through them
        // change the fields.
        ArrayList<LatLng> cachedLatLngs = autocompleteLatLngs;
        ArrayList cachedIds = autocompleteIds;

        try {
            // Provider -1 carries text to run as a new search, -2 opens a missing-place report,
            // and 0 does nothing. Any other provider is treated as a real suggestion.
            if (location.getProvider() == -1) {
                if (location.getMessage() != null && !location.getMessage().isEmpty()) {
                    String message = location.getMessage().trim();
                    searchInput.setText(message);
                    searchInput.requestFocus();
                    try {
                        searchInput.setSelection(message.length());
                    } catch (Exception ignored) {
                    }

                    searchAddress();
                }
            } else if (location.getProvider() == -2) {
                String countryCodePref = Prefs.getString2(this, "country_code", "");
                openReportActivity(location.getMessage(), "", 0.0, 0.0, countryCodePref, true, true, -1L, "");
            } else if (location.getProvider() != 0) {
                stop.setAutocomplete(true);
                // Strips markup from the suggestion, so "<b>Main</b> St" becomes "Main St", and
                // that text becomes the search text and the cache and lookup key.
                String name = Html.fromHtml(location.getAddress(), 0).toString().trim();

                try {
                    // A previously picked id reuses the coordinates stored at the same index, with
                    // no new lookup.
                    if (cachedIds.contains(location.getId())) {
                        cachedIndex = cachedIds.indexOf(location.getId());
                        selectLocation(name, ((LatLng) cachedLatLngs.get(cachedIndex)).latitude, ((LatLng) cachedLatLngs.get(cachedIndex)).longitude);
                        return;
                    }

                    cachedIndex = -1;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                // The id is recorded before its coordinates are known; the 0,0 branch below takes
                // it off again when the lookup failed.
                cachedIds.add(location.getId());
                // When a suggestion has no coordinate pair, the local stops table is tried first,
                // by the address and then by its comma-normalised form. The provider is asked only when
                // neither matches.
                if (location.getCoordinates() == null || location.getCoordinates().size() != 2) {
                    Stop existing = db.getStopDao().findStopByAddress(name);
                    if (existing == null) {
                        existing = db.getStopDao().findStopByAddress(AppUtils.reverseAddress(name));
                    }

                    if (existing != null) {
                        selectLocation(name, existing.getLat(), existing.getLon());
                    } else {
                        // Without a current position, the last saved position from preferences
                        // goes along with the provider lookup.
                        if (selectedLatLng == null) {
                            try {
                                selectedLatLng = new LatLng(Prefs.getDouble(this, "lastLat"), Prefs.getDouble(this, "lastLon"));
                            } catch (Exception ignored) {
                            }
                        }

                        ApiClient2.getInstance().autocompleteLocation(this, location.getId(), location.getProvider(), searchQuery, name, countryCode, selectedLatLng.latitude, selectedLatLng.longitude, new CallbackDispatcher2(28, this, name), true);
                    }
                } else if (location.getCoordinates().get(0) == 0.0 && location.getCoordinates().get(1) == 0.0) {
                    cachedIds.remove(cachedIds.size() - 1);
                    // Error 1026 opens this app's store listing, first through the market scheme
                    // and then through the web address when no store app can handle it; other
                    // errors show the message from the result or a generic one.
                    if (location.getError() == 1026) {
                        String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    } else {
                        AppUtils.showErrorMessage(this, location.getMessage() == null || location.getMessage().isEmpty() ? getString(R.string.generic_error) : location.getMessage());
                    }
                } else {
                    // Coordinates in the suggestion are used at once, and the provider is still
                    // called with those coordinates, with its reply going to StopFormCallbacks
                    // index 8.
                    selectLocation(name, location.getCoordinates().get(0), location.getCoordinates().get(1));
                    ApiClient2.getInstance().autocompleteLocation(this, location.getId(), location.getProvider(), searchQuery, name, countryCode, location.getCoordinates().get(0), location.getCoordinates().get(1), new StopFormCallbacks(this, 8), false);
                }
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            CrashReporter.getInstance().report(e);
        }
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // Taps while the camera is moving are ignored, so a tap at the end of a drag or fling is
        // not taken as a selection.
        if (cameraMoving) {
            return;
        }
        // Zoom controls stay hidden until onCameraIdle enables them again.
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        try {
            // The map moves and the coordinates change before the credit check, so without credits
            // the point is still selected but no address is fetched.
            moveMapTo(latLng.latitude, latLng.longitude);

            // In non-debug builds, a balance of 0 or less shows the prompt instead of reverse
            // geocoding.
            if (!AppConstants.isDebugBuild && Prefs.getInt(this, "credit_amount") <= 0) {
                AppUtils.showLocationPrompt(this);
                return;
            }

            ApiClient2.getInstance().reverseGeocode(this, selectedLatLng.latitude, selectedLatLng.longitude, countryCode, new StopFormCallbacks(this, 2), false);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCameraIdle() {
        try {
            // Restores the active marker and clears the flag before syncing, which lets map taps
            // work again. The toolbar stays off and rotation follows AppConstants.mapRotation. Any
            // failure, for example with no map yet, is ignored.
            fixedMarker.setImageResource(R.drawable.ic_pin_drop_active);

            cameraMoving = false;
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(AppConstants.mapRotation);

            syncCoordinatesFromMap();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Only the fields and selectedLatLng follow the device location; the camera is not moved.
        updateCoordinates(location.getLatitude(), location.getLongitude());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            try {
                String selectedAddress;
                // The first recognition result is used, since speech results come ordered by
                // confidence, and it is cut to 254 characters before replacing the notes.
                if (requestCode == 98) {// Speech Activity
                    if (data == null) {
                        return;
                    }
                    ArrayList matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (matches == null) {
                        return;
                    }

                    if (matches.isEmpty()) {
                        AppUtils.showErrorToast(this, R.string.place_name_not_found);
                        return;
                    }

                    selectedAddress = ((String) matches.get(0)).trim();
                    int MAX_LENGTH = 254;
                    if (selectedAddress.length() > MAX_LENGTH) {
                        selectedAddress = selectedAddress.substring(0, MAX_LENGTH);
                    }

                    noteInput.setText(selectedAddress);
                    try {
                        noteInput.setSelection(selectedAddress.length());
                    } catch (Exception ignored) {
                    }
                } else if (requestCode == 99) {// Speech Activity
                    if (data == null) {
                        return;
                    }

                    ArrayList matches = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    if (matches == null) {
                        return;
                    }

                    if (!matches.isEmpty()) {
                        String address = (String) matches.get(0);
                        address = address.trim();

                        try {
                            // Lowercasing in the device locale happens before the keyword checks,
                            // so spoken "Taksim" also matches.
                            address = address.toLowerCase(Locale.getDefault());

                            // For Turkey, " taksim " between numbers becomes a slash: "12 taksim
                            // 3" has the keyword at index 2, the character at index 1 is the digit
                            // "2", and replace turns it into "12/3". If the keyword begins the
                            // text, the substring throws and the rest of this block is skipped.
                            if (countryCode.equals("TR")) {
                                if (address.contains(" taksim ")) {
                                    int spaceIndex = address.indexOf(" taksim ");
                                    if (TextUtils.isDigitsOnly(address.substring(spaceIndex - 1, spaceIndex))) {
                                        address = address.replace(" taksim ", "/");
                                    }
                                }
                            }

                            // AppConstants.selectedAddress set to "es" runs the text through
                            // SpanishNumberParser.replaceSpanishNumbers.
                            if ("es".equals(AppConstants.selectedAddress)) {
                                if (address != null && !address.isEmpty()) {
                                    address = SpanishNumberParser.replaceSpanishNumbers(address);
                                }
                            }
                        } catch (Exception ignored) {
                        }

                        // The cleaned text is searched right away, without waiting for the user.
                        setSearchText(address);
                        searchAddress();
                    } else {
                        AppUtils.showErrorToast(this, R.string.place_name_not_found);
                    }
                } else if (requestCode == 1) {
                    // Request code 1 returns plain text in the "text" extra; empty or missing text
                    // is ignored.
                    selectedAddress = data.getStringExtra("text");
                    if (selectedAddress != null && !selectedAddress.isEmpty()) {
                        setSearchText(selectedAddress);
                        searchAddress();
                    }
                } else if (requestCode == 2) {// Contact Activity
                    // Reads the contact id, number and display name from the picked phone row. The
                    // name only fills an empty name field, so a typed name is kept.
                    Uri contactData = data.getData();
                    String contactId = "";
                    try (Cursor c = getContentResolver().query(contactData, new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null)) {
                        c.moveToFirst();
                        contactId = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        String phoneNo = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String displayName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        if (nameInput.getText().toString().trim().isEmpty()) {
                            nameInput.setText(displayName);
                        }

                        if (!TextUtils.isEmpty(phoneNo)) {
                            // PhoneNumberUtils.formatNumber returns null when it can't format the
                            // number for the country, and then the raw number is used.
                            String formattedNo = countryCode == null ? null : PhoneNumberUtils.formatNumber(phoneNo, countryCode);
                            phoneInput.setText(formattedNo != null ? formattedNo : phoneNo);
                        }
                    } catch (Exception e) { try { e.printStackTrace(); } catch (Exception ignored) { } }

                    try {
                        // An empty contact id makes parseLong throw, which skips the photo and
                        // keeps the current one.
                        photoBitmap = loadContactPhoto(Long.parseLong(contactId));

                        photoView.setPadding(0, 0, 0, 0);
                        Glide.with(this).load(photoBitmap).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).apply(AppUtils.createProgressIndicator(this)).into(photoView);

                        photoChanged = true;
                        hasPhoto = true;
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }

                    try {
                        Cursor cursorEmails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        if (cursorEmails == null) {
                            return;
                        }

                        // Every non-empty email is written in turn, so the contact's last email
                        // row is the one that stays.
                        while (cursorEmails.moveToNext()) {
                            String email = cursorEmails.getString(cursorEmails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            if (!TextUtils.isEmpty(email)) {
                                emailInput.setText(email);
                            }
                        }

                        cursorEmails.close();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {

                        }
                    }

                    // Only the first postal row of the contact is used; the city fills the city
                    // field, and the address is built from the formatted address plus any street
                    // or postcode it doesn't already contain.
                    try (Cursor address_cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.StructuredPostal.STREET, ContactsContract.CommonDataKinds.StructuredPostal.CITY, ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE}, ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?", new String[]{String.valueOf(contactId), ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE}, null)) {
                        if (address_cursor != null && address_cursor.moveToFirst()) {
                            String street = address_cursor.getString(address_cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                            String postcode = address_cursor.getString(address_cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                            String city = address_cursor.getString(address_cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                            String formatted_address = address_cursor.getString(address_cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                            String address = "";

                            if (!TextUtils.isEmpty(city)) {
                                cityInput.setText(city);
                            }

                            if (!TextUtils.isEmpty(formatted_address) && formatted_address.trim().length() > 1) {
                                address = formatted_address.trim();
                            }

                            if (!TextUtils.isEmpty(street) && street.trim().length() > 1) {
                                if (!address.contains(street.trim())) {
                                    address = address + ", " + street.trim();
                                }
                            }

                            // For example, "Bagdat Cad 10 Istanbul" with street "Bagdat Cad 10"
                            // and postcode "34728" gives "Bagdat Cad 10 Istanbul, 34728".
                            if (!TextUtils.isEmpty(postcode)) {
                                if (!address.contains(postcode.trim())) {
                                    address = address + ", " + postcode.trim();
                                }
                            }

                            if (!address.trim().isEmpty()) {
                                // Newlines become spaces so a multi-line formatted address fits
                                // the single-line search field, and the search starts at once.
                                setSearchText(address.replace("\n", " "));
                                searchAddress();
                            }

                            address_cursor.close();
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }

                } else if (requestCode == 203) {
                    try {
                        // The resolved image is decoded, passed through scaleBitmapToFit with 1024
                        // by 1024, shown centre-cropped with 16-pixel rounded corners, and marked
                        // as a changed photo.
                        photoBitmap = loadBitmap(ImageUriResolver.resolveImageUri(this, data));
                        photoBitmap = AppUtils.scaleBitmapToFit(photoBitmap, 1024, 1024);
                        photoView.setPadding(0, 0, 0, 0);
                        Glide.with(this).load(photoBitmap).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16))).apply(AppUtils.createProgressIndicator(this)).into(photoView);
                        photoChanged = true;
                        hasPhoto = true;
                    } catch (IOException e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                } else if (requestCode == 999 && autoLocate) {
                    if (mapHelper != null) {
                        mapHelper.refresh(false, this, 12);
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
                CrashReporter.getInstance().report(e);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_stop_form);

        try {
            // The content view is kept so the same observer can have the listener removed in
            // onDestroy; failures in either step are ignored.
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception ignored) { }

        try {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } catch (Exception ignored) { }

        try {
            db = DB.getDatabase(this);

            // A fresh Stop with the default service duration; the edit branch replaces it with the
            // stored stop.
            stop = new Stop();
            stop.setStopServiceDuration(AppConstants.defaultServiceDuration);

            bindViews();

            closeButton.setOnClickListener(new StopFormClickListener(this, 12));
            // The colour icon starts with the first colour string in AppConstants.emptyStopList.
            markerColorIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor((String) AppConstants.emptyStopList.get(0)), PorterDuff.Mode.SRC_ATOP));

            try {
                if (mapView != null) {
                    // MapView needs every lifecycle call forwarded, starting with onCreate and the
                    // saved state bundle; onPause, onResume, onStop, onDestroy and onLowMemory
                    // follow below.
                    mapView.onCreate(bundle);
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }

            // default olarak 3.
            minAutocompleteChars = Prefs.getIntWithDefault(3, this, "autocompleteMinChars");

            countryName = Prefs.getString2(this, "country", "").isEmpty() ? "" : Prefs.getString2(this, "country", "");

            // A missing "from" extra gives -100. Code 152 with a route id takes the country name
            // and code from that route, and -98 marks a missing route id.
            fromCode = getIntent().getIntExtra("from", -100);

            if (fromCode == 152) {
                long routeID;

                if ((routeID = getIntent().getLongExtra("routeId", -98L)) != -98L) {
                    countryName = db.getRouteDao().getRouteCountryName(routeID);
                    countryCode = db.getRouteDao().getRouteCountryCode(routeID);
                }
            }

            stopId = this.getIntent().getLongExtra("stopID", 0L);
            routeStopId = this.getIntent().getLongExtra("routeStopID", 0L);
            isStartLocation = this.getIntent().getBooleanExtra("isStartLocation", false);
            fromRouteActivity = this.getIntent().getBooleanExtra("fromRouteActivity", false);

            // Forms opened from a route can't save or move the stop.
            if (fromRouteActivity) {
                saveButton.setVisibility(View.GONE);
                moveButton.setVisibility(View.GONE);
            }

            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard doesn't open with the
            // form.
            getWindow().setSoftInputMode(3);
            showMoreLayout.setOnClickListener(new StopFormClickListener(this, 13));

            // A new stop is prefilled from the intent extras; the colour extra both tints the icon
            // and sets the stop colour, and a bad colour string is caught and printed.
            if (stopId <= 0L) {
                setTitle(R.string.new_stop);
                clearButton.setVisibility(View.GONE);

                setSearchText(this.getIntent().getStringExtra("address"));
                nameInput.setText(getIntent().getStringExtra("name"));

                try {
                    if (getIntent().getStringExtra("stopNote") != null) {
                        noteInput.setText(getIntent().getStringExtra("stopNote"));
                    }

                    if (getIntent().getStringExtra("phone") != null) {
                        phoneInput.setText(getIntent().getStringExtra("phone"));
                    }

                    if (getIntent().getStringExtra("color") != null) {
                        markerColorIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(getIntent().getStringExtra("color")), PorterDuff.Mode.SRC_ATOP));
                        stop.setStopColor(getIntent().getStringExtra("color"));
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                initialLat = this.getIntent().getDoubleExtra("lat", 0.0);
                initialLon = getIntent().getDoubleExtra("lon", 0.0);
                // With no position in the intent, the last saved position is used when no country
                // is set yet or the saved country matches. Otherwise the stored country centre is
                // used, and then the city centre.
                if (initialLat == 0.0 && initialLon == 0.0) {
                    try {
                        double latitude = Prefs.getDouble(this, "lastLat");
                        double longitude = Prefs.getDouble(this, "lastLon");
                        int lastZoom = Prefs.getInt(this, "lastZoom");
                        String lastCountryCode = Prefs.getString2(this, "lastCountryCode", "");

                        if (latitude != 0.0 && longitude != 0.0) {
                            if (countryCode == null || lastCountryCode.equals(countryCode)) {
                                // Saved positions open at zoom 12 or closer: a saved zoom of 9
                                // becomes 12, and 15 stays 15.
                                if (lastZoom < 12) {
                                    lastZoom = 12;
                                }

                                initialLat = latitude;
                                initialLon = longitude;
                                mapZoom = lastZoom;
                            }
                        } else {
                            // With no saved position, autoLocate is set, which later enables the
                            // request code 999 refresh.
                            autoLocate = true;
                        }

                        if (initialLat == 0.0 && initialLon == 0.0) {
                            if (countryCode == null) {
                                countryCode = Prefs.getString2(this, "country_code", "");
                            }

                            double lat = Prefs.getFloat(this, countryCode + "centerLat");
                            double lng = Prefs.getFloat(this, countryCode + "centerLon");
                            // A pair of -1.0 values is taken as no stored country centre, and the
                            // city centre keys are read instead.
                            if (lat == -1.0 && lng == -1.0) {
                                lat = Prefs.getFloat(this, "city_center_lat");
                                lng = Prefs.getFloat(this, "city_center_lon");
                            }

                            initialLat = lat;
                            initialLon = lng;
                            mapZoom = 12;
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }

            } else {
                setTitle(R.string.update_location);
                // An existing stop is loaded by id; if none is found, a toast is shown and the
                // activity finishes.
                stop = db.getStopDao().getStop(stopId);
                if (stop == null) {
                    AppUtils.showErrorToast(this, R.string.stop_not_found);
                    finish();
                    return;
                }

                int stopPriority = stop.getStopPriority();
                // Priority 1 shows the green high-priority label, and every other value shows the
                // blue normal one.
                if (stopPriority == 1) {
                    priorityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_green, 0, 0, 0);
                    priorityText.setText(R.string.high_priority);
                    priorityText.setTextColor(getColor(R.color.green));
                } else {
                    priorityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.circle_blue, 0, 0, 0);
                    priorityText.setText(R.string.normal_priority);
                    priorityText.setTextColor(getColor(R.color.blue));
                }

                arrivalWindowText.setText(stop.getStopEarliestArrival() + " / " + stop.getStopLatestArrival());
                // The stop's own country code drives setCountry, which also rebuilds the zone for
                // it.
                countryCode = stop.getStopCountryCode();

                setCountry(AppUtils.getCountryData(this, countryCode));

                stopName = stop.getStopName();
                setSearchText(stop.getAddress());
                nameInput.setText(stopName);
                groupInput.setText(stop.getGroupName());
                emailInput.setText(stop.getEmail());
                phoneInput.setText(stop.getPhoneNumber());
                secondaryPhoneInput.setText(stop.getPhoneSecondaryNumber());
                cityInput.setText(stop.getCity());
                noteInput.setText(stop.getStopNote());
                setSearchText(stop.getAddress());

                // The stored photo is read from its file path, except in copy mode, which leaves
                // the copy without the photo.
                if (stop.getPhoto() != null && fromCode != 150) {
                    try {
                        String photo = stop.getPhoto();
                        photoBitmap = loadBitmap(Uri.fromFile(new File(photo)));
                        Glide.with(this).load(photoBitmap).apply(AppUtils.createProgressIndicator(this)).into(photoView);
                        photoView.setPadding(0, 0, 0, 0);
                        hasPhoto = true;
                    } catch (IOException e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }

                // Copy mode clears both ids so any later save creates a new stop, and hides the
                // save button.
                if (fromCode == 150) {
                    stopId = 0L;
                    stop.setSid(0L);
                    saveButton.setVisibility(View.GONE);
                }

                initialLat = stop.getLat();
                initialLon = stop.getLon();
                mapZoom = 16;
                // A stop without a colour uses the AppConstants.emptyPlaceholderA colour on the
                // icon.
                if (TextUtils.isEmpty(stop.getStopColor())) {
                    markerColorIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(AppConstants.emptyPlaceholderA), PorterDuff.Mode.SRC_ATOP));
                } else {
                    markerColorIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(Color.parseColor(stop.getStopColor()), PorterDuff.Mode.SRC_ATOP));
                }

                // Posted to the search field so StopFormTask index 5 runs after the view has been
                // laid out.
                searchInput.post(new StopFormTask(this, 5));

                try {
                    // The clear button is shown only when getRouteStopCount returns a positive
                    // count; a failed lookup leaves the button as it was.
                    routeStopCount = db.getStopDao().getRouteStopCount(stopId);

                    try {
                        if (routeStopCount <= 0) {
                            this.clearButton.setVisibility(View.GONE);
                        } else {
                            this.clearButton.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
            }

            serviceDurationText.setText(String.valueOf(stop.getStopServiceDuration()));
            setupListeners();

            favoriteButton.setImageResource(stop.isFavorite() ? R.drawable.ic_fav : R.drawable.ic_fav_not);

            // From code 400 sets autoLocate regardless of which branch ran above.
            if (this.getIntent().getIntExtra("from", 0) == 400) {
                autoLocate = true;
            }

            // The map is requested last, after every field is filled; MapReadyHandler index 3
            // receives it.
            mapView.getMapAsync(new MapReadyHandler(this, 3));

            // Back presses go to ClickDispatcher2 index 19; the home menu item calls the same
            // callback.
            backCallback = new ClickDispatcher2(this, 19);
            getOnBackPressedDispatcher().addCallback(this, backCallback);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }

            CrashReporter.getInstance().report(e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The share, delete and refresh items come from this menu; onPrepareOptionsMenu
            // decides which are visible.
            getMenuInflater().inflate(R.menu.form_menu, menu);
        } catch (Exception ignored) {
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        try {
            if (mapView != null) {
                mapView.onDestroy();
            }
        } catch (Exception ignored) {}

        try {
            // Removes the listener that onCreate added; errors such as a null content view are
            // ignored.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } catch (Exception ignored) {}

        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            // Share and delete act only for a stop with a positive id; new stops and copies do
            // nothing.
            if (stopId > 0L) {
                AppUtils.shareStop(this, stop);
            }
        } else if (id == R.id.delete) {
            if (stopId > 0L) {

                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(R.string.warning));
                alertDialog.setMessage(getString(R.string.delete_stop));
                // The delete button gets DeleteListener index 0, and ShowAction index 2 runs once
                // the dialog is showing.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.delete), new DeleteListener(this, 0));
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new CancelListener(28));

                alertDialog.setOnShowListener(new ShowAction(this, alertDialog, 2));
                alertDialog.show();
            }

        } else if (id == android.R.id.home) {
            // The toolbar home button runs the same back action as the back key when that callback
            // is enabled, and the event always counts as handled.
            if (backCallback != null && backCallback.isEnabled()) {
                backCallback.performAction();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (mapView != null) {
                mapView.onPause();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem share = menu.findItem(R.id.share);
            // Share and delete show only for a stop with a non-zero id; refresh is always hidden
            // on this form.
            share.setVisible(stopId != 0L);
            MenuItem delete = menu.findItem(R.id.delete);
            delete.setVisible(stopId != 0L);
            menu.findItem(R.id.refresh).setVisible(false);

        } catch (Exception ignored) {
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // A cancelled request delivers an empty grantResults array, which throws here and is
            // swallowed.
            if (requestCode == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Request code 3 repeats the geocode icon's click once permission is granted, 4
                // turns on the map's my-location layer, and 155 opens the cropper with the camera
                // as a source.
                geocodeIcon.performClick();
            } else if (requestCode == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED && googleMap != null) {
                googleMap.setMyLocationEnabled(true);
            } else if (requestCode == 155 && grantResults[0] == PackageManager.PERMISSION_GRANTED && AppUtils.hasCameraPermission(this)) {
                cropOptions.getCropImageOptions().imageSourceIncludeCamera = true;

                cropLauncher.launch(cropOptions);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            if (mapView != null) {
                mapView.onResume();
            }

            // Empty coordinates mean no position has been shown yet, so the map centre, if a map
            // exists, is copied into the fields.
            if (coordinatesText != null && coordinatesText.getText().length() == 0) {
                syncCoordinatesFromMap();
            }

            // A new back callback is added on every resume, registered with this activity as its
            // lifecycle owner.
            backCallback = new ClickDispatcher2(this, 19);
            getOnBackPressedDispatcher().addCallback(this, backCallback);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            if (mapView != null) {
                mapView.onStop();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
