package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.maps.model.LatLng;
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

public final class StopFormCallbacks implements AsyncResultListener, CountryListener, MapIdleListener, MapMoveListener, PoiListener, LocationButtonListener, TimeCallback, JsonResponseListener {
    public final int type;
    public final StopFormActivity activity;

    public StopFormCallbacks(StopFormActivity stopFormActivity, int i) {
        this.type = i;
        this.activity = stopFormActivity;
    }

    @Override
    public void onCancelled() {
        StopFormActivity stopFormActivity = this.activity;
        if (stopFormActivity.idlePending) {
            stopFormActivity.handleMapIdle();
        }
    }

    @Override
    public void onMoveStarted() {
        this.activity.cameraMoveStarted = true;
    }

    @Override
    public void onCountrySelected(Country country) {
        StopFormActivity stopFormActivity = this.activity;
        try {
            stopFormActivity.country = country;
            if (stopFormActivity.countryCode == null) {
                stopFormActivity.countryCode = PrefsHelper.getString2(stopFormActivity, "country_code", "");
            }
            stopFormActivity.selectCountry(AppUtils.countryDataFor(stopFormActivity, stopFormActivity.countryCode));
        } catch (Exception e) {
            String[] strArr = AppUtils.cameraPermissions;
            try {
                e.printStackTrace();
            } catch (Exception e2) {
            }
            return;
        }
        try {
            String str = stopFormActivity.countryCode;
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
    public void onLocationRequested() {
        StopFormActivity stopFormActivity = this.activity;
        GoogleMapWrapper googleMapWrapper = stopFormActivity.mapWrapper;
        if (googleMapWrapper != null) {
            googleMapWrapper.requestLocation(false, stopFormActivity, 12);
        }
    }

    @Override
    public void onPlaceSelected(PointOfInterest pointOfInterest) {
        StopFormActivity stopFormActivity = this.activity;
        if (!stopFormActivity.locationLocked) {
            String replace = pointOfInterest.name.replace("\n", " ");
            stopFormActivity.addressText.setText(replace);
            LatLng latLng = pointOfInterest.latLng;
            stopFormActivity.setLocation(latLng.latitude, latLng.longitude);
        }
    }

    @Override
    public void onResponse(Object obj) {
        switch (this.type) {
            case 0:
                StopFormActivity stopFormActivity = this.activity;
                stopFormActivity.searchProgress.setVisibility(8);
                stopFormActivity.searchResultsLayout.setVisibility(0);
                Autocomplete autocomplete = (Autocomplete) obj;
                if (autocomplete.getError_code() == 1010) {
                    AppUtils.handleSessionError(stopFormActivity);
                } else {
                    stopFormActivity.searchResultsList.setAdapter(null);
                    ArrayList locations = autocomplete.getLocations();
                    stopFormActivity.searchResults = locations;
                    if (locations != null) {
                        Autocomplete.Location location = new Autocomplete.Location();
                        location.setProvider(-2);
                        location.setAddress(stopFormActivity.getString(2131952595));
                        location.setMessage(stopFormActivity.searchInput.getText().toString());
                        try {
                            if (!stopFormActivity.searchResults.isEmpty()) {
                                AppUtils.sortResults(stopFormActivity.searchResults);
                                stopFormActivity.searchResults.add(location);
                            } else {
                                ArrayList arrayList = new ArrayList();
                                if (!(autocomplete.getCorrection() == null || autocomplete.getCorrection().isEmpty())) {
                                    Autocomplete.Location location2 = new Autocomplete.Location();
                                    location2.setProvider(-1);
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(stopFormActivity.getString(2131951953));
                                    sb.append(": ");
                                    sb.append(autocomplete.getCorrection());
                                    location2.setAddress(sb.toString());
                                    location2.setMessage(autocomplete.getCorrection());
                                    arrayList.add(location2);
                                }
                                arrayList.add(location);
                                stopFormActivity.searchResults.clear();
                                stopFormActivity.searchResults.addAll(arrayList);
                                AppUtils.showMessage(stopFormActivity, 2131952358);
                            }
                        } catch (Exception e) {
                            String[] strArr = AppUtils.cameraPermissions;
                            try {
                                e.printStackTrace();
                            } catch (Exception unused) {
                            }
                        }
                    }
                    try {
                        SearchResultsAdapter searchResultsAdapter = new SearchResultsAdapter(stopFormActivity.searchResults, stopFormActivity, stopFormActivity);
                        stopFormActivity.searchResultsList.setAdapter(searchResultsAdapter);
                        stopFormActivity.searchPending = false;
                        stopFormActivity.refreshSearchResults();
                    } catch (Exception e2) {
                        String[] strArr2 = AppUtils.cameraPermissions;
                        try {
                            e2.printStackTrace();
                        } catch (Exception unused2) {
                        }
                    }
                    stopFormActivity.setSearchMode(stopFormActivity.searchResults != null);
                    break;
                }
                break;
            case 2:
                StopFormActivity stopFormActivity2 = this.activity;
                Geocoding geocoding = (Geocoding) obj;
                if (!geocoding.isSuccess()) {
                    if (geocoding.getMessage() == null || geocoding.getMessage().isEmpty()) {
                        AppUtils.showMessage(stopFormActivity2, 2131951665);
                    } else {
                        AppUtils.showMessageText(stopFormActivity2, geocoding.getMessage());
                    }
                } else {
                    stopFormActivity2.setSearchText(AppUtils.cleanAddress((String) geocoding.getData().get(0)));
                    AppUtils.updateCredit(stopFormActivity2, geocoding.getCredit());
                    return;
                }
                break;
            default:
                StopFormActivity stopFormActivity3 = this.activity;
                AutocompleteLocation autocompleteLocation = (AutocompleteLocation) obj;
                if (autocompleteLocation.isSuccess()) {
                    AppUtils.updateCredit(stopFormActivity3, autocompleteLocation.getCredit());
                    break;
                }
                break;
        }
    }

    @Override
    public void onResult(Object obj) {
        int i = this.type;
        StopFormActivity stopFormActivity = this.activity;
        switch (i) {
            case 9: {
                ActivityResult result = (ActivityResult) obj;
                int i2 = StopFormActivity.initialStatus;
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getExtras() != null) {
                        try {
                            List<Integer> integerArrayListExtra = intent.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
                            if (integerArrayListExtra != null && !integerArrayListExtra.isEmpty()) {
                                int index = integerArrayListExtra.get(0);
                                Country country = stopFormActivity.country;
                                if (country == null) {
                                    AppUtils.showMessage(stopFormActivity, 2131952002);
                                } else {
                                    stopFormActivity.selectCountry(country.getData().get(index));
                                }
                            }
                        } catch (Exception e3) {
                            String[] strArr3 = AppUtils.cameraPermissions;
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
                ImageCropResult cropResult = (ImageCropResult) obj;
                int i2 = StopFormActivity.initialStatus;
                try {
                    Exception exc = cropResult.error;
                    Uri uri = cropResult.uri;
                    if (exc != null) {
                        return;
                    }
                    stopFormActivity.photoUri = Uri.parse(cropResult.getFilePath(stopFormActivity));
                    Bitmap loadBitmap = stopFormActivity.loadBitmap(uri);
                    stopFormActivity.photoBitmap = loadBitmap;
                    try {
                        String[] strArr = AppUtils.cameraPermissions;
                        PathResolver pathResolver = new PathResolver();
                        pathResolver.context = stopFormActivity;
                        String path = pathResolver.getPath(uri);
                        // Apply the EXIF orientation to the loaded bitmap.
                        int orientation = new ExifReader(path).readInt(1, "Orientation");
                        if (orientation == 3) {
                            loadBitmap = AppUtils.rotateBitmap(loadBitmap, 180);
                        } else if (orientation == 6) {
                            loadBitmap = AppUtils.rotateBitmap(loadBitmap, 90);
                        } else if (orientation == 8) {
                            loadBitmap = AppUtils.rotateBitmap(loadBitmap, 270);
                        }
                        stopFormActivity.photoBitmap = loadBitmap;
                    } catch (Exception e) {
                        String[] strArr = AppUtils.cameraPermissions;
                        try {
                            e.printStackTrace();
                        } catch (Exception unused) {
                        }
                    }
                    stopFormActivity.photoBitmap = AppUtils.scaleBitmap(stopFormActivity.photoBitmap, 1024, 1024);
                    stopFormActivity.photoView.setPadding(0, 0, 0, 0);
                    stopFormActivity.photoChanged = true;
                    stopFormActivity.photoSelected = true;
                    stopFormActivity.photoView.postDelayed(new StopFormTask(stopFormActivity, 1), 300L);
                    return;
                } catch (Exception e2) {
                    String[] strArr2 = AppUtils.cameraPermissions;
                    try {
                        e2.printStackTrace();
                    } catch (Exception unused2) {
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onStopDetailsChanged(boolean z, boolean z2, boolean z3, boolean z4, String str, String str2, int i, int i2) {
        StopFormActivity stopFormActivity = this.activity;
        stopFormActivity.stop.setStopEarliestArrival(str);
        stopFormActivity.stop.setStopLatestArrival(str2);
        stopFormActivity.stop.setStopServiceDuration(i);
        stopFormActivity.stop.setStopPriority(i2);
        boolean z5 = stopFormActivity.stop.getStopPriority() == 1;
        TextView textView = stopFormActivity.priorityText;
        if (z5) {
            textView.setCompoundDrawablesWithIntrinsicBounds(2131231106, 0, 0, 0);
            stopFormActivity.priorityText.setText(2131952068);
            stopFormActivity.priorityText.setTextColor(stopFormActivity.getColor(2131100676));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(2131231104, 0, 0, 0);
            stopFormActivity.priorityText.setText(2131952365);
            stopFormActivity.priorityText.setTextColor(stopFormActivity.getColor(2131100705));
        }
        stopFormActivity.timeWindowText.setText(AppUtils.formatTime(stopFormActivity.stop.getStopEarliestArrival()) + " / " + AppUtils.formatTime(stopFormActivity.stop.getStopLatestArrival()));
        stopFormActivity.serviceDurationText.setText(String.valueOf(stopFormActivity.stop.getStopServiceDuration()));
        BL.updateStop(DB.getDatabase(stopFormActivity), stopFormActivity.stop);
        AppUtils.showSuccess(stopFormActivity, 2131952573);
    }
}
