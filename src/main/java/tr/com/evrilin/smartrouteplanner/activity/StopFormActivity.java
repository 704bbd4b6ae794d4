/*
 * Runs the form for creating or editing one saved stop: its text fields, an address search with
 * suggestions, a map for placing the point, and inputs from contacts, speech and photos. onCreate
 * binds views, fills the form either from a stored Stop (stopId > 0) or from intent extras,
 * chooses a starting map position, and only then attaches listeners and requests the map. Typed
 * text goes through searchTypedInput to the autocomplete request, and picked suggestions come back
 * through onSuggestionPicked and selectLocation. Map taps go through onMapPointPicked and reverse
 * geocoding, and both paths set the shared `location`. saveStop checks `location`, copies the
 * fields into `stop`, inserts or updates it, and finishWithResult hands the result back.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageOptions;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.pc;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback.ReverseGeocodeCallback;
import camera.MarkerBundleFactory;
import contract.ResultContract;
import crash.CrashReporter;
import crop.CropRequest;
import delegate.DelegateHelper;
import dialog.CancelListener;
import events.EventBus;
import geometry.ClusterBuilder;
import geometry.LatLngPoint;
import handler.ActionHandler;
import imagecrop.CropResultReader;
import lifecycle.LifecycleDelegate;
import listener.AutocompleteListener;
import listener.MapInteractionListener;
import maps.CameraIdleListener;
import maps.CameraMoveStartedListener;
import maps.MapClickListener;
import maps.MyLocationChangeListener;
import network.RequestManager;
import options.ImageOptions;
import resources.DrawableResources;
import result.ResultLauncher;
import text.HtmlParser;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.RouteStop;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.Autocomplete;
import tr.com.evrilin.smartrouteplanner.model.Country;
import tr.com.evrilin.smartrouteplanner.model.EventBundle;
import transform.CropTransformation;
import transform.RoundedTransform;
import util.AppConstants;
import util.AppUtils;
import util.PreferenceStore;

/**
 * Implements the suggestion and map listener interfaces so that search picks, taps and camera
 * events all come back to this one object, which holds the form state they change.
 */
public class StopFormActivity extends BaseActivity
        implements AutocompleteListener, CameraMoveStartedListener, MapClickListener, CameraIdleListener,
        MyLocationChangeListener, MapInteractionListener {
    public static final int DEFAULT_STATE;
    /**
     * 0 means the form creates a new stop. A positive id loads that stop in onCreate, makes the
     * directions and delete menu items visible, and turns saving into an update. After the first
     * insert it holds the new row id.
     */
    public long stopId = 0;
    /**
     * When positive, saving also updates the matching route stop and posts change events, and the
     * id goes back to the caller as "rsid".
     */
    public long routeStopId = 0;
    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText emailEdit;
    public EditText cityEdit;
    public EditText streetEdit;
    public EditText extraEdit;
    public EditText noteEdit;
    public Button saveButton;
    public Button secondaryButton;
    public Button optionsButton;
    public ImageView locationButton;
    public MapView mapView;
    /**
     * Point that saveStop stores. It is set by selectLocation and onMapPointPicked, and saveStop
     * reads its coordinates directly, so a point must have been picked or searched before saving.
     */
    public LatLng location;
    /**
     * Comes from the route extras, from the loaded stop, from setCountry or from preferences. It
     * is passed to autocomplete, reverse geocoding, phone formatting and the border check.
     */
    public String countryCode;
    public String language;
    public Stop stop;
    public DB database;
    public TextView statusText;
    public ProgressBar progressBar;
    public RelativeLayout mapLayout;
    /**
     * Value of the "from" extra, or -100 when absent. 150 turns a loaded stop into a new copy, 152
     * takes country data from the route, 166 copies the note to the route stop, and 149, 152 and
     * 400 let finishWithResult pass "again".
     */
    public int fromSource;
    public LinearLayout detailsLayout;
    public EditText groupEdit;
    public ImageButton favoriteButton;
    public EditText secondaryPhoneEdit;
    public RecyclerView suggestionList;
    public EditText searchEdit;
    public ImageView searchIcon;
    public LinearLayout bottomLayout;
    public LinearLayout searchLayout;
    public ImageView layerIcon;
    public Timer timer;
    public LinearLayout optionsLayout;
    public ImageButton routeStopButton;
    public Button backButton;
    public ImageView colorIcon;
    public Button confirmButton;
    public TextView priorityText;
    public TextView durationText;
    public TextView countryText;
    public LinearLayout voiceNoteLayout;
    public int countryId;
    public String countryName;
    public int routeStopCount;
    public ImageView photoView;
    public TextView addressLabel;
    /**
     * Camera zoom for the first view: 16 for a stored stop, and at least 12 when the position is
     * restored from the last save or from a country or city centre.
     */
    public int zoom = 16;
    public TextView arrivalText;
    /**
     * Starting camera position chosen in onCreate. It is kept apart from `location`, which is only
     * the point that gets saved.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public Bitmap photoBitmap;
    /**
     * Set only when a photo is taken from a contact or the cropper during this session. It makes
     * onBackPressed ask before leaving.
     */
    public boolean hasPhoto = false;
    public boolean isStartLocation;
    /**
     * Read by updateButtonState; searchTypedInput clears it after a valid typed coordinate pair.
     */
    public boolean isDisabled = false;
    /**
     * Also true for a photo loaded from the stored stop. When it is set, addPhoto shows the choice
     * dialog instead of going straight to the cropper.
     */
    public boolean photoAttached = false;
    public boolean fromRouteActivity;
    public String stopName;
    /**
     * Set when no last position is stored, when the country code has to fall back to preferences,
     * or when "from" is 400. A request-code 999 result reads it before re-centering.
     */
    public boolean shouldCenterMap = false;
    /**
     * Loaded in saveStop from the "charge_geocode" preference. For non-premium users
     * finishWithResult then charges before the screen is closed.
     */
    public boolean chargeCredits = false;
    public Country country;
    public List resultList = new ArrayList<>();

    /**
     * All three launchers and the crop request are built as fields in the constructor, so they
     * exist before onCreate runs. openReportActivity uses galleryLauncher, and cropLauncher serves
     * both addPhoto and the permission result 155.
     */
    public final ResultLauncher galleryLauncher;
    public final ResultLauncher activityLauncher;
    public final ResultLauncher cropLauncher;
    public final CropRequest cropRequest;
    public boolean isMapMoving = false;

    /**
     * Parallel cache of suggestion ids and their coordinates, so index i in one matches index i in
     * the other. An id is added before its coordinates are known, which lets this list run longer
     * than searchLatLngs until onSuggestionPicked trims it.
     */
    public final ArrayList searchIds = new ArrayList<>();
    /**
     * Filled only by selectLocation, and only when selectedIndex is -1, so each entry lines up
     * with the id appended just before it.
     */
    public final ArrayList searchLatLngs = new ArrayList<>();
    public String lastQuery = "";
    /**
     * -1 means the current pick is not in the cache. Otherwise it is the cached position, and
     * selectLocation then skips appending.
     */
    public int selectedIndex = -1;
    /**
     * Query after a city is appended and normalizeQuery runs. It is sent to autocomplete and later
     * to placeDetails with each pick.
     */
    public String resolvedAddress = "";
    public di googleMap;
    public pc routeOverlay;
    public boolean isSearchFocused = false;
    public final androidx.appcompat.view.menu.e_2 layoutListener;
    public View contentView;
    /**
     * Shortest query that searchTypedInput will send. onCreate replaces it with the
     * "autocompleteMinChars" preference, which falls back to 3.
     */
    public int minChars = 3;
    public final StopFormTextWatcher searchWatcher;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The cropper options are set on the request before it is stored. Each launcher is paired with
     * its own callback, and the search text watcher and layout listener are made here so the same
     * instances can be added and later removed.
     */
    public StopFormActivity() {
        CropImageOptions options = new CropImageOptions();
        CropRequest request = new CropRequest(options);
        options.N = 1;
        options.O = 1;
        options.M = true;
        cropRequest = request;
        // Result handler for the report screen started by openReportActivity.
        galleryLauncher = (ResultLauncher) u(new ActionHandler(25), new ResultContract(2));
        activityLauncher = (ResultLauncher) u(new StopFormCallback(this, 0), new ResultContract(2));
        // Receives the result of the crop request launched by addPhoto and
        // onRequestPermissionsResult.
        cropLauncher = (ResultLauncher) u(new StopFormCallback(this, 1), new ResultContract(4));
        searchWatcher = new StopFormTextWatcher(this, 0);
        layoutListener = new androidx.appcompat.view.menu.e_2(this, 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_edit);
        // If this lookup fails, contentView stays null and the next block throws inside its own
        // try, so the screen still opens without the layout listener.
        try {
            contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
        }
        try {
            // Paired with the removal in onDestroy, so the view tree does not keep calling this
            // activity after it is gone.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {
        }
        try {
            database = DB.getDatabase(this);
            stop = new Stop();
            // Default for new stops. A stored stop replaces the whole object at the load below, so
            // its own duration is shown instead.
            stop.setStopServiceDuration(AppConstants.defaultServiceDuration);
            bindViews();
            backButton.setOnClickListener(new StopFormClickListener(this, 0));
            // Starts with the first stop colour. A loaded stop or a "color" extra replaces the
            // tint further down.
            colorIcon.getDrawable().setColorFilter(Color.parseColor((String) AppConstants.stopColors.get(0)), PorterDuff.Mode.SRC_ATOP);
            try {
                if (mapView != null) {
                    // The map view receives the saved state here. Its async callback is only
                    // requested at the end of onCreate, once position and zoom are known.
                    mapView.b(savedInstanceState);
                    mapView.c();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to 3 when the preference is unset.
            minChars = PreferenceStore.getIntOrDefault(3, this, "autocompleteMinChars");
            // Empty string when no "country" preference is stored.
            countryName = PreferenceStore.getString(this, "country", "").equals("") ? "" : PreferenceStore.getString(this, "country", "");
            fromSource = getIntent().getIntExtra("from", -100);
            // -98 marks a missing routeId. Only with "from" 152 and a real route id do the route's
            // country name and code replace the preference values.
            if (fromSource == 152 && getIntent().getLongExtra("routeId", -98) != -98) {
                long rid = getIntent().getLongExtra("routeId", -98);
                countryName = database.getRouteDao().getRouteCountryName(rid);
                countryCode = database.getRouteDao().getRouteCountryCode(rid);
            }
            // stopID 0 is the default, and it sends onCreate down the new-stop branch.
            stopId = getIntent().getLongExtra("stopID", 0);
            routeStopId = getIntent().getLongExtra("routeStopID", 0);
            isStartLocation = getIntent().getBooleanExtra("isStartLocation", false);
            fromRouteActivity = getIntent().getBooleanExtra("fromRouteActivity", false);
            // When the form is opened from a route, the save and options buttons are hidden.
            if (fromRouteActivity) {
                saveButton.setVisibility(View.GONE);
                optionsButton.setVisibility(View.GONE);
            }
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            voiceNoteLayout.setOnClickListener(new StopFormClickListener(this, 1));
            if (stopId > 0) {
                setTitle(R.string.editStop);
                stop = database.getStopDao().getStop(stopId);
                // Priority 1 shows the high icon and text; any other value shows normal.
                if (stop.getStopPriority() == 1) {
                    priorityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.priority_high,0,0,0);
                    priorityText.setText(R.string.priority_high);
                } else {
                    priorityText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.priority_normal,0,0,0);
                    priorityText.setText(R.string.priority_normal);
                }
                // Shows both arrival bounds joined by " / ".
                arrivalText.setText(stop.getStopEarliestArrival() + " / " + stop.getStopLatestArrival());
                // The stop's own country code is assigned first and used to look up the Country.
                // setCountry then overwrites code, id and name when a match is found.
                setCountry(AppUtils.findCountry(this, countryCode = stop.getStopCountryCode()));
                stopName = stop.getStopName();
                // Runs before bindListeners, so the search text watcher is not attached yet and
                // filling in the stored address starts no search.
                setSearchText(stop.getAddress());
                nameEdit.setText(stopName);
                groupEdit.setText(stop.getGroupName());
                emailEdit.setText(stop.getEmail());
                phoneEdit.setText(stop.getPhoneNumber());
                secondaryPhoneEdit.setText(stop.getPhoneSecondaryNumber());
                cityEdit.setText(stop.getCity());
                noteEdit.setText(stop.getStopNote());
                setSearchText(stop.getAddress());
                // With "from" 150 the stored photo is not loaded, so a copy starts without one. An
                // IOException leaves photoAttached false, and addPhoto then goes straight to the
                // cropper.
                if (stop.getPhoto() != null && fromSource != 150) {
                    try {
                        photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(stop.getPhoto())));
                        Glide.b(this).c(this).l(photoBitmap).a(AppUtils.photoRequestOptions(this)).z(photoView);
                        photoView.setPadding(0, 0, 0, 0);
                        photoAttached = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // "from" 150 keeps the loaded fields but clears both ids, so saveStop takes the
                // insert path and creates a new record instead of changing the old one.
                if (fromSource == 150) {
                    stopId = 0;
                    stop.setSid(0);
                    saveButton.setVisibility(View.GONE);
                }
                // A stored stop always opens at its own point with zoom 16.
                latitude = stop.getLat();
                longitude = stop.getLon();
                zoom = 16;
                // A stop without a colour is tinted with defaultStopColor.
                if (TextUtils.isEmpty(stop.getStopColor())) {
                    colorIcon.getDrawable()
                            .setColorFilter(Color.parseColor(AppConstants.defaultStopColor), PorterDuff.Mode.SRC_ATOP);
                } else {
                    colorIcon.getDrawable().setColorFilter(Color.parseColor(stop.getStopColor()), PorterDuff.Mode.SRC_ATOP);
                }
                // Posted to searchEdit's queue, so the task runs on the UI thread after the
                // current pass, once the views are laid out.
                searchEdit.post(new StopFormTask(this, 0));
                try {
                    // The route-stop button appears only when the count is above 0. If the query
                    // fails, the button keeps its layout visibility.
                    routeStopCount = database.getStopDao().getRouteStopCount(stopId);
                    if (routeStopCount > 0) {
                        routeStopButton.setVisibility(View.VISIBLE);
                    } else {
                        routeStopButton.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            } else {
                setTitle(R.string.addNewStop);
                routeStopButton.setVisibility(View.GONE);
                // A null "address" or "name" extra leaves the field empty, because setSearchText
                // ignores null.
                setSearchText(getIntent().getStringExtra("address"));
                nameEdit.setText(getIntent().getStringExtra("name"));
                try {
                    if (getIntent().getStringExtra("stopNote") != null) {
                        noteEdit.setText(getIntent().getStringExtra("stopNote"));
                    }
                    if (getIntent().getStringExtra("phone") != null) {
                        phoneEdit.setText(getIntent().getStringExtra("phone"));
                    }
                    // A colour extra both tints the icon and goes into the stop. An unparsable
                    // colour throws into the catch, which skips the remaining extras in this
                    // block.
                    if (getIntent().getStringExtra("color") != null) {
                        colorIcon.getDrawable()
                                .setColorFilter(Color.parseColor(getIntent().getStringExtra("color")), PorterDuff.Mode.SRC_ATOP);
                        stop.setStopColor(getIntent().getStringExtra("color"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A pair of 0.0 values is treated as no point given, so the remembered or
                // country-centre position is used.
                latitude = getIntent().getDoubleExtra("lat", 0.0);
                longitude = getIntent().getDoubleExtra("lon", 0.0);
                if (latitude == 0 && longitude == 0) {
                    try {
                        double lastLat = PreferenceStore.getDouble(this, "lastLat");
                        double lastLon = PreferenceStore.getDouble(this, "lastLon");
                        int lastZoom = PreferenceStore.getInt(this, "lastZoom");
                        String lastCountryCode = PreferenceStore.getString(this, "lastCountryCode", "");
                        // Nothing remembered from earlier saves, so the map will be centred later.
                        if (lastLat == 0 || lastLon == 0) {
                            shouldCenterMap = true;
                        }
                        // The last saved point is reused only when both values are nonzero and the
                        // country is unknown or matches. Zoom is raised to at least 12: a stored 9
                        // becomes 12, while 15 stays 15.
                        if (lastLat != 0 && lastLon != 0
                                && (countryCode == null || lastCountryCode.equals(countryCode))) {
                            latitude = lastLat;
                            longitude = lastLon;
                            zoom = (lastZoom < 12) ? 12 : lastZoom;
                        }
                        // Still no point: the centre stored under the country code plus
                        // "centerLat"/"centerLon" is used, and a pair of -1.0 sends it on to the
                        // city-centre keys. Zoom is fixed at 12.
                        if (latitude == 0 && longitude == 0) {
                            // When no country is known yet, the code comes from the "country_code"
                            // preference and the map is flagged for centering.
                            if (countryCode == null) {
                                shouldCenterMap = true;
                                countryCode = PreferenceStore.getString(this, "country_code", "");
                            }
                            double lat = PreferenceStore.getCoordinate(this, countryCode + "centerLat");
                            double lon = PreferenceStore.getCoordinate(this, countryCode + "centerLon");
                            if (lat == -1.0 && lon == -1.0) {
                                lat = PreferenceStore.getCoordinate(this, "city_center_lat");
                                lon = PreferenceStore.getCoordinate(this, "city_center_lon");
                            }
                            latitude = lat;
                            longitude = lon;
                            zoom = 12;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Shows the loaded stop's duration, or the default set above for a new stop.
            durationText.setText(String.valueOf(stop.getStopServiceDuration()));
            // Attached only after every field is filled, so none of the loading above reaches the
            // text watchers.
            bindListeners();
            // Matches the icon to the flag; favorite() flips the flag and the icon together later.
            favoriteButton.setImageResource(stop.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_favorite_outline);
            // "from" 400 always asks for centering, whatever the branches above decided.
            if (getIntent().getIntExtra("from", 0) == 400) {
                shouldCenterMap = true;
            }
            // The map callback is requested last, after position, zoom, country and stop data are
            // set.
            mapView.a(new StopFormMapCallback(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * Result code 99 is handled in onActivityResult as a spoken address that is searched at once.
     * When no speech activity can start, a toast is shown instead.
     */
    public void startMic(View view) {
        try {
            startActivityForResult(AppUtils.createSpeechIntent(this, false), 99);
        } catch (Exception ignored) {
            AppUtils.showToast(this, 2131951890);
        }
    }

    /**
     * Same speech intent as startMic, but with code 98, so the first match fills the note field
     * rather than the search field.
     */
    public void startMicForNote(View view) {
        try {
            startActivityForResult(AppUtils.createSpeechIntent(this, false), 98);
        } catch (Exception ignore) {
            AppUtils.showToast(this, 2131951890);
        }
    }

    /**
     * When the search field has focus, the keyboard is hidden and focus moves to the search icon
     * before the text changes. Null leaves the field unchanged. Text over 254 characters is cut,
     * so a 300-character address keeps its first 254, and the cursor goes to the end.
     */
    public final void setSearchText(String text) {
        if (isSearchFocused) {
            AppUtils.hideKeyboard(this);
            searchEdit.clearFocus();
            searchIcon.requestFocus();
        }
        if (text != null) {
            if (text.length() > 254) {
                text = text.substring(0, 254);
            }
            searchEdit.setText(text);
            try {
                searchEdit.setSelection(text.length());
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null country leaves the current id, code and name in place.
     */
    public final void setCountry(Country.Data country) {
        if (country != null) {
            countryId = country.getId();
            countryCode = country.getCode();
            countryName = country.getNameLocalized();
            countryText.setText(countryName);
        }
    }

    /**
     * true shows only the search panel and also collapses an open options panel, resetting its
     * arrow. false hides the keyboard and brings back the map, details and bottom bar. In both
     * cases the icon shows clear when text is present and search otherwise, and its tag records
     * which one is showing.
     */
    public final void setSearchMode(boolean searchMode) {
        if (searchMode) {
            searchLayout.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            if (optionsLayout.getVisibility() == View.VISIBLE) {
                optionsLayout.setVisibility(View.GONE);
                optionsButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.triangle_down), null);
            }
        } else {
            AppUtils.hideKeyboard(this);
            searchLayout.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (searchEdit.getText().length() > 0) {
            searchIcon.setImageResource(R.drawable.ic_clear);
            searchIcon.setTag("Cancel");
        } else {
            searchIcon.setImageResource(R.drawable.ic_search);
            searchIcon.setTag("Search");
        }
    }

    /**
     * Map teardown runs inside one try, so a failure there does not stop the listener removal, the
     * timer cancel or super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        try {
            if (googleMap != null) {
                googleMap.m();
            }
            if (mapView != null) {
                // If the map delegate was never created, queued work is dropped instead of
                // forwarding onDestroy.
                DelegateHelper helper = mapView.w;
                LifecycleDelegate lifecycleDelegate = (LifecycleDelegate) helper.delegate;
                if (lifecycleDelegate != null) {
                    lifecycleDelegate.onDestroy();
                } else {
                    helper.dropPendingActions(1);
                }
            }
        } catch (Exception e) {
        }
        try {
            // Removes the listener added in onCreate; if contentView is null the exception is
            // swallowed.
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } catch (Exception e) {
        }
        // Cancels the timer created in bindViews.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Passes the low-memory signal on only when the map delegate exists.
        LifecycleDelegate lifecycleDelegate = (LifecycleDelegate) mapView.w.delegate;
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onLowMemory();
        }
    }

    @Override
    public final void onBackPressed() {
        // A photo taken this session is saved only by saveStop, so leaving asks first.
        // onBackConfirmed below dismisses the dialog and leaves.
        if (hasPhoto) {
            AlertDialog alertDialog = new AlertDialog.Builder(StopFormActivity.this).create();
            alertDialog.setTitle(getString(R.string.confirm));
            alertDialog.setMessage(getString(R.string.photo_save_confirm));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new StopFormDialogListener(this, 0));
            alertDialog
                    .setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.lbl_cancel), new CancelListener(19));
            alertDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pauses the map delegate, or drops its pending work when the delegate does not exist yet.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (mapView != null) {
                DelegateHelper helper = mapView.w;
                LifecycleDelegate lifecycleDelegate = (LifecycleDelegate) helper.delegate;
                if (lifecycleDelegate != null) {
                    lifecycleDelegate.onPause();
                } else {
                    helper.dropPendingActions(5);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (mapView != null) {
                // Resumes the map each time the screen returns.
                mapView.c();
            }
            if (statusText != null) {
                // An empty status text schedules a map refresh.
                if (statusText.getText().length() == 0) {
                    scheduleMapRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so a listener holding only the activity can call it. It goes through
     * superOnBackPressed, which skips this class's photo check; otherwise the same dialog would
     * open again.
     */
    public static void onBackConfirmed(StopFormActivity activity, DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        activity.superOnBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_stop, menu);

        } catch (Exception e) {
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Directions and delete are shown only for a stop that already has an id. Copy is always
     * hidden.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        try {
            menu.findItem(R.id.action_directions).setVisible(stopId != 0);
            menu.findItem(R.id.action_delete_stop).setVisible(stopId != 0);
            menu.findItem(R.id.action_copy).setVisible(false);

        } catch (Exception e) {
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both directions and delete do nothing until the stop has an id. Delete is confirmed by a
        // dialog whose show listener gets the dialog itself.
        if (id == R.id.action_directions) {
            if (stopId > 0) {
                AppUtils.openDirections(this, stop);
            }
        } else if (id == R.id.action_delete_stop) {
            if (stopId > 0) {
                AlertDialog alertDialog = new AlertDialog.Builder(StopFormActivity.this).create();
                alertDialog.setTitle(getString(R.string.confirm));
                alertDialog.setMessage(getString(R.string.stop_remove_confirm));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(2131951841), new StopFormDialogListener(this, 2));
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.lbl_cancel),
                        new CancelListener(21));
                alertDialog.setOnShowListener(new DeleteDialogShowListener(this, alertDialog));
                alertDialog.show();
            }
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Queries shorter than minChars are ignored. Longer text is first tried as a coordinate pair
     * and otherwise sent to autocomplete.
     */
    public final void searchTypedInput() {

        try {
            if (searchEdit.getText().toString().length() < minChars) {
                return;
            }
            String query = searchEdit.getText().toString();
            lastQuery = query;
            // A typed "lat, lon" pair is used as a map point instead of an address search
            Pattern pattern = Pattern
                    .compile("^([-+]?\\d{1,3}\\.\\d+)°?\\s*([NSEW]?)[,\\s]\\s*([-+]?\\d{1,3}\\.\\d+)°?\\s*([NSEW]?)$");
            Matcher matcher;
            try {
                matcher = pattern.matcher(query);
                // "41.0082, 28.9784" gives lat 41.0082 and lon 28.9784. "41.0 S, 28.9 W" gives
                // -41.0 and -28.9, and N or E leave the sign as typed. Numbers need a dot and at
                // least one decimal digit, so "41, 29" falls through to the address search.
                if (matcher.matches() && matcher.groupCount() > 0 && matcher.group(1) != null && matcher.group(3) != null) {
                    String latStr = matcher.group(1);
                    String lonStr = matcher.group(3);
                    if (latStr.contains(",")) {
                        latStr = latStr.replace(",", ".");
                    }
                    if (lonStr.contains(",")) {
                        lonStr = lonStr.replace(",", ".");
                    }
                    double lat = Double.parseDouble(latStr);
                    double lon = Double.parseDouble(lonStr);
                    if ("S".equals(matcher.group(2))) {
                        lat = -Math.abs(lat);
                    }
                    if ("W".equals(matcher.group(4))) {
                        lon = -Math.abs(lon);
                    }
                    // A valid pair places the point directly and enables the buttons. The return
                    // skips the autocomplete request. Invalid values fall through to an address
                    // search of the same text.
                    if (AppUtils.isValidLocation(lat, lon)) {
                        onMapPointPicked(new LatLng(lat, lon));
                        isDisabled = false;
                        updateButtonState();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The city field is appended only when the query does not already contain it. "Main St
            // 5" with city "Ankara" becomes "Main St 5, Ankara", while "Main St 5 Ankara" is left
            // as it is.
            String searchAddress = query;
            String cityPart = cityEdit.getText().toString().trim();
            if (!cityPart.isEmpty() && !query.contains(cityPart)) {
                searchAddress = query + ", " + cityPart;
            }
            resolvedAddress = AppUtils.normalizeQuery(searchAddress.trim());
            // The search icon is replaced by the progress bar while the request runs, and results
            // go to callback 3.
            searchIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            RequestManager.getInstance().autocomplete(this, resolvedAddress, countryCode, language, location, new StopFormCallback(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * Appends the point to the cache only for a new pick (selectedIndex -1), keeping it aligned
     * with the id added in onSuggestionPicked. It then leaves search mode, sets `location`, and
     * draws the marker.
     */
    public final void selectLocation(String address, double lat, double lon) {
        if (selectedIndex == -1) {
            searchLatLngs.add(new LatLng(lat, lon));
        }
        setSearchText(address);
        setSearchMode(false);
        location = new LatLng(lat, lon);
        addMarker(location.latitude, location.longitude);
        mapLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        // routeOverlay exists only after setupRouteOverlay has run, so before that the camera is
        // not moved here.
        if (routeOverlay != null) {
            routeOverlay.j(new LatLng(location.latitude, location.longitude), zoom);
        }
        scheduleMapRefresh();
        scheduleMapRefresh();
        runOnUiThread(new StopFormTask(this, 4));
    }

    @Override
    public final void onMapIdle() {
        try {
            if (!isMapMoving) {
                AppUtils.hideKeyboard(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onLocationChanged(Location newLocation) {
        scheduleMapRefresh();
    }

    @Override
    public final void onMapPointPicked(LatLng point) {
        if (!isMapMoving) {
            googleMap.z().r(false);
            try {
                location = point;
                googleMap.i(MarkerBundleFactory.forPosition(new LatLng(point.latitude, point.longitude)));
                // The credit check is switched off
                if (false && PreferenceStore.getInt(this, "credit_amount") <= 0) {
                    AppUtils.showCreditsDialog(this);
                    return;
                }
                RequestManager.getInstance().reverseGeocode(this, location.latitude, location.longitude, countryCode, new StopFormCallback(this, 2), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onMapMoved() {
        try {
            layerIcon.setImageResource(R.drawable.ic_layer);
            isMapMoving = false;
            googleMap.z().r(true);
            googleMap.z().x(false);
            googleMap.z().w(AppConstants.rotateGesturesEnabled);
        } catch (Exception e) {
        }

    }

    @Override
    public final void onMapGestureStarted(int reason) {
        isMapMoving = true;
        if (reason == 1 || reason == 3) {
            try {
                layerIcon.setImageResource(R.drawable.ic_layer_disabled);
                AppUtils.hideKeyboard(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 1: the "text" extra becomes the search text and is searched at once. An empty
            // or missing value does nothing.
            if (requestCode == 1) {
                try {
                    String address = data.getStringExtra("text");
                    if (address != null && !address.isEmpty()) {
                        setSearchText(address);
                        searchTypedInput();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                }
            } else if (requestCode == 2) {
                try {
                    Uri contactData = data.getData();
                    String contactId = "";
                    try {
                        String[] PROJECTION = new String[]{
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.PhoneLookup.DISPLAY_NAME
                        };
                        // Only the first row is read. The name fills the name field only if it is
                        // still blank, so a typed name is kept.
                        Cursor cur = getContentResolver().query(contactData, PROJECTION, null, null, null);
                        cur.moveToFirst();
                        int column = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                        contactId = cur.getString(column);
                        int columnPhone = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        String phoneNumber = cur.getString(columnPhone);
                        int columnName =
                                cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                        String contactName = cur.getString(columnName);
                        cur.close();
                        if (nameEdit.getText().toString().trim().length() == 0) {
                            nameEdit.setText(contactName);
                        }
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            // With no country code, or when formatNumber returns null, the raw
                            // number is used.
                            String formattedNumber = countryCode == null ? null : PhoneNumberUtils
                                    .formatNumber(phoneNumber, countryCode);
                            phoneEdit.setText(formattedNumber != null ? formattedNumber : phoneNumber);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // If contactId stayed empty, parseLong throws and the catch leaves the
                        // photo unchanged.
                        photoBitmap = loadContactPhoto(Long.parseLong(contactId));
                        photoView.setPadding(0, 0, 0, 0);
                        Glide.b(this).c(this).l(photoBitmap).a(new ImageOptions().transform(new CropTransformation(), new RoundedTransform())).a(AppUtils.photoRequestOptions(this)).z(photoView);
                        hasPhoto = true;
                        photoAttached = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Cursor emailCur = getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                        // Every nonempty address overwrites the field, so the last nonempty email
                        // of the contact remains.
                        while (emailCur.moveToNext()) {
                            String email = emailCur.getString(emailCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Email.ADDRESS));
                            if (!TextUtils.isEmpty(email)) {
                                emailEdit.setText(email);
                            }
                        }
                        emailCur.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        Cursor addressCursor = getContentResolver()
                                .query(ContactsContract.Data.CONTENT_URI,
                                        new String[]{ContactsContract.CommonDataKinds.StructuredPostal.STREET, ContactsContract.CommonDataKinds.StructuredPostal.CITY, ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE},
                                        ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.CommonDataKinds.StructuredPostal.MIMETYPE + "=?",
                                        new String[]{String.valueOf(contactId), ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE},
                                        null);
                        if (addressCursor.moveToFirst()) {
                            String street = addressCursor
                                    .getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                            String postal = addressCursor
                                    .getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                            String city = addressCursor
                                    .getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                            String address = addressCursor
                                    .getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                            String location = "";

                            if (!TextUtils.isEmpty(city)) {
                                cityEdit.setText(city);
                            }
                            // The street and postcode are added only when the formatted address
                            // does not already contain them. "Main St 5\nAnkara" with postcode
                            // "06000" becomes "Main St 5\nAnkara, 06000", and the newline is
                            // replaced by a space before the search starts.
                            if (!TextUtils.isEmpty(address) && address.trim().length() > 1) {
                                location = address.trim();
                            }
                            if (!TextUtils.isEmpty(street) && street.trim().length() > 1
                                    && !location.contains(street.trim())) {
                                location += ", " + street.trim();
                            }
                            if (!TextUtils.isEmpty(postal) && !location
                                    .contains(postal.trim())) {
                                location += ", " + postal.trim();
                            }
                            if (!location.trim().isEmpty()) {
                                setSearchText(location.replace("\n", " "));
                                searchTypedInput();
                            }
                        }
                        addressCursor.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                }
            } else if (requestCode == 98) {
                try {
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (matches == null) {
                        return;
                    }
                    if (matches.isEmpty()) {
                        AppUtils.showToast(this, R.string.no_speech_or_no_selection);
                    } else {
                        String text = matches.get(0).trim();
                        if (text.length() > 254) {
                            text = text.substring(0, 254);
                        }
                        noteEdit.setText(text);
                        try {
                            noteEdit.setSelection(text.length());
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                }
            } else if (requestCode == 99) {
                try {
                    if (data != null) {
                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        if (matches == null) {
                            return;
                        }
                        if (matches.isEmpty()) {
                            AppUtils.showToast(this, R.string.no_speech_or_no_selection);
                        } else {
                            String addressQuery = matches.get(0).trim();
                            try {
                                addressQuery = addressQuery.toLowerCase(Locale.getDefault());
                                // Spoken "taksim" after a digit stands for "/" in Turkish addresses
                                if (countryCode.equals("TR") && addressQuery.contains(" taksim ")) {
                                    // The character just before the first " taksim " must be a
                                    // digit; then every occurrence is replaced. "12 taksim 3
                                    // sokak" becomes "12/3 sokak". A null countryCode throws into
                                    // the inner catch, and the text is still searched unchanged.
                                    int index = addressQuery.indexOf(" taksim ");
                                    String part = addressQuery.substring(index - 1, index);
                                    if (TextUtils.isDigitsOnly(part)) {
                                        addressQuery = addressQuery.replace(" taksim ", "/");
                                    }
                                }
                            } catch (Exception ex) {
                            }
                            setSearchText(addressQuery);
                            searchTypedInput();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                }
            } else if (requestCode == 203) {
                try {
                    try {
                        Uri uri = CropResultReader.getUri(this, data);
                        photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        photoBitmap = AppUtils.resizeBitmap(photoBitmap, 1024, 1024);
                        photoView.setPadding(0, 0, 0, 0);
                        Glide.b(this).c(this).l(photoBitmap).a(new ImageOptions().transform(new CropTransformation(), new RoundedTransform())).a(AppUtils.photoRequestOptions(this)).z(photoView);
                        hasPhoto = true;
                        photoAttached = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                }
            } else if (requestCode == 999) {
                try {
                    if (shouldCenterMap && routeOverlay != null) {
                        routeOverlay.l(false, this, 12);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                }
            }
        }
    }

    /**
     * Reads the contact's photo sub-URI. A null cursor, no row, or a null blob all give null. The
     * cursor is closed on both the normal and the thrown path, and a close failure is attached to
     * the original error as suppressed.
     */
    public final Bitmap loadContactPhoto(long contactId) {
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                contactId);
        Uri photoUri = Uri.withAppendedPath(uri, "photo");
        Cursor cursor = this.getContentResolver().query(photoUri,
                new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, null, null, null);
        if (cursor == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(0);
                if (data != null) {
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
                }
            }
        } catch (Throwable throwable) {
            try {
                cursor.close();
            } catch (Throwable closeError) {
                throwable.addSuppressed(closeError);
            }
            throw throwable;
        }
        cursor.close();
        return bitmap;
    }

    /**
     * With a photo already present, a full-width dialog offers two choices (listener modes 0 and
     * 1) plus cancel. Without one, the cropper starts only when the storage permission check
     * passes; a grant for code 155 later starts the same request from onRequestPermissionsResult.
     */
    public void addPhoto(View view) {

        try {
            if (photoAttached) {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dlg_better_gallery);
                android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
                layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
                layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
                TextView addElementText = dialog.findViewById(R.id.addElementText);
                TextView selectElementText = dialog.findViewById(R.id.selectElementText);
                addElementText.setOnClickListener(new PhotoChoiceClickListener(this, dialog, 0));
                selectElementText.setOnClickListener(new PhotoChoiceClickListener(this, dialog, 1));
                dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog, 5));
                dialog.show();
            } else if (AppUtils.checkStoragePermission(this)) {
                cropRequest.options.y0 = true;
                cropLauncher.launch(cropRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().report(e);
        }
    }

    public void changeMapLayer(View view) {
        if (googleMap != null) {
            // When t() returns 1 it passes 4 to M, and otherwise 1, so repeated taps alternate
            // between those two values.
            if (googleMap.t() == 1) {
                googleMap.M(4);
            } else {
                googleMap.M(1);
            }
        }
    }

    /**
     * Only the message and country code are taken from the arguments. The intent carries
     * coordinates 0.0, stop id -1, an empty name, and flags marking a missing place and a geocode
     * report.
     */
    public final void openReportActivity(String message, String stopName, double latitude, double longitude,
                                    String countryCode, boolean fromSearch, boolean missingPlace, long stopId,
                                    String phone) {
        String msg = "";
        if (!message.isEmpty()) msg = message;
        Intent intent = new Intent(this, ReportDataActivity.class);
        intent.putExtra("lat", 0.0);
        intent.putExtra("lon", 0.0);
        intent.putExtra("address", msg);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("geocodeType", true);
        intent.putExtra("isMissingPlace", true);
        intent.putExtra("stopId", -1L);
        intent.putExtra("stopName", "");
        galleryLauncher.launch(intent);
    }

    /**
     * Changes only the in-memory stop. The flag is written to the database when saveStop runs.
     */
    public void favorite(View view) {
        stop.setFavorite(!stop.isFavorite());
        favoriteButton.setImageResource(stop.isFavorite() ? R.drawable.ic_favorite : R.drawable.ic_favorite_outline);
    }

    public final void saveStop(boolean again) {
        try {
            // A screen that is finishing or destroyed does not save, which guards against late
            // callbacks.
            if (isFinishing()) {
                return;
            }
            if (isDestroyed()) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Checked before anything else, so an invalid point never reaches the dialogs or the
        // database.
        if (!AppUtils.isValidLocation(location.latitude, location.longitude)) {
            AppUtils.showToast(this, R.string.latlng_off_country_border);
            return;
        }
        // When the save button is visible and the point equals the last saved one, a confirmation
        // is shown. Its listener receives `again`, and nothing is stored until that dialog is
        // answered.
        if (saveButton.getVisibility() == View.VISIBLE) {
            if (AppConstants.lastSavedLat == location.latitude && AppConstants.lastSavedLon == location.longitude) {
                AppUtils.createConfirmDialog(this, getString(R.string.confirm),
                        getString(R.string.same_map_coordinates_reg),
                        getString(R.string.ok),
                        new SaveConfirmListener(this, again)).show();
                return;
            }
        }
        chargeCredits = PreferenceStore.getBoolean(this, "charge_geocode");
        // Non-premium users need at least 5 credits, otherwise the credits dialog opens and
        // nothing is saved.
        if (!AppUtils.isPremium(this) && PreferenceStore.getInt(this, "credit_amount") < 5) {
            AppUtils.showCreditsDialog(this);
        } else {
            try {
                Intent intent = new Intent();
                stopName = nameEdit.getText().toString().trim();
                String phoneNumber = phoneEdit.getText().toString().trim();
                String oldPhoneNumber = stop.getPhoneNumber();
                String address = searchEdit.getText().toString().trim();
                // Applied only when the cached border belongs to this country. A point outside it
                // shows an alert and nothing is saved.
                if (AppConstants.countryBorder != null && AppConstants.borderCountryCode.equals(countryCode) &&
                        !AppConstants.countryBorder.contains(new LatLngPoint(location.latitude, location.longitude))) {
                    AlertDialog alertDialog = new AlertDialog.Builder(StopFormActivity.this).create();
                    alertDialog.setIcon(R.drawable.alert);
                    alertDialog.setTitle(getString(R.string.confirm));
                    alertDialog.setMessage(getString(R.string.latlng_off_country_border));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                            new CancelListener(20));
                    alertDialog.show();
                } else if (address.isEmpty()) {
                    RequestManager.getInstance().reverseGeocode(this, location.latitude, location.longitude, countryCode,
                            new ReverseGeocodeCallback(this, again), false);
                } else {
                    if (stopName.isEmpty()) {
                        try {
                            // A blank name is made from the first three comma parts. "Main St
                            // 5,Cankaya,Ankara,Turkey" gives "Main St 5, Cankaya, Ankara". With
                            // fewer than three parts the index fails, and the whole address is
                            // used as the name.
                            String[] addressParts = address.split(",");
                            nameEdit.setText(TextUtils.join(", ", new String[]{addressParts[0], addressParts[1],
                                    addressParts[2]}));

                        } catch (Exception e) {
                            nameEdit.setText(address);
                        }
                        stopName = nameEdit.getText().toString().trim();
                    }
                    // Still empty after that: the name field gets focus and an error mark, and the
                    // save stops.
                    if (stopName.isEmpty()) {
                        nameEdit.requestFocus();
                        try {
                            nameEdit.setSelection(nameEdit.getText().length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        nameEdit.setError(getString(R.string.required));
                    } else {
                        String defaultName = stopName;
                        try {
                            // Append a counter until no other stop has the same name
                            int i = 1;
                            // The counter skips names used by other stops; the stop's own sid is
                            // passed along with the name. If "Home" and "Home - 1" exist, the
                            // result is "Home - 2". A database error keeps the last name tried.
                            while (database.getStopDao()
                                    .getSimilarStopCount(stop.getSid(), stopName) > 0) {
                                stopName = defaultName + " - " + i;
                                i += 1;
                            }
                        } catch (Exception e) {
                        }
                        addMarker(location.latitude, location.longitude);
                        stop.setLat(location.latitude);
                        stop.setLon(location.longitude);
                        stop.setStopCountry(countryName);
                        stop.setStopCountryCode(countryCode);
                        stop.setStopName(stopName.trim());
                        stop.setPhoneNumber(phoneNumber.trim());
                        stop.setPhoneSecondaryNumber(
                                secondaryPhoneEdit.getText().toString().trim());
                        stop.setAddress(address.trim());
                        stop.setCity(cityEdit.getText().toString().trim());
                        stop.setEmail(emailEdit.getText().toString().trim());
                        stop.setGroupName(groupEdit.getText().toString().trim());
                        stop.setStopNote(noteEdit.getText().toString().trim());
                        try {
                            // Stored for the same-coordinates check at the start of saveStop.
                            AppConstants.lastSavedLat = location.latitude;
                            AppConstants.lastSavedLon = location.longitude;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The point, zoom, country and city are kept so the next new stop
                            // opens here; onCreate reads these keys back. The stored zoom is cast
                            // to int.
                            PreferenceStore.putDouble(this, "lastLat", location.latitude);
                            PreferenceStore.putDouble(this, "lastLon", location.longitude);
                            PreferenceStore
                                    .putInt((int) googleMap.r().x, this, "lastZoom");
                            PreferenceStore.putString(this, "lastCountryCode", countryCode);
                            PreferenceStore.putString(this, "lastCity", cityEdit.getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any bitmap held at this point, whether loaded or newly picked, is
                        // written out and its path stored in the stop.
                        if (photoBitmap != null) {
                            stop.setPhoto(AppUtils.savePhoto(this, photoBitmap));
                        }
                        // New stops get a creation date, and stopId takes the inserted row id.
                        // That id is used by the events and result extras below.
                        if (stopId == 0) {
                            stop.setCreatedDate(new Date());
                            stopId = database.getStopDao().insertStop(stop);
                        } else {
                            database.getStopDao().updateStop(stop);
                        }
                        try {
                            // The event is posted only when the stop belongs to a route stop and
                            // its phone number changed.
                            if (routeStopId > 0 && !oldPhoneNumber.equals(stop.getPhoneNumber())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("action", "route-stop-pNumber-changed");
                                bundle.putLong("rsid", routeStopId);
                                bundle.putLong("sid", stopId);
                                EventBus.getDefault().post(new EventBundle(bundle));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("stopID", stopId);
                        // When the form came from a route, the result carries the selected stop id
                        // and the start-location flag.
                        if (fromRouteActivity) {
                            intent = new Intent();
                            intent.putExtra("selectedStop", stopId);
                            intent.putExtra("isStartLocation", isStartLocation);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        try {
                            if (routeStopId > 0) {
                                // With "from" 166 and a non-empty note, the route stop gets the
                                // note, and the colour unless it is the default, then a change
                                // event is posted.
                                if (fromSource == 166) {
                                    if (stop.getStopNote() != null
                                            && stop.getStopNote().length() > 0) {
                                        RouteStop routeStop =
                                                database.getRouteStopsDao().getRouteStop(routeStopId);
                                        routeStop.setNote(stop.getStopNote());
                                        if (stop.getStopColor() != null && !stop.getStopColor()
                                                .equals(AppConstants.defaultStopColor)) {
                                            routeStop.setColor(stop.getStopColor());
                                        }
                                        database.getRouteStopsDao().updateRouteStop(routeStop);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("action", "route-stop-note-changed");
                                        bundle.putLong("rsid", routeStopId);
                                        EventBus.getDefault().post(new EventBundle(bundle));
                                    }
                                }
                                intent.putExtra("rsid", routeStopId);
                            }
                        } catch (Exception ignored) {
                        }
                        finishWithResult(again, intent);
                        nameEdit.setSelection(nameEdit.getText().toString().length());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.getInstance().report(e);
            }
        }
    }

    /**
     * "again" is passed only for "from" 149, 152 or 400. For non-premium users with charging on,
     * the charge request goes out with callback 10 and this method returns without finishing; the
     * result is already set. Otherwise a success toast appears unless the form came from a route,
     * and the screen closes.
     */
    public final void finishWithResult(boolean again, Intent intent) {
        intent.putExtra("from", fromSource);
        if ((fromSource == 149
                || fromSource == 152
                || fromSource == 400) && again) {
            intent.putExtra("again", true);
        }
        setResult(RESULT_OK, intent);
        if (!AppUtils.isPremium(this)) {
            if (chargeCredits) {
                RequestManager.getInstance().chargeGeocode(this, new StopFormCallback(this, 10));
                return;
            }
        }
        if (!fromRouteActivity)
            AppUtils.showSuccessToast(this, R.string.stop_saved);
        finish();
    }

    /**
     * Does nothing until googleMap exists. Each call clears the map before adding one marker at
     * (lat, lon), with an icon from createMarkerIcon in the txt_selected colour.
     */
    public final void addMarker(double lat, double lon) {
        try {
            if (googleMap != null) {
                googleMap.m();
                MarkerOptions marker = new MarkerOptions();
                marker.A = 0.5F;
                marker.B = 0.5F;
                marker.z = AppUtils.createMarkerIcon(this,
        getResources().getColor(R.color.txt_selected));
                marker.w = new LatLng(lat, lon);
                googleMap.e(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuggestionPicked(Autocomplete.Location location) {
        try {
            if (location.getProvider() == -1) {
                if (location.getMessage() != null && !location.getMessage().isEmpty()) {
                    String message = location.getMessage().trim();
                    searchEdit.setText(message);
                    searchEdit.requestFocus();
                    try {
                        searchEdit.setSelection(message.length());
                    } catch (Exception e) {
                    }
                    searchTypedInput();
                }
            } else if (location.getProvider() == -2) {
                String countryCode = PreferenceStore.getString(this, "country_code", "");
                openReportActivity(location.getMessage(), "", 0, 0, countryCode, true,
                        true, -1, "");
            } else if (location.getProvider() != 0) {
                stop.setAutocomplete(true);
                String address = HtmlParser.parse(location.getAddress()).toString().trim();
                // Drops ids whose coordinates never arrived. With ids [a, b, c] and points [A, B],
                // c is removed, so the two lists line up again before the lookup.
                while (searchIds.size() > searchLatLngs.size()) {
                    searchIds.remove(searchIds.size() - 1);
                }
                try {
                    if (!searchIds.contains(location.getId())) {
                        selectedIndex = -1;
                    } else {
                        selectedIndex = searchIds.indexOf(location.getId());
                        selectLocation(address, ((LatLng) searchLatLngs.get(selectedIndex)).latitude,
                                ((LatLng) searchLatLngs.get(selectedIndex)).longitude);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The id is recorded before the result is known, so later picks of the same id
                // take the cached branch above. When the lookup below fails or returns no point,
                // the id is dropped again at the next pick.
                searchIds.add(location.getId());
                // A (0, 0) pair signals an error. Code 1026 opens the app's store page, trying the
                // market URI first and the web page second; any other error shows the message or a
                // fallback string.
                if (location.getCoordinates() != null && location.getCoordinates().size() == 2) {
                    if (((Double) location.getCoordinates().get(0)) == 0 && ((Double) location.getCoordinates().get(1)) == 0) {
                        if (location.getError() == 1026) {
                            final String appPackageName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException ignored) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="
                                                + appPackageName)));
                            }
                        } else {
                            AppUtils.showToastMessage(this,
                                    location.getMessage() != null && !location.getMessage().isEmpty() ? location.getMessage() : getString(2131951890));
                        }
                    } else {
                        // The point is used right away, and placeDetails runs afterwards with the
                        // same coordinates.
                        selectLocation(address, (Double) location.getCoordinates().get(0),
                                (Double) location.getCoordinates().get(1));
                        RequestManager.getInstance().placeDetails(this, location.getId(), location.getProvider(),
                                resolvedAddress, address, countryCode, (Double) location.getCoordinates().get(0), (Double) location.getCoordinates().get(1), new ActionHandler(26), false);
                    }
                } else {
                    // With no coordinates, a saved stop with the same address is tried, first as
                    // written and then normalized. Only when both miss is placeDetails asked, with
                    // the current location as the hint point.
                    Stop s = database.getStopDao().findStopByAddress(address);
                    if (s == null) {
                        s = database.getStopDao().findStopByAddress(AppUtils.normalizeAddress(address));
                    }
                    if (s != null) {
                        selectLocation(address, s.getLat(), s.getLon());
                    } else {
                        RequestManager.getInstance().placeDetails(this, location.getId(), location.getProvider(),
                                resolvedAddress, address, countryCode, this.location.latitude,
                                this.location.longitude, new ReceiveRouteResponseListener(this, 7, address), true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * The border in AppConstants is shared with saveStop's check and rebuilt only when it is
     * missing or belongs to another country. The overlay is then created from it for the current
     * map and country code.
     */
    public final void setupRouteOverlay() {
        try {
            if (!AppConstants.borderCountryCode.equals(countryCode)
                    || AppConstants.countryBorder == null) {
                ClusterBuilder boundsBuilder = new ClusterBuilder(0);
                for (LatLng point :
                        AppUtils.getCountryBorder(countryCode)) {
                    boundsBuilder
                            .add(new LatLngPoint(point.latitude, point.longitude));
                }
                boundsBuilder.close();
                AppConstants.countryBorder = boundsBuilder.build();
                AppConstants.borderCountryCode = countryCode;
            }
            routeOverlay = new pc(this, googleMap,
                    AppConstants.countryBorder, countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until googleMap is set. Each call posts its own task, run 100 ms later.
     */
    public final void scheduleMapRefresh() {
        if (googleMap != null) {
            Handler handler = new Handler();
            handler.postDelayed(new StopFormTask(this, 5), 100);
        }
    }

    /**
     * Must run after the form is filled, because the two text watchers react to every text change,
     * including programmatic ones. The integer passed to each listener selects which action it
     * performs.
     */
    public final void bindListeners() {
        suggestionList.setOnClickListener(new StopFormClickListener(this, 2));
        searchIcon.setOnClickListener(new StopFormClickListener(this, 9));
        searchEdit.setOnEditorActionListener(new EditorActionHandler(this, 2));
        searchEdit.setOnFocusChangeListener(new StopFormFocusListener(this, 0));
        searchEdit.setOnClickListener(new StopFormClickListener(this, 10));
        searchEdit.addTextChangedListener(searchWatcher);
        locationButton.setOnClickListener(new StopFormClickListener(this, 11));
        streetEdit.setOnFocusChangeListener(new StopFormFocusListener(this, 1));
        extraEdit.setOnFocusChangeListener(new StopFormFocusListener(this, 2));
        colorIcon.setOnClickListener(new StopFormClickListener(this, 12));
        routeStopButton.setOnClickListener(new StopFormClickListener(this, 13));
        confirmButton.setOnClickListener(new StopFormClickListener(this, 3));
        secondaryButton.setOnClickListener(new StopFormClickListener(this, 4));
        optionsButton.setOnClickListener(new StopFormClickListener(this, 5));
        saveButton.setOnClickListener(new StopFormClickListener(this, 6));
        countryText.setOnClickListener(new StopFormClickListener(this, 7));
        addressLabel.setOnClickListener(new StopFormClickListener(this, 8));
        noteEdit.addTextChangedListener(new StopFormTextWatcher(this, 1));
    }

    /**
     * Must run before any other view access in onCreate. The search hint is built from HTML so the
     * label text appears smaller, and the timer made here is cancelled in onDestroy.
     */
    public final void bindViews() {
        backButton = findViewById(R.id.backButton);
        routeStopButton = findViewById(R.id.routeStopIcon);
        searchIcon = findViewById(R.id.searchIcon);
        statusText = findViewById(R.id.statusText);
        addressLabel = findViewById(R.id.addressLabel);
        mapLayout = findViewById(R.id.mapLayout);
        progressBar = findViewById(R.id.progress);
        detailsLayout = findViewById(R.id.detailsLayout);
        layerIcon = findViewById(R.id.layerIcon);
        mapView = findViewById(R.id.map);
        nameEdit = findViewById(R.id.nameEdit);
        groupEdit = findViewById(R.id.groupEdit);
        emailEdit = findViewById(R.id.emailEdit);
        cityEdit = findViewById(R.id.cityEdit);
        streetEdit = findViewById(R.id.streetEdit);
        extraEdit = findViewById(R.id.extraEdit);
        noteEdit = findViewById(R.id.noteEdit);
        colorIcon = findViewById(R.id.colorIcon);
        phoneEdit = findViewById(R.id.phoneEdit);
        secondaryPhoneEdit = findViewById(R.id.secondaryPhoneEdit);
        suggestionList = findViewById(R.id.suggestionList);
        searchEdit = findViewById(R.id.searchEdit);
        photoView = findViewById(R.id.photo);
        favoriteButton = findViewById(R.id.favoriteIcon);
        locationButton = findViewById(R.id.locationButton);
        saveButton = findViewById(R.id.saveButton);
        secondaryButton = findViewById(R.id.secondaryButton);
        optionsButton = findViewById(R.id.optionsButton);
        confirmButton = findViewById(R.id.confirmButton);
        optionsLayout = findViewById(R.id.optionsLayout);
        searchLayout = findViewById(R.id.searchLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        voiceNoteLayout = findViewById(R.id.voiceNoteLayout);
        arrivalText = findViewById(R.id.arrivalText);
        priorityText = findViewById(R.id.priorityText);
        durationText = findViewById(R.id.durationText);
        countryText = findViewById(R.id.countryText);
        TextInputLayout inputLayout1 = findViewById(R.id.searchInputLayout);
        inputLayout1.setHint(Html
                .fromHtml("<small>" + getString(R.string.address) + " (" + getString(2131951893) + ")</small>"));
        timer = new Timer();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == 3) {
                // Reads grantResults[0]; an empty array throws into the silent catch, and nothing
                // happens. Code 3 repeats the location-button click once permission is granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationButton.performClick();
                }
            } else if (requestCode == 4) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Code 4 is applied to googleMap only if the map already exists.
                    if (googleMap != null) {
                        googleMap.N(true);
                    }
                }
            } else if (requestCode == 155) {
                // Code 155 also checks the storage permission again before starting the cropper.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && AppUtils.checkStoragePermission(this)) {
                    cropRequest.options.y0 = true;
                    cropLauncher.launch(cropRequest);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Switches the enabled state and the background of both buttons together, so they always look
     * alike.
     */
    public final void updateButtonState() {
        if (isDisabled) {
            saveButton.setEnabled(false);
            secondaryButton.setEnabled(false);
            saveButton.setBackground(DrawableResources.getDrawable(this, R.drawable.bg_button_rounded_disabled));
            secondaryButton.setBackground(DrawableResources.getDrawable(this, R.drawable.bg_button_rounded_disabled));
        } else {
            saveButton.setEnabled(true);
            secondaryButton.setEnabled(true);
            saveButton.setBackground(DrawableResources.getDrawable(this, R.drawable.bg_button_rounded_accent));
            secondaryButton.setBackground(DrawableResources.getDrawable(this, R.drawable.bg_button_rounded_border_accent));
        }
    }

    /**
     * Lets the static onBackConfirmed reach the base back behaviour while skipping this class's
     * photo prompt.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
