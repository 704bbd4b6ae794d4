/*
 * Lets the user pick stops for one route from a map of every stop in the route's country. onCreate
 * reads the route id and its stop ids from the intent, looks up the route's country code, loads
 * that country's stops, and wires the MapView, buttons, search box and back handling. Search
 * results go through filterStops, showStopsOnMap rebuilds the clustered markers and refits the
 * camera, and showStopPicker opens a dialog whose rows add or remove a stop. The apply menu item
 * closes the screen, returning result code 103 only when resultChanged is set, and the lifecycle
 * overrides forward each event to the MapView.
 */
package tr.com.brataro.android.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.algo.Algorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.markercluster.MarkerItem;

import unnamed.ActionClickListener2;
import unnamed.ActionClickListener4;
import unnamed.ActivityUpdateTask;
import unnamed.AppConstants;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.AppUtils;
import unnamed.ClickDispatcher2;
import unnamed.DismissOnClickListener;
import unnamed.EdgeToEdgeActivity;
import unnamed.ItemListAdapter2;
import unnamed.LatLng2;
import unnamed.MapHelper;
import unnamed.MapReadyHandler;
import unnamed.MarkerClusterManager;
import unnamed.MarkerSource;
import unnamed.PipelineHelper;
import unnamed.PrefsHelper;
import unnamed.SwitchRunnable;
import unnamed.SwitchingTextWatcher;
import unnamed.ValueUpdateListener;

/**
 * Holds the map, the stop data and the panel state shared by the listener classes, which receive
 * this activity and read or write its public fields.
 */
public class AddStopFromMapActivity extends EdgeToEdgeActivity {
    /**
     * Two panel heights read by togglePanel: index 0 is used after the expanded-state branch runs
     * and index 1 after the collapsed-state branch.
     */
    public final int[] mapPadding = new int[]{0, 0};
    public MapHelper clusterRenderer;
    public MapView mapView;
    public LinearLayout headerLayout;
    public LinearLayout panelLayout;
    public DB database;
    public GoogleMap googleMap;
    public ImageButton zoomButton;
    public EditText searchEditText;
    public TextView countTextView;
    public ImageView placeholderImage;
    /**
     * Read only by the apply menu item: when true the activity finishes with result code 103,
     * otherwise it finishes without setting a result.
     */
    public boolean resultChanged;
    public ImageButton menuButton;
    /**
     * Stops of the route's country in the preferred sort order; filterStops searches this list and
     * never changes it.
     */
    public List stopList = new ArrayList<>();
    public ProgressBar progressBar;
    public Timer refreshTimer;
    public RecyclerView stopRecyclerView;
    public TextView emptyTextView;
    public MarkerClusterManager markerClusterer;
    /**
     * Starts empty and is replaced by the "routeStopIds" intent extra whenever the intent carries
     * any extras.
     */
    public ArrayList routeStopIds = new ArrayList<>();
    /**
     * Marker items shown in the side list; refreshStopList drops any whose country code differs
     * from countryCode before building the adapter.
     */
    public final ArrayList countryMarkers = new ArrayList<>();
    public String countryCode;
    /**
     * Stays 0 when the intent has no extras; it keys both the country lookup and the per-marker
     * membership checks in showStopPicker.
     */
    public long routeId;
    public AppCompatImageButton panelToggleButton;
    /**
     * Starts true and is flipped at the end of each successful togglePanel call.
     */
    public boolean panelExpanded = true;

    /**
     * Registered with the back dispatcher in onCreate; the toolbar home button also runs it, but
     * only while it is enabled.
     */
    public ClickDispatcher2 backCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_item_from_map);
        setTitle(R.string.add_stops_from_map);
        mapView = findViewById(R.id.mapView);
        searchEditText = findViewById(R.id.etSearch);
        emptyTextView = findViewById(R.id.emptyTxt);
        headerLayout = findViewById(R.id.headerLayout);
        stopRecyclerView = findViewById(R.id.listView);
        progressBar = findViewById(R.id.progressbar);
        menuButton = findViewById(R.id.menu);
        countTextView = findViewById(R.id.tvRouteCount);
        placeholderImage = findViewById(R.id.placeholderImg);
        // All setup shares one try, so a failure at any step skips the rest of setup while the
        // activity stays open.
        try {
            // MapView needs each lifecycle event forwarded, starting with onCreate, before the map
            // can be used.
            mapView.onCreate(savedInstanceState);
            database = DB.getDatabase(this);
            Bundle stops = getIntent().getExtras();
            if (stops != null) {
                routeId = getIntent().getLongExtra("routeID", 0);
                try {
                    // Has its own try so that a failed cast leaves routeId set and setup
                    // continues.
                    routeStopIds = (ArrayList) getIntent().getSerializableExtra("routeStopIds");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            countryCode = database.getRouteDao().getRouteCountryCode(routeId);
            // The sort key comes from the "stopSort" preference and defaults to "stopName".
            stopList = database.getStopDao().getCountryList(countryCode, PrefsHelper.getString2(this, "stopSort", "stopName"));

            try {
                // Has its own try so that a map failure does not stop the listeners below from
                // being attached; the update task runs 500 ms later on the main thread.
                mapView.onResume();
                mapView.getMapAsync(new MapReadyHandler(this, 0));
                new Handler().postDelayed(new ActivityUpdateTask(this, 0), 500L);
            } catch (Exception e) {
                e.printStackTrace();
            }

            menuButton.setOnClickListener(new ActionClickListener2(this, 1));
            findViewById(R.id.ibResetMap).setOnClickListener(new ActionClickListener2(this, 2));
            zoomButton = findViewById(R.id.zoomRoute);
            runOnUiThread(new ActivityUpdateTask(this, 3));
            zoomButton.setOnClickListener(new ActionClickListener2(this, 3));
            searchEditText.addTextChangedListener(new SwitchingTextWatcher(0, this));
            headerLayout.setOnClickListener(new ActionClickListener2(this, 4));

            // Rebuild the country boundary polygon unless it is already cached for this country
            if (!AppConstants.currentUserToken.equals(countryCode) || AppConstants.httpClient == null) {
                // The points parsed for the country are copied into LatLng2 values, and the
                // polygon is closed before it is built. The result is kept in
                // AppConstants.httpClient, and currentUserToken records which country it belongs
                // to.
                PipelineHelper polygonBuilder = new PipelineHelper(1);
                for (LatLng boundsPoint : AppUtils.parseLatLngs(countryCode))
                    polygonBuilder.addPoint(new LatLng2(boundsPoint.latitude, boundsPoint.longitude));
                polygonBuilder.closePolygon();
                AppConstants.httpClient = polygonBuilder.buildPolygon();
                // Storing the code makes the next opening for the same country reuse the built
                // polygon.
                AppConstants.currentUserToken = countryCode;
            }

            clusterRenderer = new MapHelper(this, googleMap, AppConstants.httpClient, countryCode, 5);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Outside the try, so back handling is registered even when map or database setup failed.
        backCallback = new ClickDispatcher2(this, 0);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * Passed as the first argument to SwitchRunnable when filtered results are posted.
     */
    public static final int initialFlag = 0;

    /**
     * A blank query posts ActivityUpdateTask variant 2 instead of searching. Otherwise the
     * normalized query is matched as a substring against the normalized name, then the address,
     * then the group name, and the else-if chain adds each stop at most once. For example, a stop
     * whose name misses but whose address matches is added through the address branch. The results
     * are posted to the UI thread, so views are only updated there.
     */
    public static void filterStops(AddStopFromMapActivity activity, String searchQuery) {
        try {
            if (searchQuery.isEmpty())
                activity.runOnUiThread(new ActivityUpdateTask(activity, 2));
            else {
                ArrayList results = new ArrayList();
                searchQuery = AppUtils.normalizeSearchText(searchQuery);
                String searchText;

                try {
                    for (Object stop : activity.stopList) {
                        // A stop that throws, for example one with a null name, is skipped and the
                        // search carries on with the next stop.
                        try {
                            searchText = AppUtils.normalizeSearchText(((Stop) stop).getStopName());
                            if (searchText.contains(searchQuery)) {
                                results.add(stop);
                            } else if (((Stop) stop).getAddress() != null
                                    && AppUtils.normalizeSearchText(((Stop) stop).getAddress()).contains(searchQuery)) {
                                results.add(stop);
                            } else if (((Stop) stop).getGroupName() != null
                                    && AppUtils.normalizeSearchText(((Stop) stop).getGroupName()).contains(searchQuery)) {
                                results.add(stop);
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.runOnUiThread(new SwitchRunnable(initialFlag, activity, results));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Toggles between map type 1 (normal) and 4 (hybrid); any other current type, such as
     * satellite, switches to normal.
     */
    public void changeMapLayer(View view) {
        if (googleMap != null)
            googleMap.setMapType(googleMap.getMapType() == 1 ? 4 : 1);
    }

    /**
     * Puts the given count in the title, clears the clusterer under its algorithm lock, then adds
     * one marker per Stop while growing a bounds box. With an empty list,
     * LatLngBounds.Builder.build throws, and the silent catch leaves the camera where it was after
     * the markers are cleared.
     */
    public final void showStopsOnMap(List items) {
        try {
            setTitle(getString(R.string.add_stops_from_map) + " (" + items.size() + ")");
            Algorithm markerCollection = markerClusterer.getAlgorithm();

            markerCollection.lock();
            try {
                markerCollection.clearItems();
            } finally {
                markerCollection.unlock();
            }

            LatLngBounds.Builder zoomBounds = new LatLngBounds.Builder();
            for (int i = 0; i < items.size(); i++) {
                Stop stopItem = (Stop) items.get(i);
                MarkerItem markerItem = new MarkerItem(stopItem.getSid(),
                        stopItem.getLat(),
                        stopItem.getLon(),
                        stopItem.getStopName(),
                        stopItem.getAddress(),
                        stopItem.getPhoto(),
                        stopItem.getStopCountryCode(),
                        stopItem.getGroupName(),
                        stopItem.getStopColor(),
                        0,
                        stopItem.getStopNote(),
                        stopItem.getPhoneNumber(),
                        "");

                // Labels are set only for premium users: code 0 uses the title, 1 the snippet, 2
                // the notes and 3 the phone, with null becoming an empty string; any other code
                // gives a blank label.
                if (AppConstants.isPremium) {
                    switch (AppConstants.pendingActionCode) {
                        case 0:
                            markerItem.setLabel(markerItem.getTitle() != null ? markerItem.getTitle() : "");
                            break;
                        case 1:
                            markerItem.setLabel(markerItem.getSnippet() != null ? markerItem.getSnippet() : "");
                            break;
                        case 2:
                            markerItem.setLabel(markerItem.getNotes() != null ? markerItem.getNotes() : "");
                            break;
                        case 3:
                            markerItem.setLabel(markerItem.getPhone() != null ? markerItem.getPhone() : "");
                            break;
                        default:
                            markerItem.setLabel("");
                            break;
                    }
                }

                // Each add takes the lock separately, so the algorithm is never touched unlocked
                // while other code may be clustering.
                markerCollection.lock();
                try {
                    markerCollection.addItem(markerItem);
                } finally {
                    markerCollection.unlock();
                }

                zoomBounds.include(new LatLng(stopItem.getLat(), stopItem.getLon()));
            }

            // Clustering runs once after every item is added, and the camera then fits every stop
            // with no padding.
            markerClusterer.cluster();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(zoomBounds.build(), 0));
        } catch (Exception ignored) {
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navigate_points, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a full-width dialog with one row per selected marker. A single marker retitles the
     * dialog with the location string, and more than two markers fix the scroll area at 400 dp.
     * Any failure, including a missing window, is printed and no dialog is shown.
     */
    public final void showStopPicker(ArrayList selectedMarkers) {
        try {
            AppCompatDialog appDialog = new AppCompatDialog(this);
            // requestWindowFeature must run before setContentView or the dialog throws.
            appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            appDialog.setContentView(R.layout.stop_picker_window);
            WindowManager.LayoutParams paramsLayout = new WindowManager.LayoutParams();
            Objects.requireNonNull(appDialog.getWindow());
            paramsLayout.copyFrom(appDialog.getWindow().getAttributes());
            // Full width, height fitted to content.
            paramsLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
            paramsLayout.height = WindowManager.LayoutParams.WRAP_CONTENT;
            appDialog.getWindow().setAttributes(paramsLayout);

            if (selectedMarkers.size() == 1) {
                TextView titleTextView = appDialog.findViewById(R.id.tvTitle);
                titleTextView.setText(R.string.location);
            }

            Button closeButton = appDialog.findViewById(R.id.cancelBtn);
            ScrollView itemScrollView = appDialog.findViewById(R.id.itemScrollView);
            if (selectedMarkers.size() > 2) {
                LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(400));
                itemScrollView.setLayoutParams(scrollParams);
            }
            closeButton.setOnClickListener(new DismissOnClickListener(appDialog, 0));
            LinearLayout markerListLayout = appDialog.findViewById(R.id.lvMarkers);

            // Iterate over selected markers to create UI components for each marker
            for (Object markerItem : selectedMarkers) {
                View markerView = LayoutInflater.from(this).inflate(R.layout.marker_row, null, false);
                ImageView imageView = markerView.findViewById(R.id.ivPhoto);
                Button actionButton = markerView.findViewById(R.id.btnAddStop);
                // Queries the database once per row, on the calling thread, to decide the button
                // state: a count of 0 means the stop is not on the route yet, so the button offers
                // to add it; otherwise it offers removal.
                if (database.getRouteStopsDao().routeStopsIsExist(((MarkerItem) markerItem).getSid(), routeId) == 0) {
                    actionButton.setText(getString(R.string.add_stop));
                    actionButton.setBackground(getDrawable(R.drawable.button_add_stop_bg));
                } else {
                    actionButton.setText(getString(R.string.remove));
                    actionButton.setBackground(getDrawable(R.drawable.button_remove_bg));
                }
                // The listener gets the marker, its button, the whole selection and the dialog.
                actionButton.setOnClickListener(new ActionClickListener4(this, (MarkerItem) markerItem, actionButton, selectedMarkers, appDialog, 0));

                // The photo value is treated as a local file path; rows with a null or empty photo
                // hide the image view.
                if (((MarkerItem) markerItem).getPhoto() != null && !((MarkerItem) markerItem).getPhoto().isEmpty()) {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Uri.fromFile(new File(((MarkerItem) markerItem).getPhoto())))
                            .apply(AppUtils.createProgressIndicator(this)).into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }

                TextView title = markerView.findViewById(R.id.text_title);
                title.setText(((MarkerItem) markerItem).getTitle());
                TextView description = markerView.findViewById(R.id.tvDescription);
                description.setText(((MarkerItem) markerItem).getSnippet());
                TextView groupChip = markerView.findViewById(R.id.tvGroupName);
                // Hidden first, so a row only shows the chip when its group name is non-empty.
                groupChip.setVisibility(View.GONE);
                if (((MarkerItem) markerItem).getGroupName() != null && !((MarkerItem) markerItem).getGroupName().isEmpty()) {
                    groupChip.setVisibility(View.VISIBLE);
                    groupChip.setText(((MarkerItem) markerItem).getGroupName());
                }

                markerListLayout.addView(markerView);
            }
            Objects.requireNonNull(appDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            appDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem itemMenu) {
        if (itemMenu.getItemId() == android.R.id.home) {
            if (backCallback.isEnabled()) {
                backCallback.performAction();
            }
            return true;
        } else if (itemMenu.getItemId() == R.id.apply) {
            if (resultChanged) {
                setResult(103, new Intent());
                finish();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(itemMenu);
    }

    /**
     * With mapPadding {200, 600}, the expanded-state branch animates from 600 to 200 over 500 ms
     * and sets the map bottom padding to 205. The next call expands the panel to 600 and sets the
     * padding to 605. Scroll gestures are enabled in the first branch and disabled in the second.
     * If anything throws, such as a map that is not ready, the flag is not flipped, so the next
     * call retries the same branch.
     */
    public final void togglePanel() {
        try {
            GoogleMap map = googleMap;
            int[] padding = mapPadding;

            if (panelExpanded) {
                map.getUiSettings().setScrollGesturesEnabled(true);
                LinearLayout layout = panelLayout;

                int[] target = new int[]{padding[1], padding[0]};

                ValueAnimator animator = ValueAnimator.ofInt(target);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(new ValueUpdateListener(1, layout));
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(500);
                animator.start();
                panelToggleButton.setImageResource(R.drawable.ic_collapse_panel);
                googleMap.setPadding(0, 0, 0, padding[0] + 5);
            } else {
                map.getUiSettings().setScrollGesturesEnabled(false);
                LinearLayout layout = panelLayout;
                AppUtils.expandView(padding[1], layout);
                panelToggleButton.setImageResource(R.drawable.ic_expand_panel);
                googleMap.setPadding(0, 0, 0, padding[1] + 5);
            }
            panelExpanded = !panelExpanded;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes markers from another country through the iterator, because removing from the list
     * inside a for-each loop would throw ConcurrentModificationException. A marker with a null
     * country code throws, and the adapter is then not rebuilt.
     */
    public final void refreshStopList() {
        try {
            Iterator markerIterator = countryMarkers.iterator();
            while (markerIterator.hasNext()) {
                if (!(((MarkerItem) markerIterator.next()).getCountryCode().equals(countryCode)))
                    markerIterator.remove();
            }

            ItemListAdapter2 adapter = new ItemListAdapter2(countryMarkers, new MarkerSource(this));
            stopRecyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            stopRecyclerView.setLayoutManager(layoutManager);
            // Clearing the adapter first makes the RecyclerView drop its old views before the new
            // adapter is attached.
            stopRecyclerView.setAdapter(null);
            stopRecyclerView.setAdapter(adapter);
            // An empty list shows the empty-state text and hides both the list and the count;
            // otherwise the count reads the stops string followed by " (n)".
            if (countryMarkers.isEmpty()) {
                stopRecyclerView.setVisibility(View.GONE);
                emptyTextView.setVisibility(View.VISIBLE);
                countTextView.setVisibility(View.GONE);
            } else {
                countTextView.setText(getString(R.string.stops) + " (" + countryMarkers.size() + ")");
                countTextView.setVisibility(View.VISIBLE);
                stopRecyclerView.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            mapView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        try {
            mapView.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
