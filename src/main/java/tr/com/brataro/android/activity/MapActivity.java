/*
 * Shows stored stops as clustered markers on a Google map, with a search field, a favorites filter
 * and a bottom bar for selected stops. onCreate inflates the layout, binds views, wires listeners,
 * reads the "country_code" preference, loads every stop into stops, starts the MapView and
 * requests the map asynchronously, then builds the MapHelper. filterStops narrows stops by a
 * normalized query and hands the result to the UI thread; showStopsOnMap replaces every cluster
 * item with a given list and fits the camera to it. showStopDialog lists stops in a dialog whose
 * checkboxes read selectedStopIds, which updateSelectionBar reflects in the bottom bar. Each
 * lifecycle callback is forwarded to the MapView, which does not follow the activity lifecycle by
 * itself.
 */
package tr.com.brataro.android.activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLngBounds;

import com.google.maps.android.clustering.algo.Algorithm;

import com.google.maps.android.clustering.ClusterManager;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.markercluster.MarkerItem;

import unnamed.ActionClickListener;
import unnamed.ActivityRunnable;
import unnamed.AppConstants;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppUtils;
import unnamed.DateComparisons;
import unnamed.DialogCancelListener2;
import unnamed.DialogClickHandler2;
import unnamed.DismissOnClickListener;
import unnamed.EdgeToEdgeActivity;
import unnamed.LatLng2;
import unnamed.MapActivityClickListener;
import unnamed.MapActivityListener;
import unnamed.MapHelper;
import unnamed.MapDialogClickListener;
import unnamed.MapReadyHandler;
import unnamed.PickerRequestContract;
import unnamed.PipelineHelper;
import unnamed.PrefsHelper;
import unnamed.StopActionClickListener;
import unnamed.StopActionListener;
import unnamed.StopCheckedChangeListener;
import unnamed.SwitchingTextWatcher;
import unnamed.TaskDispatcher;

public class MapActivity extends EdgeToEdgeActivity {

    public static final int DEFAULT_MAP_MODE = 0;
    public GoogleMap googleMap;
    public DB db;
    /**
     * Cluster manager whose algorithm holds the current MarkerItem set; showStopsOnMap refills it
     * and both showStopsOnMap and updateTitle re-cluster it.
     */
    public ClusterManager<MarkerItem> clusterRenderer;
    /**
     * Built by initClusterManager from googleMap and the shared AppConstants.httpClient value.
     */
    public MapHelper clusterManager;
    public Timer refreshTimer;
    public MarkerItem selectedMarker;
    /**
     * Every stop loaded in onCreate, ordered by "createdDate"; filterStops always filters from
     * this full list, never from a previous result.
     */
    public List stops;
    public MapView mapView;
    public ImageButton listButton;
    public ImageButton zoomInButton;
    public EditText searchField;
    public ProgressBar progressBar;
    public ImageButton clearSearchButton;
    public ImageView mapLayerImage;
    public LinearLayout bottomBar;
    public Button selectedButton;
    public Button routeButton;
    public Button dialogButton;
    public ImageButton backButton;
    public AppCompatDialog routeReportDialog;
    public String countryCode;
    /**
     * Read only through reportIndex in updateReportTitle.
     */
    public List routeReports;
    public long lastUpdateTime;
    public int retryCount;
    /**
     * Starts at -1, so updateReportTitle throws and changes nothing until a valid index into
     * routeReports is set.
     */
    public int reportIndex;
    public ImageButton locationButton;
    /**
     * When true, filterStops keeps only favorite stops, and an empty query then returns all
     * favorites instead of all stops.
     */
    public boolean favoritesOnly;
    /**
     * Holds stop sids; showStopDialog checks a stop's box when its sid is here, and
     * updateSelectionBar shows the size as the count on the bottom-bar buttons.
     */
    public final ArrayList selectedStopIds = new ArrayList();
    public final ActivityResultLauncher cameraLauncher;
    public final ActivityResultLauncher galleryLauncher;

    /**
     * AndroidX requires registerForActivityResult before the activity reaches STARTED, so both
     * launchers are registered here during construction. They share the contract argument and
     * differ only in the index passed to MapActivityListener.
     */
    public MapActivity() {
        this.countryCode = "";
        this.stops = new ArrayList<Stop>();
        this.reportIndex = -1;
        this.favoritesOnly = false;
        final PickerRequestContract contract = new PickerRequestContract(3);
        this.cameraLauncher = this.registerForActivityResult(contract, new MapActivityListener(this, 0));
        final PickerRequestContract contract2 = new PickerRequestContract(3);
        this.galleryLauncher = this.registerForActivityResult(contract2, new MapActivityListener(this, 1));
    }

    /**
     * Must run after bindViews, as every listener is attached to a bound view field; calling it
     * earlier throws NullPointerException.
     */
    public final void setupListeners() {
        this.locationButton.setOnClickListener(new MapActivityClickListener(this, 6));
        this.zoomInButton.setOnClickListener(new MapActivityClickListener(this, 7));
        this.runOnUiThread(new ActivityRunnable(this, 1));
        this.listButton.setOnClickListener(new MapActivityClickListener(this, 8));
        this.dialogButton.setOnClickListener(new MapActivityClickListener(this, 9));
        this.routeButton.setOnClickListener(new MapActivityClickListener(this, 10));
        this.backButton.setOnClickListener(new MapActivityClickListener(this, 0));
        this.selectedButton.setOnClickListener(new MapActivityClickListener(this, 1));
        this.searchField.addTextChangedListener(new SwitchingTextWatcher(5, this));
        this.mapLayerImage.setOnClickListener(new MapActivityClickListener(this, 2));
        this.clearSearchButton.setOnClickListener(new MapActivityClickListener(this, 3));
    }

    /**
     * findViewById reads the inflated layout, so this must follow
     * setContentView(R.layout.activity_map); before that each field would be null.
     */
    public final void bindViews() {
        this.mapView = this.findViewById(R.id.mapView);
        this.searchField = this.findViewById(R.id.searchView);
        this.progressBar = this.findViewById(R.id.progressBar);
        this.clearSearchButton = this.findViewById(R.id.clearSearchButton);
        this.mapLayerImage = this.findViewById(R.id.mapLayerImage);
        this.bottomBar = this.findViewById(R.id.bottomBar);
        this.routeButton = this.findViewById(R.id.routeButton);
        this.backButton = this.findViewById(R.id.backButton);
        this.selectedButton = this.findViewById(R.id.selectedButton);
        this.dialogButton = this.findViewById(R.id.dialogButton);
        this.zoomInButton = this.findViewById(R.id.zoomInButton);
        this.listButton = this.findViewById(R.id.listButton);
        this.locationButton = this.findViewById(R.id.locationButton);
    }

    /**
     * A stop matches when the normalized query is a substring of its normalized name, address or
     * group name; a null address or group simply does not match. For example, a stop whose name
     * and address lack the query but whose group name contains it is kept. Any exception escaping
     * the branches is swallowed and nothing is posted.
     */
    public final void filterStops(final String query) {
        try {
            final String normalizedQuery = AppUtils.normalizeSearchText(query);
            final ArrayList list;
            if (this.favoritesOnly) {
                list = new ArrayList();
                for (final Stop stop : (List<Stop>)this.stops) {
                    if (stop.isFavorite()) {
                        // With an empty query every favorite is kept without any matching.
                        if (query.isEmpty()) {
                            list.add(stop);
                            continue;
                        }
                        // A stop whose fields make normalization throw is skipped; the remaining
                        // stops are still checked.
                        try {
                            if (!AppUtils.normalizeSearchText(stop.getStopName()).contains(normalizedQuery)
                                    && (stop.getAddress() == null || !AppUtils.normalizeSearchText(stop.getAddress()).contains(normalizedQuery))
                                    && (stop.getGroupName() == null || !AppUtils.normalizeSearchText(stop.getGroupName()).contains(normalizedQuery))) {
                                continue;
                            }
                            list.add(stop);
                        }
                        catch (Exception ex) {}
                    }
                }
            }
            else if (query.isEmpty()) {
                // A copy, so the posted list can change without touching stops.
                list = new ArrayList(this.stops);
            }
            else {
                list = new ArrayList();
                try {
                    for (final Stop stop : (List<Stop>)this.stops) {
                        // In this branch a stop that throws is only skipped, as in the favorites
                        // branch.
                        try {
                            if (!AppUtils.normalizeSearchText(stop.getStopName()).contains(normalizedQuery)
                                    && (stop.getAddress() == null || !AppUtils.normalizeSearchText(stop.getAddress()).contains(normalizedQuery))
                                    && (stop.getGroupName() == null || !AppUtils.normalizeSearchText(stop.getGroupName()).contains(normalizedQuery))) {
                                continue;
                            }
                            list.add(stop);
                        }
                        catch (Exception ex) {}
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The result is handed over with runOnUiThread, so the filtering itself may run on any
            // thread.
            this.runOnUiThread(new TaskDispatcher(25, this, list));
        }
        catch (Exception ex) {}
    }

    /**
     * Fills the map only with stops that pass AppUtils.isValidLatLng, but the title counts every
     * entry in list. If none pass, boundingBox.build() throws IllegalStateException after
     * cluster() has already run, so the map shows no markers, the camera stays where it was and
     * the exception is swallowed.
     */
    public final void showStopsOnMap(final List list) {
        try {
            this.setTitle(this.getString(R.string.markers) + " (" + list.size() + ")");
            final Algorithm<MarkerItem> algorithm = this.clusterRenderer.getAlgorithm();
            // Taking the lock and releasing it in finally keeps the algorithm from staying locked
            // if clearItems throws.
            algorithm.lock();
            try {
                algorithm.clearItems();
            }
            finally {
                algorithm.unlock();
            }
            final LatLngBounds.Builder boundingBox = new LatLngBounds.Builder();
            for (int i = 0; i < list.size(); ++i) {
                final Stop stop = (Stop)list.get(i);
                if (AppUtils.isValidLatLng(stop.getLat(), stop.getLon())) {
                    final MarkerItem markerItem = new MarkerItem(stop.getSid(), stop.getLat(), stop.getLon(), stop.getStopName(), stop.getAddress(), stop.getPhoto(), stop.getStopCountryCode(), stop.getGroupName(), stop.getStopColor(), 0.0f, stop.getStopNote(), stop.getPhoneNumber(), "");
                    // In premium mode the marker label comes from the field chosen by
                    // AppConstants.pendingActionCode: 0 title, 1 snippet, 2 notes, 3 phone. Any
                    // other code, or a null chosen field, leaves the label as "".
                    if (AppConstants.isPremium) {
                        final int pendingActionCode = AppConstants.pendingActionCode;
                        String label = "";
                        if (pendingActionCode == 0) {
                            if (markerItem.getTitle() != null) {
                                label = markerItem.getTitle();
                            }
                        }
                        else if (pendingActionCode == 1) {
                            if (markerItem.getSnippet() != null) {
                                label = markerItem.getSnippet();
                            }
                        }
                        else if (pendingActionCode == 2) {
                            if (markerItem.getNotes() != null) {
                                label = markerItem.getNotes();
                            }
                        }
                        else if (pendingActionCode == 3 && markerItem.getPhone() != null) {
                            label = markerItem.getPhone();
                        }
                        markerItem.setLabel(label);
                    }
                    // Each item is added under its own lock and unlock, matching the clear step
                    // above.
                    final Algorithm<MarkerItem> itemAlgorithm = this.clusterRenderer.getAlgorithm();
                    itemAlgorithm.lock();
                    try {
                        itemAlgorithm.addItem(markerItem);
                    }
                    finally {
                        itemAlgorithm.unlock();
                    }
                    // Only drawn stops extend the bounds, so the camera fits exactly the markers
                    // shown.
                    boundingBox.include(new LatLng(stop.getLat(), stop.getLon()));
                }
            }
            // cluster() runs after all items are added, so markers are redrawn once per call
            // rather than once per stop.
            this.clusterRenderer.cluster();
            // Zero padding fits the bounds edge to edge within the map's current padding.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundingBox.build(), 0));
        }
        catch (Exception ex) {}
    }

    /**
     * The value stored in AppConstants.httpClient is rebuilt from the points parsed out of
     * countryCode only when it is null or was built for a different countryCode. A second call
     * with the same countryCode reuses it, and only the MapHelper is created again.
     */
    public final void initClusterManager() {
        try {
            if (!AppConstants.currentUserToken.equals(this.countryCode) || AppConstants.httpClient == null) {
                final PipelineHelper pipelineHelper = new PipelineHelper(1);
                for (final LatLng latLng : AppUtils.parseLatLngs(this.countryCode)) {
                    pipelineHelper.addPoint(new LatLng2(latLng.latitude, latLng.longitude));
                }
                // closePolygon follows the last addPoint and precedes buildPolygon.
                pipelineHelper.closePolygon();
                AppConstants.httpClient = pipelineHelper.buildPolygon();
                // The key is recorded only after building succeeded; if anything above throws, the
                // old key stays and the next call rebuilds.
                AppConstants.currentUserToken = this.countryCode;
            }
            this.clusterManager = new MapHelper(this, this.googleMap, AppConstants.httpClient, this.countryCode, 5);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists stops in a dialog; selectionMode shows a tinted, clickable row per stop and hides each
     * item's content container. Each stop is built inside its own try, so one failing stop is only
     * left out while the others are still added.
     */
    public final void showStopDialog(final List list, final boolean selectionMode) {
        try {
            final AppCompatDialog dialog = new AppCompatDialog(this);
            // The feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_stops);
            final WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
            final Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            attributes.copyFrom(window.getAttributes());
            // Full width, with height fitted to the content.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(attributes);
            // With a single stop the title reads as details; in selectionMode the next step
            // overwrites it, so one selectable stop shows the select title followed by "(1)".
            if (list.size() == 1) {
                ((TextView)dialog.findViewById(R.id.dialogTitleTextView)).setText(R.string.stop_details);
            }
            if (selectionMode) {
                ((TextView)dialog.findViewById(R.id.dialogTitleTextView)).setText(this.getString(R.string.select_stops) + " (" + list.size() + ")");
            }
            final Button positiveButton = dialog.findViewById(R.id.positiveButton);
            final ScrollView scrollView = dialog.findViewById(R.id.stopsScrollView);
            // From three stops on, the list is capped at 400dp and scrolls; one or two stops keep
            // the layout's own height.
            if (list.size() > 2) {
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(400)));
            }
            positiveButton.setOnClickListener(new DismissOnClickListener(dialog, 14));
            final ViewGroup viewGroup = dialog.findViewById(R.id.stopsContainer);
            for (final Stop stop : (List<Stop>)list) {
                try {
                    final View itemView = LayoutInflater.from(this).inflate(R.layout.stop_list_item, null, false);
                    final LinearLayout linearLayout = itemView.findViewById(R.id.selectionLayoutContainer);
                    final ImageView imageView = itemView.findViewById(R.id.stopColorImageView);
                    if (selectionMode) {
                        final TypedValue typedValue = new TypedValue();
                        this.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                        linearLayout.setBackgroundResource(typedValue.resourceId);
                        final int padding = AppUtils.dpToPx(5);
                        linearLayout.setPadding(padding, padding, padding, padding);
                        linearLayout.setOnClickListener(new StopActionListener(this, dialog, stop, 0));
                        try {
                            final int intColor = stop.getIntColor();
                            // The child lookups are guarded so a row layout without the expected
                            // nesting is left untinted instead of failing; SRC_ATOP paints the
                            // stop color over the drawable's opaque pixels.
                            if (linearLayout.getChildCount() > 0 && linearLayout.getChildAt(0) instanceof ViewGroup) {
                                final ViewGroup childGroup = (ViewGroup)linearLayout.getChildAt(0);
                                if (childGroup.getChildCount() > 0) {
                                    final View child = childGroup.getChildAt(0);
                                    if (child != null && child.getBackground() != null) {
                                        child.getBackground().setColorFilter(new PorterDuffColorFilter(intColor, PorterDuff.Mode.SRC_ATOP));
                                    }
                                }
                                if (childGroup.getChildCount() > 1) {
                                    final View child2 = childGroup.getChildAt(1);
                                    if (child2 instanceof ImageView) {
                                        ((ImageView)child2).setColorFilter(new PorterDuffColorFilter(intColor, PorterDuff.Mode.SRC_ATOP));
                                    }
                                }
                            }
                        }
                        catch (Exception ex) {}
                        imageView.setVisibility(View.GONE);
                    }
                    else {
                        // Outside selectionMode the selection row is hidden and the color shows on
                        // the small image, only when the stop has a color string.
                        linearLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(stop.getStopColor())) {
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setColorFilter(stop.getIntColor());
                        }
                        else {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    ((TextView)itemView.findViewById(R.id.stopNameTextView)).setText(stop.getStopName());
                    ((TextView)itemView.findViewById(R.id.stopAddressTextView)).setText(stop.getAddress());
                    final View newLabelView = itemView.findViewById(R.id.newLabelTextView);
                    // The new label appears only for stops whose created date falls on the same
                    // day as now.
                    if (stop.getCreatedDate() != null && DateComparisons.isSameDay(stop.getCreatedDate(), new Date())) {
                        newLabelView.setVisibility(View.VISIBLE);
                    }
                    else {
                        newLabelView.setVisibility(View.GONE);
                    }
                    final ImageView photoImageView = itemView.findViewById(R.id.mapListPhotoImageView);
                    if (stop.getPhoto() != null && !stop.getPhoto().isEmpty()) {
                        photoImageView.setVisibility(View.VISIBLE);
                        final String photo = stop.getPhoto();
                        com.bumptech.glide.Glide.with(this).load(Uri.fromFile(new File(photo))).apply(AppUtils.createProgressIndicator(this)).into(photoImageView);
                    }
                    else {
                        photoImageView.setVisibility(View.GONE);
                    }
                    final CompoundButton stopCheckBox = itemView.findViewById(R.id.stopCheckbox);
                    // The box is set before its listener is attached, so restoring the initial
                    // state does not fire StopCheckedChangeListener.
                    stopCheckBox.setChecked(this.selectedStopIds.contains(stop.getSid()));
                    try {
                        stopCheckBox.setOnCheckedChangeListener(new StopCheckedChangeListener(this, list, dialog, stop));
                        final TextView phoneTextView = itemView.findViewById(R.id.stopPhoneTextView);
                        if (stop.getPhoneNumber() != null && !stop.getPhoneNumber().isEmpty()) {
                            phoneTextView.setVisibility(View.VISIBLE);
                            phoneTextView.setText(stop.getPhoneNumber());
                        }
                        else {
                            phoneTextView.setVisibility(View.GONE);
                        }
                        final TextView groupTextView = itemView.findViewById(R.id.stopGroupTextView);
                        if (stop.getGroupName() != null && !stop.getGroupName().isEmpty()) {
                            groupTextView.setVisibility(View.VISIBLE);
                            groupTextView.setText(stop.getGroupName());
                        }
                        else {
                            groupTextView.setVisibility(View.GONE);
                        }
                        final TextView noteTextView = itemView.findViewById(R.id.stopNoteTextView);
                        if (stop.getStopNote() != null && !stop.getStopNote().isEmpty()) {
                            noteTextView.setVisibility(View.VISIBLE);
                            noteTextView.setText(stop.getStopNote());
                        }
                        else {
                            noteTextView.setVisibility(View.GONE);
                        }
                        final ImageButton favoriteButton = itemView.findViewById(R.id.stopFavoriteImageButton);
                        favoriteButton.setImageResource(stop.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
                        favoriteButton.setOnClickListener(new ActionClickListener(10, this, stop, favoriteButton));
                        itemView.findViewById(R.id.stopDetailsImageButton).setOnClickListener(new StopActionClickListener(this, stop, 0));
                        final View mapButton = itemView.findViewById(R.id.stopMapImageButton);
                        // The map button appears only when the stop has at least one route stop;
                        // this runs one query per listed stop on the calling thread.
                        if (this.db.getStopDao().getRouteStopCount(stop.getSid()) > 0) {
                            mapButton.setVisibility(View.VISIBLE);
                            mapButton.setOnClickListener(new StopActionClickListener(this, stop, 1));
                        }
                        else {
                            mapButton.setVisibility(View.GONE);
                        }
                        itemView.findViewById(R.id.stopDirectionsImageButton).setOnClickListener(new StopActionListener(this, dialog, stop, 1));
                        final View phoneButton = itemView.findViewById(R.id.stopPhoneImageButton);
                        final View messageButton = itemView.findViewById(R.id.stopMessageImageButton);
                        // Both contact buttons are hidden first and shown together only when a
                        // phone number exists.
                        phoneButton.setVisibility(View.GONE);
                        messageButton.setVisibility(View.GONE);
                        if (stop.getPhoneNumber() != null && !stop.getPhoneNumber().isEmpty()) {
                            phoneButton.setVisibility(View.VISIBLE);
                            messageButton.setVisibility(View.VISIBLE);
                            phoneButton.setOnClickListener(new StopActionClickListener(this, stop, 2));
                            messageButton.setOnClickListener(new StopActionClickListener(this, stop, 3));
                        }
                        ((TextView)itemView.findViewById(R.id.stopCountryCodeTextView)).setText(stop.getStopCountryCode());
                        if (selectionMode) {
                            itemView.findViewById(R.id.stopContentContainer).setVisibility(View.GONE);
                        }
                        // Reached only when every step above succeeded, so a partly built item is
                        // never added.
                        viewGroup.addView(itemView);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The layout is applied again after the content is added, keeping the window full
            // width with height fitted to the items.
            final Window dialogWindow = dialog.getWindow();
            Objects.requireNonNull(dialogWindow);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts the full stops list, not a filtered one, and re-clusters the current items.
     */
    public final void updateTitle() {
        try {
            this.setTitle(this.getString(R.string.markers) + " (" + this.stops.size() + ")");
            this.clusterRenderer.cluster();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the selected report as its formatted route date, " - ", the route name and the stop
     * count in parentheses. An invalid reportIndex or a missing route throws, and the exception is
     * swallowed.
     */
    public final void updateReportTitle() {
        try {
            if (this.routeReportDialog != null) {
                final RouteReport routeReport = (RouteReport)this.routeReports.get(this.reportIndex);
                ((TextView)this.routeReportDialog.findViewById(R.id.titleTextView)).setText(AppUtils.getDateFormat(this).format(routeReport.getRoute().getRouteDate()) + " - " + routeReport.getRoute().getName() + " (" + routeReport.getRouteReportStopCount() + ")");
            }
        }
        catch (Exception ex) {}
    }

    /**
     * With three selected stops, each button shows its label followed by " (3)". The 80dp bottom
     * map padding is applied only when the bar turns visible, which keeps map controls and the
     * camera clear of it.
     */
    public final void updateSelectionBar() {
        if (!this.selectedStopIds.isEmpty()) {
            if (this.bottomBar.getVisibility() != View.VISIBLE) {
                this.googleMap.setPadding(0, 0, 0, AppUtils.dpToPx(80));
            }
            this.bottomBar.setVisibility(View.VISIBLE);
            this.selectedButton.setText(String.format(Locale.getDefault(), "%s (%d)", this.getString(R.string.selected), this.selectedStopIds.size()));
            this.routeButton.setText(String.format(Locale.getDefault(), "%s (%d)", this.getString(R.string.routes), this.selectedStopIds.size()));
            this.dialogButton.setText(String.format(Locale.getDefault(), "%s (%d)", this.getString(R.string.select_stops), this.selectedStopIds.size()));
        }
        else {
            this.selectedButton.setText(R.string.selected);
            this.routeButton.setText(R.string.routes);
            this.dialogButton.setText(R.string.select_stops);
            this.bottomBar.setVisibility(View.GONE);
            this.googleMap.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Toggles between GoogleMap type 1 (normal) and 4 (hybrid); any other current type, such as
     * satellite, switches to normal. Does nothing before the map is ready.
     */
    public void changeMapLayer(final View view) {
        if (this.googleMap != null) {
            this.googleMap.setMapType(this.googleMap.getMapType() == 1 ? 4 : 1);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_map);
        this.setTitle(this.getString(R.string.markers));
        // A failure here is swallowed and db stays null, so loading stops below throws and the
        // rest of that block is skipped.
        try {
            if (this.db == null) {
                this.db = DB.getDatabase(this);
            }
        }
        catch (Exception ex) {}
        // If any step in this block throws, the later ones, including initClusterManager, are
        // skipped, but settings loading and the permission dialog below still run.
        try {
            this.bindViews();
            try {
                this.mapView.onCreate(bundle);
            }
            catch (Exception ex2) {}
            this.setupListeners();
            this.countryCode = PrefsHelper.getString2(this, "country_code", "");
            this.stops = this.db.getStopDao().getAll("createdDate");
            try {
                this.mapView.onResume();
                // The map arrives later through MapReadyHandler; this call returns at once.
                this.mapView.getMapAsync(new MapReadyHandler(this, 1));
            }
            catch (Exception ex3) {
                ex3.printStackTrace();
            }
            // Only reached when the views and stops were loaded
            try {
                this.initClusterManager();
            }
            catch (Exception ex5) {}
        }
        catch (Exception ex4) {
            ex4.printStackTrace();
        }
        AppUtils.loadSettings(this);
        // Only outside debug builds; the dialog is not cancelable, so it closes only through one
        // of its two buttons.
        if (!AppConstants.isDebugBuild) {
            final DialogCancelListener2 cancelListener = new DialogCancelListener2(2, this);
            final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(R.string.location_permission_title);
            alertBuilder.setMessage(R.string.location_permission_message);
            alertBuilder.setCancelable(false);
            alertBuilder.setPositiveButton(R.string.cancel, new DialogClickHandler2(22, cancelListener));
            alertBuilder.setNegativeButton(R.string.continue_text, new MapDialogClickListener(this, 1));
            alertBuilder.show();
        }
    }

    @Override
    public final void onDestroy() {
        // The MapView is destroyed after the activity's own teardown, and a failure there is only
        // printed.
        super.onDestroy();
        try {
            this.mapView.onDestroy();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        try {
            // Forwarding lets the MapView release its caches when the system runs low on memory.
            this.mapView.onLowMemory();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
                super.onPause();
        try {
            // Pausing the MapView with the activity stops its rendering while the activity is not
            // in the foreground.
            this.mapView.onPause();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // onCreate also resumes the MapView, so on first start it receives onResume twice.
            this.mapView.onResume();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
