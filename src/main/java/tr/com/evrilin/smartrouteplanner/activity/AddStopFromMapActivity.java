/*
 * Lets the user browse the stops in the route's country on a map, search them and add them to a
 * route, then leave with a result code. onCreate reads the route id and its stop ids from the
 * intent, loads the route's country code and that country's stops, starts the map view and wires
 * the search listeners. It also builds the country boundary, or reuses the one cached in
 * AppConstants. filterStops narrows the stop list by text and hands the matches to a UI-thread
 * runnable, while showStopsOnMap rebuilds the cluster items and fits the camera to them. The
 * lifecycle overrides forward to the map's delegate when one exists, and resultRequired decides
 * which result is set on leaving.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.pc;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import adapters.StopAdapter;
import algorithms.MarkerAlgorithm;
import camera.CameraUpdates;
import helpers.BoundsBuilder;
import maplifecycle.MapLifecycleCallbacks;
import mapstate.MapDelegateHolder;
import resources.DrawableLoader;
import tr.com.evrilin.smartrouteplanner.R;
import tr.com.evrilin.smartrouteplanner.database.DB;
import tr.com.evrilin.smartrouteplanner.database.Stop;
import tr.com.evrilin.smartrouteplanner.model.markercluster.MarkerItem;
import utils.AppConstants;
import utils.AppUtils;

/**
 * A screen that let user to add stops from Map
 */
public class AddStopFromMapActivity extends BaseActivity{
    public static final int NO_RESULT_CODE = 0;
    /**The id of the current route*/
    public long routeId = 0;
    /**Current route stops*/
    public ArrayList routeStopIds = new ArrayList<>();
    /**Map*/
    public di googleMap;
    /**Marker clustering*/
    public clustering.RouteMapHelper clusterer;
    /**Database*/
    public DB database;
    /**Map view*/
    public MapView mapView;
    /**Stops of the route's country*/
    public List stops = new ArrayList<>();
    /**A timer used to take an action after a certain period of time has elapsed*/
    public Timer timer;
    /**Search field*/
    public EditText searchEditText;
    /**A text that is "No Result" on the screen*/
    public TextView emptyText;
    /**A text that shows the number of listed stops*/
    public TextView countText;
    /**Search bar and bottom panel*/
    public LinearLayout searchBar, bottomPanel;
    public ImageView centerPinImage;
    /**
     * Its icon is switched between up and down arrows by togglePanel to match the panel state.
     */
    public AppCompatImageButton layerToggleButton;
    /**The list of stops as elements of the recycler view*/
    public RecyclerView stopList;
    /**Search button*/
    public ImageButton searchButton;
    /**Progress bar*/
    public ProgressBar progressBar;
    /**
     * Built at the end of onCreate from googleMap, the cached country boundary and the route's
     * country code.
     */
    public pc markerRenderer;
    /**
     * Used by togglePanel both as the animation endpoints and, plus 5, as the value passed to the
     * map after each toggle.
     */
    public final int[] panelOffsets = {0, 0}; // collapsed and expanded panel heights
    /**
     * Filtered in place by refreshStopList, so markers from other countries are removed from this
     * list itself, not only from the view.
     */
    public final ArrayList<MarkerItem> selectedMarkers = new ArrayList<>();
    /**
     * Starts true, so the first toggle collapses the panel; it is flipped only after an animation
     * was started.
     */
    public boolean panelVisible = true;
    /**Whether a result is set when leaving the screen*/
    public boolean resultRequired;
    /**Route country code*/
    public String countryCode;

    /**Shows a dialog for adding the given stops to the route*/
    public final void showStopChooserDialog(ArrayList<MarkerItem> markers) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.bottomdialog_map_multiple);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);

            // With one marker the title switches to the single-stop text; otherwise the layout's
            // own title stays.
            if (markers.size() == 1) {
                ((TextView) dialog.findViewById(R.id.titleText)).setText(R.string.map_single);
            }

            Button doneButton = dialog.findViewById(R.id.doneButton);
            ScrollView scrollView = dialog.findViewById(R.id.stopChooserScroll);
            // Three or more markers cap the scroll area at 400 dp, so the dialog does not outgrow
            // the screen; with one or two markers the layout's height is kept.
            if (markers.size() > 2) {
                LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(400));
                scrollView.setLayoutParams(scrollViewParams);
            }

            doneButton.setOnClickListener(new adapters.DialogDismissListener(dialog, 13));

            LinearLayout stopContainer = dialog.findViewById(R.id.stopContainer);

            for (MarkerItem marker : markers) {
                View stopView = LayoutInflater.from(AddStopFromMapActivity.this).inflate(R.layout.simple_stop_item, null, false);
                ImageView stopImage = stopView.findViewById(R.id.simpleStopItemImage);
                Button stopAddButton = stopView.findViewById(R.id.simpleStopItemButton);

                // The DAO returns a count for this stop on this route: zero shows the add label
                // and background, any other value shows the already-added state.
                if (database.getRouteStopsDao().routeStopsIsExist(marker.getSid(), routeId) == 0) {
                    stopAddButton.setText(getString(R.string.btn_stop_add));
                    stopAddButton.setBackground(DrawableLoader.load(AddStopFromMapActivity.this, R.drawable.button_add_background));
                } else {
                    stopAddButton.setText(getString(R.string.stop_added_route));
                    stopAddButton.setBackground(DrawableLoader.load(AddStopFromMapActivity.this, R.drawable.button_print_background));
                }
                // The listener gets the marker, its button, the whole marker list and the dialog,
                // so a click can act on this row in the context of the open dialog.
                stopAddButton.setOnClickListener(new listeners.StopToggleListener(AddStopFromMapActivity.this, marker, stopAddButton, markers, dialog, 2));

                // The photo is a local file path loaded with Glide through a file Uri; a null or
                // empty path hides the image view entirely.
                if (marker.getPhoto() != null && !marker.getPhoto().isEmpty()) {
                    stopImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.b_2.b(AddStopFromMapActivity.this)
                            .c(AddStopFromMapActivity.this)
                            .m(Uri.fromFile(new File(marker.getPhoto())))
                            .a(AppUtils.imageOptions(AddStopFromMapActivity.this))
                            .z(stopImage);
                } else {
                    stopImage.setVisibility(View.GONE);
                }

                ((TextView) stopView.findViewById(R.id.simpleStopItemStopName)).setText(marker.getTitle());
                ((TextView) stopView.findViewById(R.id.simpleStopItemAddress)).setText(marker.getSnippet());
                TextView groupNameTextView = stopView.findViewById(R.id.simpleStopItemGroupText);
                // The group label is hidden first and shown only when the marker has a non-empty
                // group name.
                groupNameTextView.setVisibility(View.GONE);

                if (marker.getGroupName() != null && !marker.getGroupName().isEmpty()) {
                    groupNameTextView.setVisibility(View.VISIBLE);
                    groupNameTextView.setText(marker.getGroupName());
                }

                stopContainer.addView(stopView);
            }

            // The window layout is set again after all rows are added so the dialog keeps full
            // width with height fitted to its content.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is only logged and the dialog is not shown.
            e.printStackTrace();
        }
    }

    /**Detail bottom panel toggle layer*/
    public final void togglePanel() {
        try {
            int displayHeight;
            // When visible the panel shrinks from panelOffsets[1] to panelOffsets[0]; when hidden
            // it grows from 0 to panelOffsets[1].
            if (panelVisible) {
                googleMap.z().y(true);
                // Collapse the panel from its expanded to its collapsed height
                LinearLayout panel = this.bottomPanel;

                ValueAnimator slideAnimator = ValueAnimator.ofInt(this.panelOffsets[1], this.panelOffsets[0]);
                // use DecelerateInterpolator for smooth slide animation
                slideAnimator.setInterpolator(new DecelerateInterpolator());
                // set the slide animation
                slideAnimator.addUpdateListener(new utils.AnimationUpdateListener(1, panel));
                // use DecelerateInterpolator for smooth slide animation
                slideAnimator.setInterpolator(new DecelerateInterpolator());
                slideAnimator.setDuration(500/*ms*/);
                slideAnimator.start();

                layerToggleButton.setImageResource(R.drawable.ic_arrow_up);

                // For example, with a collapsed height of 120 the map receives 125.
                googleMap.X(0, this.panelOffsets[0] + 5);
            } else {
                googleMap.z().y(false);
                // Expand the panel from zero to its expanded height
                displayHeight = this.panelOffsets[1];
                View panel = this.bottomPanel;
                this.bottomPanel.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Height is zeroed before the panel is made visible so it starts empty and the
                // animator grows it to the expanded height.
                this.bottomPanel.getLayoutParams().height = 0;
                this.bottomPanel.setVisibility(View.VISIBLE);

                ValueAnimator slideAnimator = ValueAnimator.ofInt(0, displayHeight);
                // set the slide animation
                slideAnimator.addUpdateListener(new utils.AnimationUpdateListener(0, panel));
                // use DecelerateInterpolator for smooth slide animation
                slideAnimator.setInterpolator(new DecelerateInterpolator());
                slideAnimator.setDuration(500/*ms*/);
                slideAnimator.start();

                layerToggleButton.setImageResource(R.drawable.ic_arrow_down);

                googleMap.X(0, this.panelOffsets[1] + 5);
            }
            // Flipped only when no exception occurred, so a failed toggle leaves the state
            // unchanged.
            this.panelVisible = !this.panelVisible;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**Shows the selected markers of the route's country in the list*/
    public final void refreshStopList() {
        try {
            // Removal goes through the iterator so the list can shrink while it is being walked.
            for (Iterator<MarkerItem> iterator = selectedMarkers.iterator(); iterator.hasNext(); ) {
                MarkerItem markerItem = iterator.next();
                if (!markerItem.getCountryCode().equals(countryCode)) {
                    iterator.remove();
                }
            }
            StopAdapter adapter = new StopAdapter(selectedMarkers, new StopClickListener(this));

            // Recycler view with fixed size
            stopList.setHasFixedSize(true);

            // layouMnager
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            stopList.setLayoutManager(layoutManager);
            // The old adapter is detached before the new one is set so the list is rebuilt from
            // the new adapter.
            stopList.setAdapter(null);
            stopList.setAdapter(adapter);

            // An empty list shows only the "No Result" text; otherwise the count text reads e.g.
            // "<title> (3)" for three markers.
            if (selectedMarkers.isEmpty()) {
                stopList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                countText.setVisibility(View.GONE);
            } else {
                countText.setText(getString(R.string.drawer_stop_titles) + " (" + selectedMarkers.size() + ')');
                countText.setVisibility(View.VISIBLE);
                stopList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**Filters the stops by name, address or group name*/
    public static void filterStops(AddStopFromMapActivity activity, String searchText) {
        try {
            // An empty query skips filtering and posts a UiRunnable instead.
            if (searchText.isEmpty()) {
                activity.runOnUiThread(new UiRunnable(activity, 1));
            } else {
                List<Stop> filteredList = new ArrayList<>();
                try {
                    for (Stop stop : (List<Stop>) activity.stops) {
                        try {
                            // Case-insensitive substring match on name, address or group name; a
                            // null address or group is skipped, and a stop that throws is left out
                            // by the inner catch. For example, "dep" matches a stop named "Main
                            // Depot".
                            if (stop.getStopName().toLowerCase().contains(searchText.toLowerCase()) ||
                                    (stop.getAddress() != null && stop.getAddress().toLowerCase().contains(searchText.toLowerCase())) ||
                                    (stop.getGroupName() != null && stop.getGroupName().toLowerCase().contains(searchText.toLowerCase()))) {
                                // Match found, add to the filtered list
                                filteredList.add(stop);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The matches are shown on the UI thread, so this static method can run from any
                // thread.
                activity.runOnUiThread(new DelayedRunnable(activity, 0, filteredList));
            }
        } catch (Exception ignored) {
        }
    }

    /**Shows the given stops on the map and moves the camera over them*/
    public final void showStopsOnMap(List list) {
        try {
            // The title shows how many stops are drawn, e.g. 12 stops gives "<title> (12)".
            setTitle(getString(R.string.stop_from_map) + " (" + list.size() + ")");
            MarkerAlgorithm algorithm = clusterer.algorithm;
            // Clearing and each later add take the algorithm's lock separately, and unlock sits in
            // finally so an exception cannot leave it held.
            algorithm.lock();
            try {
                algorithm.clearItems();
            } finally {
                algorithm.unlock();
            }
            BoundsBuilder boundsBuilder = new BoundsBuilder();
            for (int i = 0; i < list.size(); i++) {
                Stop stop = (Stop) list.get(i);
                MarkerItem markerItem = new MarkerItem(stop.getSid(), stop.getLat(), stop.getLon(), stop.getStopName(),
                        stop.getAddress(), stop.getPhoto(), stop.getStopCountryCode(), stop.getGroupName(),
                        stop.getStopColor(), 0.0F);
                MarkerAlgorithm itemAlgorithm = clusterer.algorithm;
                itemAlgorithm.lock();
                try {
                    itemAlgorithm.addItem(markerItem);
                } finally {
                    itemAlgorithm.unlock();
                }
                // Each stop's position widens the bounds so the final camera move frames every
                // drawn stop.
                boundsBuilder.include(new LatLng(stop.getLat(), stop.getLon()));
            }
            // Clustering runs once, after all items are added, and the camera then fits the
            // collected bounds.
            clusterer.cluster();
            googleMap.i(CameraUpdates.fitBounds(boundsBuilder.build()));
        } catch (Exception ignored) {
        }
    }

    public void changeMapLayer(View v) {
        if (googleMap != null) {
            // Toggles the map type between 1 and 4; any other current value switches to 1.
            int newMapType = googleMap.t() == 1 ? 4 : 1;
            googleMap.M(newMapType);
        }
    }

    @Override
    public final void onBackPressed() {
        // With resultRequired set, back returns result code 103 with an empty intent instead of
        // the default back handling.
        if (resultRequired) {
            setResult(103, new Intent());
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stop_from_map);
        setTitle(R.string.stop_from_map);
        /*Views and things*/
        mapView = findViewById(R.id.stopFromMap);
        searchEditText = findViewById(R.id.mapAutoCompleteTextView);
        emptyText = findViewById(R.id.EmptyStopListText);
        searchBar = findViewById(R.id.mapStopSearchBar);
        stopList = findViewById(R.id.stopListRecycler);
        progressBar = findViewById(R.id.mapProgressBar);
        searchButton = findViewById(R.id.stopSearchImageButton);
        countText = findViewById(R.id.stopSearchListTextView);
        centerPinImage = findViewById(R.id.mapPinImage);
        try {
            (mapView).b(savedInstanceState);
            database = DB.getDatabase(this);
            // Without extras routeId stays 0 and routeStopIds keeps its initial empty list.
            if (getIntent().getExtras() != null) {
                /*The id of the route to which the stops are added*/
                routeId = getIntent().getLongExtra("routeID", 0);

                try {
                    /*The stops that are in the current route*/
                    routeStopIds = (ArrayList) getIntent().getSerializableExtra("routeStopIds");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /*Country of the route*/
            countryCode = database.getRouteDao().getRouteCountryCode(routeId);
            /*Stops in the same country as the route, sorted by the saved sort preference*/
            stops = database.getStopDao().getCountryList(countryCode, utils.PreferenceStore.getString(this, "stopSort", "stopName"));

            try {
                mapView.c();
                mapView.a(new MapReadyCallback(this, 0));

                Handler handler = new Handler();
                // A UiRunnable is posted 500 ms later on this thread's handler.
                handler.postDelayed(new UiRunnable(this, 0), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }


            //ENTER EVENT for search box
            searchButton.setOnClickListener(new ViewClickListener(this, 0));

            //Running the process for each character during typing
            searchEditText.addTextChangedListener(new helpers.NoteTextWatcher(this, 3));
            searchBar.setOnClickListener(new ViewClickListener(this, 1));

            // The boundary is cached in static AppConstants fields and rebuilt only when the
            // route's country differs from the cached one or no boundary exists yet.
            if (!AppConstants.boundaryCountryCode.equals(countryCode) || AppConstants.countryBoundary == null) {
                helpers.ClusterBuilder clusterBuilders = new helpers.ClusterBuilder(0);
                for (LatLng latLng : AppUtils.countryPoints(countryCode)) {
                    clusterBuilders.add(new helpers.LatLngPoint(latLng.w, latLng.x));
                }
                clusterBuilders.finish();
                // The country's points are fed to the builder one by one and finish is called
                // before build.
                AppConstants.countryBoundary = clusterBuilders.build();
                AppConstants.boundaryCountryCode = countryCode;
            }
            // The renderer always gets the boundary just built or reused for countryCode.
            markerRenderer = new pc(this, googleMap, AppConstants.countryBoundary, countryCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_route_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // With a live delegate the destroy call is forwarded; otherwise the holder's saved
            // states are dropped with code 1.
            MapDelegateHolder holder = mapView.w;
            MapLifecycleCallbacks delegate = (MapLifecycleCallbacks) holder.delegate;
            if (delegate != null) {
                delegate.onDestroy();
                return;
            }
            holder.dropStates(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        try {
            MapLifecycleCallbacks delegate = (MapLifecycleCallbacks) mapView.w.delegate;
            if (delegate != null) {
                delegate.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen; with resultRequired it sets RESULT_OK, unlike back,
        // which sets 103.
        if (resultRequired) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            MapDelegateHolder holder = mapView.w;
            MapLifecycleCallbacks delegate = (MapLifecycleCallbacks) holder.delegate;
            if (delegate != null) {
                delegate.onPause();
                return;
            }
            // With no delegate the holder drops states with code 5 instead.
            holder.dropStates(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The same call used in onCreate before the map callback is registered.
            mapView.c();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
