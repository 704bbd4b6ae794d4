/*
 * Receives map gestures, picker and crop results, country selection, stop-detail edits and network
 * responses for the stop form, all in one class whose type number picks the behavior. Every
 * callback works on the shared StopFormActivity: it reads and writes fields such as cameraMoving,
 * places, country, countryCode and the photo fields, and calls the form's methods to move the map
 * or update the search. onCameraMove sets cameraMoving, which onCameraMoveCanceled and onPoiClick
 * read. onActivityResult forwards kinds 9 and 10 to onResult and every other kind to onResponse,
 * which switches on the same type again.
 */
package unnamed;

import android.view.View;
import tr.com.brataro.android.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.exifinterface.media.ExifInterface;

import com.canhub.cropper.CropImageView;
import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PointOfInterest;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.Autocomplete;
import tr.com.brataro.android.model.AutocompleteLocation;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.Geocoding;

public final class StopFormCallbacks implements ActivityResultCallback, GoogleMap.OnCameraMoveCanceledListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerDragListener, GoogleMap.OnPoiClickListener, GoogleMap.OnMyLocationButtonClickListener, TimeCallback, com.android.volley.Response.Listener<Object> {
    /**
     * Set once in the constructor; it picks the branch taken in onActivityResult, onResponse and
     * onResult.
     */
    public final int type;
    public final StopFormActivity activity;

    public StopFormCallbacks(StopFormActivity stopFormActivity, int i) {
        this.type = i;
        this.activity = stopFormActivity;
    }

    /**
     * Results of the activity result launchers (kinds 9 and 10) and of the ApiClient2 requests
     * (kinds 0, 2 and 8) both arrive here.
     */
    @Override
    public void onActivityResult(Object obj) {
        // Every other kind goes to onResponse, and there any kind other than 0 and 2 is cast to
        // AutocompleteLocation.
        if (this.type == 9 || this.type == 10) {
            onResult(obj);
        } else {
            onResponse(obj);
        }
    }

    @Override
    public void onCameraMoveCanceled() {
        StopFormActivity stopFormActivity = this.activity;
        // Runs the form's idle handling for a cancelled move, but only when onCameraMove set the
        // flag first, so a cancel with no prior move does nothing.
        if (stopFormActivity.cameraMoving) {
            stopFormActivity.onCameraIdle();
        }
    }

    @Override
    public void onCameraMove() {
        // Only sets the flag; this class never clears it.
        this.activity.cameraMoving = true;
    }

    /** Kind 3: a tap on the map picks that point, as the form's own onMapClick does. */
    @Override
    public void onMapClick(LatLng latLng) {
        this.activity.onMapClick(latLng);
    }

    /** Kind 4: a long press picks the point the same way. */
    @Override
    public void onMapLongClick(LatLng latLng) {
        this.activity.onMapClick(latLng);
    }

    /**
     * Drag start and in-progress drags do nothing; only onMarkerDragEnd acts.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    /** Kind 5: the dragged stop marker's new position becomes the picked point. */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        LatLng position = marker.getPosition();
        this.activity.moveMapTo(position.latitude, position.longitude);
    }

    @Override
    public void onCountrySelected(Country country) {
        StopFormActivity stopFormActivity = this.activity;
        try {
            stopFormActivity.country = country;
            // A stored country code is kept; when it is null it is read from the "country_code"
            // preference, with an empty string as the default.
            if (stopFormActivity.countryCode == null) {
                stopFormActivity.countryCode = PrefsHelper.getString2(stopFormActivity, "country_code", "");
            }
            stopFormActivity.setCountry(AppUtils.countryDataFor(stopFormActivity, stopFormActivity.countryCode));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
            }
            // A failure above returns early, so the details lookup below is skipped for this call.
            return;
        }
        try {
            String str = stopFormActivity.countryCode;
            // countryDetails is looked up only when a code exists and no details were stored
            // before, so later calls keep the first lookup.
            if (str != null && stopFormActivity.countryDetails == null) {
                stopFormActivity.countryDetails = AppUtils.lookupCountry(str);
            }
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
            }
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        StopFormActivity stopFormActivity = this.activity;
        MapHelper googleMapWrapper = stopFormActivity.mapHelper;
        if (googleMapWrapper != null) {
            googleMapWrapper.refresh(false, stopFormActivity, 12);
        }
        // Returning false lets the map also run its default my-location behavior after the helper
        // refresh.
        return false;
    }

    @Override
    public void onPoiClick(PointOfInterest pointOfInterest) {
        StopFormActivity stopFormActivity = this.activity;
        // Taps on points of interest are ignored while the camera-move flag is set.
        if (!stopFormActivity.cameraMoving) {
            // Line breaks in the place name become spaces before the name goes into the search
            // field.
            String replace = pointOfInterest.name.replace("\n", " ");
            stopFormActivity.searchInput.setText(replace);
            LatLng latLng = pointOfInterest.latLng;
            stopFormActivity.moveMapTo(latLng.latitude, latLng.longitude);
        }
    }

    @Override
    public void onResponse(Object obj) {
        switch (this.type) {
            case 0:
                // Kind 0: an autocomplete response. The progress indicator is hidden and the
                // results area shown before the error check, so both happen even on a session
                // error.
                StopFormActivity stopFormActivity = this.activity;
                stopFormActivity.searchProgress.setVisibility(View.GONE);
                stopFormActivity.autocompleteLayout.setVisibility(View.VISIBLE);
                Autocomplete autocomplete = (Autocomplete) obj;
                // Error code 1010 goes to the session error handler, and nothing else in this
                // branch runs.
                if (autocomplete.getError_code() == 1010) {
                    AppUtils.handleSessionError(stopFormActivity);
                } else {
                    // The old adapter is detached first, and the new location list replaces places
                    // even when it is null.
                    stopFormActivity.autocompleteList.setAdapter(null);
                    List locations = autocomplete.getLocations();
                    stopFormActivity.places = locations;
                    if (locations != null) {
                        // An extra entry with provider -2 carries the unknown-address label and
                        // the text typed in the search field, so the typed text is offered as a
                        // choice.
                        Autocomplete.Location location = new Autocomplete.Location();
                        location.setProvider(-2);
                        location.setAddress(stopFormActivity.getString(R.string.unknown_address));
                        location.setMessage(stopFormActivity.searchInput.getText().toString());
                        try {
                            // With results, they are sorted and the typed-text entry is appended
                            // last: results A and B become the sorted pair followed by that entry.
                            if (!stopFormActivity.places.isEmpty()) {
                                AppUtils.sortResults(stopFormActivity.places);
                                stopFormActivity.places.add(location);
                            } else {
                                ArrayList arrayList = new ArrayList();
                                // With no results, a non-empty correction from the server becomes
                                // a provider -1 entry labelled with the dropped-pin string and the
                                // correction, placed before the typed-text entry; a correction "x"
                                // gives [dropped pin: x, typed text].
                                if (!(autocomplete.getCorrection() == null || autocomplete.getCorrection().isEmpty())) {
                                    Autocomplete.Location location2 = new Autocomplete.Location();
                                    location2.setProvider(-1);
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(stopFormActivity.getString(R.string.dropped_pin));
                                    sb.append(": ");
                                    sb.append(autocomplete.getCorrection());
                                    location2.setAddress(sb.toString());
                                    location2.setMessage(autocomplete.getCorrection());
                                    arrayList.add(location2);
                                }
                                arrayList.add(location);
                                // The new entries are copied into the existing places list, so the
                                // reference stays the same.
                                stopFormActivity.places.clear();
                                stopFormActivity.places.addAll(arrayList);
                                AppUtils.showMessage(stopFormActivity, R.string.no_address_found);
                            }
                        } catch (Exception e) {
                            // A failure while sorting or building entries is printed, and places
                            // keeps whatever state it reached.
                            try {
                                e.printStackTrace();
                            } catch (Exception unused) {
                            }
                        }
                    }
                    try {
                        // The adapter is built from places even when it is null; on success the
                        // buttons are unlocked and redrawn.
                        SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(stopFormActivity.places, stopFormActivity, stopFormActivity);
                        stopFormActivity.autocompleteList.setAdapter(searchResultsAdapter);
                        stopFormActivity.buttonsLocked = false;
                        stopFormActivity.updateButtons();
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception unused2) {
                        }
                    }
                    // Search mode is switched on only when a location list came back.
                    stopFormActivity.setSearchMode(stopFormActivity.places != null);
                    break;
                }
                break;
            case 2:
                // Kind 2: a geocoding response. On failure the server's message is shown when it
                // is non-empty, otherwise the generic address-not-found string.
                StopFormActivity stopFormActivity2 = this.activity;
                Geocoding geocoding = (Geocoding) obj;
                if (!geocoding.isSuccess()) {
                    if (geocoding.getMessage() == null || geocoding.getMessage().isEmpty()) {
                        AppUtils.showMessage(stopFormActivity2, R.string.address_not_found);
                    } else {
                        AppUtils.showMessageText(stopFormActivity2, geocoding.getMessage());
                    }
                } else {
                    // On success the first data entry, passed through cleanAddress, becomes the
                    // search text and the returned credit goes to updateCredit; the return has the
                    // same effect as the break.
                    stopFormActivity2.setSearchText(AppUtils.cleanAddress((String) geocoding.getData().get(0)));
                    AppUtils.updateCredit(stopFormActivity2, geocoding.getCredit());
                    return;
                }
                break;
            default:
                // Every other kind, kind 8 among them, lands here: only a successful response
                // updates the credit, and a failed one is ignored.
                StopFormActivity stopFormActivity3 = this.activity;
                AutocompleteLocation autocompleteLocation = (AutocompleteLocation) obj;
                if (autocompleteLocation.isSuccess()) {
                    AppUtils.updateCredit(stopFormActivity3, autocompleteLocation.getCredit());
                    break;
                }
                break;
        }
    }

    public void onResult(Object obj) {
        int i = this.type;
        StopFormActivity stopFormActivity = this.activity;
        switch (i) {
            // Kind 9: the country picker result.
            case 9: {
                ActivityResult result = (ActivityResult) obj;
                int i2 = StopFormActivity.initialStatus;
                // -1 is Activity.RESULT_OK; cancelled picks and results without extras change
                // nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getExtras() != null) {
                        try {
                            List<Integer> integerArrayListExtra = intent.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                            if (integerArrayListExtra != null && !integerArrayListExtra.isEmpty()) {
                                // Only the first selected index is used, as an index into the
                                // stored country's data; with no stored country an error message
                                // is shown instead.
                                int index = integerArrayListExtra.get(0);
                                Country country = stopFormActivity.country;
                                if (country == null) {
                                    AppUtils.showMessage(stopFormActivity, R.string.error_try_again);
                                } else {
                                    stopFormActivity.setCountry(country.getData().get(index));
                                }
                            }
                        } catch (Exception e3) {
                            try {
                                e3.printStackTrace();
                            } catch (Exception unused3) {
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Kind 10, and any other kind routed here: a crop result.
                CropImageView.CropResult cropResult = (CropImageView.CropResult) obj;
                int i2 = StopFormActivity.initialStatus;
                try {
                    Exception exc = cropResult.getError();
                    Uri uri = cropResult.getUriContent();
                    // A crop error leaves the form's photo untouched.
                    if (exc != null) {
                        return;
                    }
                    // photoUri comes from the cropped file path, while the bitmap is loaded from
                    // the content URI.
                    stopFormActivity.photoUri = Uri.parse(cropResult.getUriFilePath(stopFormActivity, false));
                    Bitmap loadBitmap = stopFormActivity.loadBitmap(uri);
                    // The unrotated bitmap is stored before the EXIF step, so if reading EXIF
                    // fails the photo is still kept, just not rotated.
                    stopFormActivity.photoBitmap = loadBitmap;
                    try {
                        PathResolver pathResolver = new PathResolver();
                        pathResolver.context = stopFormActivity;
                        String path = pathResolver.getPath(uri);
                        // Apply the EXIF orientation to the loaded bitmap.
                        int orientation = new ExifInterface(path).getAttributeInt("Orientation", 1);
                        // EXIF orientation 3 needs 180 degrees, 6 needs 90 and 8 needs 270; 1, the
                        // default when the tag is missing, and any other value leave the bitmap as
                        // it is.
                        if (orientation == 3) {
                            loadBitmap = AppUtils.rotateBitmap(loadBitmap, 180);
                        } else if (orientation == 6) {
                            loadBitmap = AppUtils.rotateBitmap(loadBitmap, 90);
                        } else if (orientation == 8) {
                            loadBitmap = AppUtils.rotateBitmap(loadBitmap, 270);
                        }
                        stopFormActivity.photoBitmap = loadBitmap;
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception unused) {
                        }
                    }
                    // The bitmap, rotated or not, is passed to scaleBitmap with 1024 and 1024.
                    stopFormActivity.photoBitmap = AppUtils.scaleBitmap(stopFormActivity.photoBitmap, 1024, 1024);
                    // The padding is cleared and the flags record a new photo; then a StopFormTask
                    // of kind 1 is posted on the photo view to run after 300 ms.
                    stopFormActivity.photoView.setPadding(0, 0, 0, 0);
                    stopFormActivity.photoChanged = true;
                    stopFormActivity.hasPhoto = true;
                    stopFormActivity.photoView.postDelayed(new StopFormTask(stopFormActivity, 1), 300L);
                    return;
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                    } catch (Exception unused2) {
                    }
                    return;
                }
            }
        }
    }

    /**
     * Copies the edited arrival window, service duration and priority into the stop, redraws their
     * labels and then saves the stop.
     */
    public void onStopDetailsChanged(boolean z, boolean z2, boolean z3, boolean z4, String str, String str2, int i, int i2) {
        StopFormActivity stopFormActivity = this.activity;
        stopFormActivity.stop.setStopEarliestArrival(str);
        stopFormActivity.stop.setStopLatestArrival(str2);
        stopFormActivity.stop.setStopServiceDuration(i);
        stopFormActivity.stop.setStopPriority(i2);
        // Priority 1 gets the high-priority icon, text and color; every other value is shown as
        // normal.
        boolean z5 = stopFormActivity.stop.getStopPriority() == 1;
        TextView textView = stopFormActivity.priorityText;
        if (z5) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_high, 0, 0, 0);
            stopFormActivity.priorityText.setText(R.string.priority_high);
            stopFormActivity.priorityText.setTextColor(stopFormActivity.getColor(R.color.priority_high_color));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_priority_normal, 0, 0, 0);
            stopFormActivity.priorityText.setText(R.string.priority_normal);
            stopFormActivity.priorityText.setTextColor(stopFormActivity.getColor(R.color.text_primary_color));
        }
        // Each arrival bound is passed through formatTime and the two are joined as "earliest /
        // latest".
        stopFormActivity.arrivalWindowText.setText(AppUtils.formatTime(stopFormActivity.stop.getStopEarliestArrival()) + " / " + AppUtils.formatTime(stopFormActivity.stop.getStopLatestArrival()));
        stopFormActivity.serviceDurationText.setText(String.valueOf(stopFormActivity.stop.getStopServiceDuration()));
        // The stop is written only after the labels are updated, so the screen already shows the
        // new values if the write throws.
        BL.updateStop(DB.getDatabase(stopFormActivity), stopFormActivity.stop);
        AppUtils.showSuccess(stopFormActivity, R.string.subscription_required);
    }
}
