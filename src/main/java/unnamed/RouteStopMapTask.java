/*
 * Runs one numbered unit of work for the route stop map screen, chosen by the step value. All
 * shared state lives in fields of the passed activity, and some steps start others: step 1 reads
 * the route from the database, marks the screen ready and posts step 3 to the UI thread; step 3
 * finds and wires every view, reads preferences, starts the map and ends with onRouteReady. The
 * default step posts step 5 after 500 ms when no untouched stops remain; step 5 stops tracking
 * and, if the screen is resumed, posts the step 7 finish dialog. Step 11 hands step 14 to the
 * database thread.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;

import tr.com.brataro.android.R;

import android.content.res.Configuration;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Objects;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.control.WrapContentLinearLayoutManager;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.RouteEndpoint;

/**
 * Runs one piece of the route stop map screen's work, chosen by {@code step}.
 */
public final class RouteStopMapTask implements Runnable {

    /**
     * Picks the branch of run(): values 0 to 14 each have their own case, and any other value
     * falls to the default case that checks for untouched stops.
     */
    public final int step;

    /**
     * Screen whose fields every step reads and writes; the task keeps no state of its own besides
     * this and the step.
     */
    public final RouteStopMapActivity activity;

    /**
     * Creates a task for one step; nothing runs until run() is called by whichever thread or
     * handler the caller hands it to.
     */
    public RouteStopMapTask(RouteStopMapActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    /**
     * Step 13: gives the info card its map background and sets the stop icon's image and tint. Any
     * exception is printed and ignored, so a missing card view only skips the styling.
     */
    private void styleMapButtons() {
        RouteStopMapActivity activity = this.activity;
        int flag = RouteStopMapActivity.INITIAL_STATE;
        try {
            activity.infoCardLayout.setBackgroundResource(R.drawable.shape_map_info_bg);
            // The stop icon may be absent from the layout, so the image and tint are applied only
            // when it was found.
            ImageView imageView = activity.stopIcon;
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_stat_navigation);
                activity.stopIcon.setColorFilter(-1);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Step 14: writes back every stop whose state is 0, then stores 0 as the route's shape-valid
     * value. All exceptions are dropped, so a failure partway leaves the earlier updates written
     * and the shape flag unchanged.
     */
    private void resetRouteState() {
        RouteStopMapActivity activity = this.activity;
        int flag = RouteStopMapActivity.INITIAL_STATE;
        try {
            // Only stops still in state 0 are passed to updateRouteStop; stops in any other state
            // are not written here.
            for (RouteStopView internalRouteStop : activity.stops) {
                if (internalRouteStop.getRouteStop().getState() == 0) {
                    activity.database.getRouteStopsDao().updateRouteStop(internalRouteStop.getRouteStop());
                }
            }
            // Runs after the loop, so the shape-valid value is set only once all stop updates have
            // succeeded.
            activity.database.getRouteDao().updateRouteShapeValid(0, activity.routeId);
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches on step; each case returns on its own, so no branch falls into the next one.
     */
    @Override
    public final void run() {
        // Used only by step 4, where it starts true and is cleared when the previously navigated
        // stop is still in state 0.
        boolean previousStopDone = true;
        switch (this.step) {
            // Step 0: switches the panel back to address-entry mode by hiding the info card,
            // skipped-stops row and date label and showing the address header, expand and search
            // buttons.
            case 0: {
                RouteStopMapActivity activity = this.activity;
                int flag = RouteStopMapActivity.INITIAL_STATE;
                try {
                    activity.infoCardLayout.setVisibility(View.GONE);
                    activity.addressInputLayout.setVisibility(View.VISIBLE);
                    // The expand, search, skipped-stops and date views are null-checked because
                    // they may not be bound yet, for example before step 3 has run.
                    View view = activity.expandButton;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    View view2 = activity.searchButton;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    View view3 = activity.skippedStopsLayout;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                    View view4 = activity.dateLabel;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
            // Step 1: loads the route and its stops, then hands the view binding to step 3 on the
            // UI thread.
            case 1: {
                RouteStopMapActivity activity = this.activity;
                // The route is read before loadStops so that the stop loading and step 3 can rely
                // on activity.route; a null result reaches step 3 and is handled there.
                activity.route = activity.database.getRouteDao().getRoute(activity.routeId);
                activity.loadStops();
                // Sets all three readiness flags together before step 3 is posted, so step 3
                // already sees them as true.
                activity.routeLoaded = activity.activityReady = activity.routeReady = true;
                // Step 3 touches views and therefore is posted through the UI-thread helper rather
                // than run here; the helper's name says it skips screens that are no longer alive.
                AppUtils.runOnUiThreadIfAlive(activity, new RouteStopMapTask(activity, 3));
                return;
            }
            // Step 2: drops every queued entry in pendingPositions.
            case 2:
                this.activity.pendingPositions.clear();
                return;
            // Step 3: binds the whole screen, or reports a missing route and stops.
            case 3:
                RouteStopMapActivity activity = this.activity;
                // A null route, for example a deleted id, ends the step through onRouteMissing
                // before any view is looked up.
                if (activity.route == null) {
                    activity.stopActions.onRouteMissing();
                    return;
                } else {
                    // Binds the screen's views once the route has been loaded.
                    DB.runOnDbThread(new TaskRunnable2(22, activity, null));
                    // Navigation is possible only when the route has a non-empty shape; this flag
                    // later decides the prev-stop button and the finish dialog's wording.
                    activity.canNavigate = activity.route.getShape() != null && !activity.route.getShape().isEmpty();
                    // View lookups go through the helper's own activity reference; the listeners
                    // created below all receive the helper so their clicks are handled there.
                    MapHolder infoPanelHelper = activity.infoPanelHelper;
                    RouteStopMapActivity panelActivity = infoPanelHelper.activity;
                    panelActivity.optionsAnchorView = panelActivity.findViewById(R.id.optionsAnchorView);
                    panelActivity.stopRecycler = panelActivity.findViewById(R.id.stop_table);
                    panelActivity.loadingBar = panelActivity.findViewById(R.id.loadingBar);
                    panelActivity.searchInput = panelActivity.findViewById(R.id.addressET);
                    panelActivity.addressInput = panelActivity.findViewById(R.id.addressInfo);
                    panelActivity.timeLabel = panelActivity.findViewById(R.id.timeLabel);
                    panelActivity.addressInputLayout = panelActivity.findViewById(R.id.addressheaderLayout);
                    panelActivity.updateAddressHint();
                    panelActivity.routeInfoLayout = panelActivity.findViewById(R.id.headerRouteInfoLayout);
                    TextView titleView = panelActivity.findViewById(R.id.toolbar_title);
                    panelActivity.headerText = titleView;
                    titleView.setText(AppUtils.buildAddressSearchHint(panelActivity));
                    // Each RouteStopClickListener4 gets the helper plus an action number, so the
                    // number passed decides what a click does; the same class serves most buttons
                    // on this screen.
                    panelActivity.headerText.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 0));
                    panelActivity.searchPanel = panelActivity.findViewById(R.id.searchLayout);
                    panelActivity.sheetHeaderLayout = panelActivity.findViewById(R.id.headerLayout);
                    panelActivity.searchCloseButton = panelActivity.findViewById(R.id.searchClearIcon);
                    panelActivity.startDateButton = panelActivity.findViewById(R.id.applyButton);
                    panelActivity.collapseButton = panelActivity.findViewById(R.id.collapseButton);
                    panelActivity.nextStopButton = panelActivity.findViewById(R.id.nextStop);
                    panelActivity.prevStopButton = panelActivity.findViewById(R.id.prevStop);
                    panelActivity.focusAnchorButton = panelActivity.findViewById(R.id.focusAnchor);
                    panelActivity.stopDetailLayout = panelActivity.findViewById(R.id.stopDetailLayout);
                    panelActivity.navigationLayout = panelActivity.findViewById(R.id.mapInfoLayout);
                    panelActivity.optimizeHintButton = panelActivity.findViewById(R.id.optimizeCapacityCloseButton);
                    panelActivity.emptyStateText = panelActivity.findViewById(R.id.title);
                    panelActivity.routeTimeLabel = panelActivity.findViewById(R.id.textImeBar);
                    panelActivity.suggestionRecycler = panelActivity.findViewById(R.id.stop_table_adapter);
                    panelActivity.suggestionRecycler.setLayoutManager(new WrapContentLinearLayoutManager(1));

                    // Vertical dividers separate the rows of the suggestion list.
                    DividerItemDecoration dividerDecoration = new DividerItemDecoration(panelActivity, DividerItemDecoration.VERTICAL);
                    panelActivity.suggestionRecycler.addItemDecoration(dividerDecoration);
                    panelActivity.stopCountLabel = panelActivity.findViewById(R.id.calculateButton);
                    panelActivity.optimizeButton = panelActivity.findViewById(R.id.optimizeRouteButton);
                    panelActivity.startRouteButton = panelActivity.findViewById(R.id.startRouteButton);
                    panelActivity.navigateButton = panelActivity.findViewById(R.id.navigateButton);
                    panelActivity.browseStopsButton = panelActivity.findViewById(R.id.browseStopsButton);
                    panelActivity.selectButton = panelActivity.findViewById(R.id.selectStopsButton);
                    panelActivity.selectButton.setOnClickListener(v -> panelActivity.enterSelectionMode());
                    panelActivity.selectionBar = panelActivity.findViewById(R.id.selectionBar);
                    panelActivity.selectionCloseButton = panelActivity.findViewById(R.id.selectionCloseButton);
                    panelActivity.selectionCloseButton.setOnClickListener(v -> panelActivity.exitSelectionMode());
                    panelActivity.bottomBar = panelActivity.findViewById(R.id.bottomBar);
                    panelActivity.searchButton = panelActivity.findViewById(R.id.searchOk);
                    panelActivity.hintAnimation = panelActivity.findViewById(R.id.hintAnimation);
                    panelActivity.mapContainer = panelActivity.findViewById(R.id.mapLayout);
                    panelActivity.distanceLabel = panelActivity.findViewById(R.id.distanceLabel);
                    ImageButton expandButton = panelActivity.findViewById(R.id.expandButton);
                    panelActivity.expandButton = expandButton;
                    expandButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 2));
                    // The bottom sheet behaviour is taken from optionsAnchorView, so that view
                    // must sit in a coordinator layout for this lookup to succeed.
                    panelActivity.sheetBehavior = BottomSheetBehavior.from(panelActivity.optionsAnchorView);
                    panelActivity.navigationHintIcon = panelActivity.findViewById(R.id.hintIcon);
                    panelActivity.sortButton = panelActivity.findViewById(R.id.sortButton);
                    panelActivity.resetButton = panelActivity.findViewById(R.id.resetButton);
                    panelActivity.labelButton = panelActivity.findViewById(R.id.labelButton);
                    panelActivity.locationRetryButton = panelActivity.findViewById(R.id.locationRetryButton);
                    panelActivity.nextAddressButton = panelActivity.findViewById(R.id.nextAddressButton);
                    panelActivity.mapToggleButton = panelActivity.findViewById(R.id.mapButton);
                    panelActivity.infoCardLayout = panelActivity.findViewById(R.id.mapInfoCard);
                    panelActivity.navigationStatusText = panelActivity.findViewById(R.id.navigationStatusText);
                    panelActivity.completedLabel = panelActivity.findViewById(R.id.infoMapName);
                    TextView stopNameView = panelActivity.findViewById(R.id.infoMapStopName);
                    panelActivity.stopNameLabel = stopNameView;
                    panelActivity.stopTimeLabel = panelActivity.findViewById(R.id.infoMapTime);
                    panelActivity.statusLabel = panelActivity.findViewById(R.id.infoMapCity);
                    ImageView infoIcon = panelActivity.findViewById(R.id.infoMapIcon);
                    panelActivity.stopIcon = infoIcon;
                    // The info icon, status icon and date label are optional in the layout, so
                    // their listeners are attached only when they were found.
                    if (infoIcon != null) {
                        infoIcon.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 11));
                    }
                    panelActivity.skippedStopsLayout = panelActivity.findViewById(R.id.skippedLayout);
                    panelActivity.skippedStopsText = panelActivity.findViewById(R.id.skippedLabel);
                    panelActivity.statusIcon = panelActivity.findViewById(R.id.statusIcon);
                    panelActivity.dateLabel = panelActivity.findViewById(R.id.dateLabel);
                    panelActivity.currentStopLayout = panelActivity.findViewById(R.id.currentStopLayout);
                    panelActivity.currentStopSequence = panelActivity.findViewById(R.id.currentStopSequence);
                    panelActivity.currentStopName = panelActivity.findViewById(R.id.currentStopName);
                    panelActivity.currentStopAddress = panelActivity.findViewById(R.id.currentStopAddress);
                    View statusIconView = panelActivity.statusIcon;
                    if (statusIconView != null) {
                        statusIconView.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 17));
                    }
                    View dateView = panelActivity.dateLabel;
                    if (dateView != null) {
                        dateView.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 19));
                    }
                    // The info card and map toggle are used without a null check, so both must be
                    // present in the layout.
                    panelActivity.infoCardLayout.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 20));
                    panelActivity.runOnUiThread(new RouteStopTask2(infoPanelHelper, 0));
                    panelActivity.mapToggleButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 21));
                    // The expanded and collapsed map button rows are two separate layouts; the
                    // expand and collapse buttons switch between them through
                    // MapButtonClickListener.
                    infoPanelHelper.mapButtonsLayout = panelActivity.findViewById(R.id.mapButtonsExpanded);
                    LinearLayout linearLayout = panelActivity.findViewById(R.id.mapButtonsCollapsed);
                    Configuration configuration = panelActivity.getResources().getConfiguration();
                    // A phone in landscape is an orientation value of 2 with a smallest width
                    // under 600 dp: a 411 dp phone turned sideways gives true, while a 600 dp
                    // tablet gives false in any orientation.
                    boolean landscape = configuration.orientation == 2;
                    int smallestWidth = configuration.smallestScreenWidthDp;
                    boolean tablet = smallestWidth >= 600;
                    boolean landscapePhone = landscape && !tablet;
                    infoPanelHelper.setMapButtonsExpanded(landscapePhone);

                    ImageButton expandMapButtons = panelActivity.findViewById(R.id.mapButtonExpand);
                    ImageButton collapseMapButtons = panelActivity.findViewById(R.id.mapButtonCollapse);

                    expandMapButtons.setOnClickListener(new MapButtonClickListener(infoPanelHelper, linearLayout, 0));
                    collapseMapButtons.setOnClickListener(new MapButtonClickListener(infoPanelHelper, linearLayout, 1));
                    // The saved choice, which defaults to expanded, then decides which of the two
                    // rows is visible: true shows the expanded row and hides the collapsed one,
                    // false the reverse.
                    if (PrefsHelper.getBooleanWithDefault(panelActivity, "mapButtonsExpanded", true)) {
                        linearLayout.setVisibility(View.GONE);
                        infoPanelHelper.mapButtonsLayout.setVisibility(View.VISIBLE);
                    } else {
                        infoPanelHelper.mapButtonsLayout.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                    panelActivity.nextAddressButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 8));
                    panelActivity.prevAddressButton = panelActivity.findViewById(R.id.prevAddressButton);
                    panelActivity.prevAddressButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 18));

                    ImageButton mapTypeButton = panelActivity.findViewById(R.id.mapTypeButton);
                    panelActivity.modeSegmentedGroup = panelActivity.findViewById(R.id.modeSegmentedGroup);
                    // Mode changes in the segmented group go to RouteTypeChangeListener; the third
                    // child also gets a long-press handler.
                    panelActivity.modeSegmentedGroup.setOnCheckedChangeListener(new RouteTypeChangeListener(panelActivity));
                    panelActivity.modeSegmentedGroup.getChildAt(2).setOnLongClickListener(new RouteStopLongClickListener(2, infoPanelHelper));
                    View refineButton = panelActivity.findViewById(R.id.refineB);
                    refineButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 23));
                    panelActivity.locationRetryButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 24));
                    // Map type, reset, sort and label buttons all use RefineDialogClickListener,
                    // told apart by the numbers 0 to 3.
                    mapTypeButton.setOnClickListener(new RefineDialogClickListener(infoPanelHelper, 0));
                    panelActivity.resetButton.setOnClickListener(new RefineDialogClickListener(infoPanelHelper, 1));
                    panelActivity.sortButton.setOnClickListener(new RefineDialogClickListener(infoPanelHelper, 2));
                    // Display options are read from preferences using the keys as written; the
                    // field each key fills is the only link between them.
                    panelActivity.showStopNumbers = PrefsHelper.getBooleanWithDefault(panelActivity, "notePreview", true);
                    panelActivity.showCompletedStops = PrefsHelper.getBooleanWithDefault(panelActivity, "useCityInAC", false);
                    // The two extra options and the route time label are loaded only for
                    // subscribed users; for others those fields keep their earlier values.
                    boolean isSubscribed = panelActivity.isSubscribed;
                    if (isSubscribed) {
                        panelActivity.confirmStateChange = PrefsHelper.getBooleanWithDefault(panelActivity, "hideCompletedStops", false);
                        panelActivity.showTimeLabel = PrefsHelper.getBooleanWithDefault(panelActivity, "hideCanceledStops", false);
                        panelActivity.showRouteTime();
                    }
                    // Defaults matter here: combineSameLocationStops defaults to true, while
                    // balloonPickContactShown defaults to false, so a fresh install has no pending
                    // dialog.
                    panelActivity.menuOpen = PrefsHelper.getBooleanWithDefault(panelActivity, "combineSameLocationStops", true);
                    panelActivity.addressLabel = PrefsHelper.getString2(panelActivity, "lastCity", "");
                    boolean balloonShown = PrefsHelper.getBooleanWithDefault(panelActivity, "balloonPickContactShown", false);
                    panelActivity.hasPendingDialog = balloonShown;
                    try {
                        // showCompletedStops is turned off when the saved city has fewer than two
                        // characters; with no lastCity saved, the default value fails the check
                        // and the option is dropped. Any exception here leaves the option as it
                        // was read.
                        if (panelActivity.showCompletedStops && panelActivity.addressLabel.length() < 2) {
                            panelActivity.showCompletedStops = false;
                        }
                    } catch (Exception e) {
                    }
                    // Updates the label button now that showCompletedStops has its final value;
                    // step 12 later sets the same button's visibility from that flag.
                    panelActivity.showLabelButton(true);
                    panelActivity.labelButton.setOnClickListener(new RefineDialogClickListener(infoPanelHelper, 3));
                    panelActivity.searchButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 1));
                    panelActivity.navigationHintIcon.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 3));
                    panelActivity.hintAnimation.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 4));
                    panelActivity.stopCountLabel.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 5));
                    // With fit-to-contents off, the sheet has a separate half-expanded stop, set
                    // here to half of the parent's height.
                    panelActivity.sheetBehavior.setFitToContents(false);
                    panelActivity.sheetBehavior.setHalfExpandedRatio(0.5f);
                    BottomSheetBehavior bottomSheetBehavior = panelActivity.sheetBehavior;
                    // The callback is registered before the state change below, so it is notified
                    // of the move into that state.
                    SheetCallback sheetCallback = new SheetCallback(1, infoPanelHelper);
                    bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
                    // Opens the sheet in the library's half-expanded state, the one the 0.5 ratio
                    // above controls.
                    panelActivity.sheetBehavior.setState(6);
                    try {
                        // The map is touched only while the screen is not finishing or destroyed
                        // and a map view exists; otherwise the lifecycle calls and getMapAsync are
                        // skipped.
                        if (!panelActivity.isFinishing() && !panelActivity.isDestroyed()) {
                            MapView mapView = panelActivity.mapView;
                            if (mapView != null) {
                                // The mapStarted and mapResumed flags keep onStart and onResume
                                // from running twice on the same map, and mapDestroyed blocks both
                                // once the map has been torn down. A Throwable from either call is
                                // swallowed, leaving its flag false.
                                if (mapView != null && !panelActivity.mapDestroyed && !panelActivity.mapStarted) {
                                    try {
                                        mapView.onStart();
                                        panelActivity.mapStarted = true;
                                    } catch (Throwable ignored) {
                                    }
                                }
                                MapView mapViewToResume = panelActivity.mapView;
                                if (mapViewToResume != null && !panelActivity.mapDestroyed && !panelActivity.mapResumed) {
                                    try {
                                        mapViewToResume.onResume();
                                        panelActivity.mapResumed = true;
                                    } catch (Throwable ignored) {
                                    }
                                }
                                // The activity itself receives the map once it is ready.
                                panelActivity.mapView.getMapAsync(panelActivity);
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    // The route's country code fills both mapStyleKey and countryCode; the balloon
                    // text check below compares against mapStyleKey, so it must be set first.
                    String routeCountryCode = panelActivity.route.getRouteCountryCode();
                    panelActivity.mapStyleKey = routeCountryCode;
                    panelActivity.countryCode = routeCountryCode;
                    AppUtils.checkServerTime(panelActivity, new LocationPermissionCallback(infoPanelHelper));
                    // The minimum number of characters before autocomplete runs defaults to 3 when
                    // nothing is saved.
                    panelActivity.autocompleteMinChars = PrefsHelper.getIntWithDefault(3, panelActivity, "autocompleteMinChars");
                    // Starts the screen with a blank Stop so later code has a non-null current
                    // stop to fill.
                    panelActivity.currentStop = new Stop();
                    panelActivity.optimizeHintButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 6));
                    // The prev-stop button is shown only when the route has a shape; otherwise it
                    // keeps the visibility from the layout.
                    if (panelActivity.canNavigate) {
                        panelActivity.prevStopButton.setVisibility(View.VISIBLE);
                    }
                    panelActivity.searchInput.setImeOptions(301989891);
                    panelActivity.searchInput.setRawInputType(1);
                    panelActivity.searchInput.setOnEditorActionListener(new EditorActionListener2(3, infoPanelHelper));
                    panelActivity.searchInput.setOnFocusChangeListener(new FocusChangeHandler(4, infoPanelHelper));
                    panelActivity.searchInput.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 7));
                    // One SwitchingTextWatcher instance is stored in both helper fields and
                    // attached to the search input, so either field reaches the same watcher.
                    infoPanelHelper.watcher = infoPanelHelper.distanceWatcher = new SwitchingTextWatcher(9, infoPanelHelper);
                    panelActivity.searchInput.addTextChangedListener(infoPanelHelper.distanceWatcher);
                    panelActivity.searchCloseButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 9));
                    panelActivity.optimizeHintDismissed = PrefsHelper.getBoolean(panelActivity, "optimizeHintDismiss");
                    panelActivity.startDateButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 10));
                    // The clear icon is stored as both searchClearButton and filterButton; the two
                    // fields refer to the same view.
                    ImageButton clearButton = panelActivity.findViewById(R.id.clearIcon);
                    infoPanelHelper.searchClearButton = clearButton;
                    infoPanelHelper.filterButton = clearButton;
                    clearButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 12));
                    // The address input gets its own DistanceTextWatcher, bound to this field and
                    // separate from the search input's watcher.
                    EditText addressInput = panelActivity.addressInput;
                    DistanceTextWatcher distanceTextWatcher = new DistanceTextWatcher(infoPanelHelper, addressInput);
                    addressInput.addTextChangedListener(distanceTextWatcher);
                    panelActivity.collapseButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 13));
                    panelActivity.nextStopButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 14));
                    panelActivity.prevStopButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 15));
                    panelActivity.focusAnchorButton.setOnClickListener(new RouteStopClickListener4(infoPanelHelper, 16));
                    // The stop list uses a plain vertical LinearLayoutManager, and the activity
                    // keeps it as layoutManager for later use.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(panelActivity);
                    panelActivity.layoutManager = (LinearLayoutManager) linearLayoutManager;
                    panelActivity.stopRecycler.setLayoutManager(linearLayoutManager);
                    panelActivity.trackingEnabled = PrefsHelper.getBoolean(panelActivity, "charge_geocode");
                    try {
                        // Shows a one-time hint balloon under the address field on an empty route.
                        if (panelActivity.route.getRouteStopCount() == 0 && !PrefsHelper.getBooleanWithDefault(panelActivity, "acBalloonShown", false)) {
                            // The balloon auto-dismisses after 4000 ms, or after 7000 ms when
                            // location services are off, in which case a location refresh is also
                            // started and optimizeHintShown is set.
                            int balloonDuration = 4000;
                            if (!AppUtils.isLocationEnabled(panelActivity)) {
                                panelActivity.optimizeHintShown = true;
                                panelActivity.refreshLastLocation();
                                balloonDuration = 7000;
                            }
                            String string = panelActivity.getString(R.string.discoverdesc);
                            // For a route whose country code is GB, the built-in text replaces the
                            // localized resource string.
                            if (panelActivity.mapStyleKey.equals("GB")) {
                                string = "Postcode or House Number, Street/Avenue";
                            }
                            com.skydoves.balloon.Balloon.Builder builder = new com.skydoves.balloon.Balloon.Builder(panelActivity);
                            builder.setArrowOrientation(com.skydoves.balloon.ArrowOrientation.TOP);
                            builder.setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR);
                            builder.setArrowPosition(0.5f);
                            builder.setDismissWhenClicked(true);
                            builder.setElevation(4);
                            builder.setWidth(com.skydoves.balloon.BalloonSizeSpec.WRAP);
                            builder.setTextSize(16.0f);
                            builder.setMarginHorizontal(10);
                            builder.setAlpha(0.9f);
                            builder.setText(string);
                            builder.setTextColor(panelActivity.getColor(R.color.white));
                            builder.setTextTypeface(android.graphics.Typeface.BOLD);
                            builder.setBackgroundColor(panelActivity.getColor(R.color.achDark));
                            builder.setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.OVERSHOOT);
                            // When the balloon is dismissed, the LocationPermissionCallback set
                            // here is told through its dismiss listener.
                            builder.setAutoDismissDuration(balloonDuration);
                            builder.setOnBalloonDismissListener(new LocationPermissionCallback(infoPanelHelper));
                            com.skydoves.balloon.Balloon tooltipPopup = builder.build();
                            EditText searchInput = panelActivity.searchInput;
                            tooltipPopup.showAlignBottom(searchInput);
                            // The shown flag is written only after showAlignBottom returns; if
                            // anything above throws, the flag stays unset and the balloon is tried
                            // again next time.
                            PrefsHelper.putBoolean(panelActivity, "acBalloonShown", true);
                        }
                    } catch (Exception e) {
                    }
                    // After binding, the stop list is refreshed, drag support is attached and the
                    // distance label is updated, in that order, on the outer activity reference.
                    activity.refreshStopList();
                    try {
                        // Drag-to-reorder works on the stop list of the navigation controller's
                        // owner, cast to this activity type; any failure is printed and the list
                        // simply has no drag support.
                        RouteStopDragCallback dragCall = new RouteStopDragCallback(activity.navigationController);
                        new ItemTouchHelper(dragCall).attachToRecyclerView(((RouteStopMapActivity) activity.navigationController.owner).stopRecycler);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    activity.updateDistanceLabel();
                    // The reset extra is removed before handleStartExtra runs, so a later run of
                    // this step on the same intent does not see it again.
                    if (activity.getIntent().getBooleanExtra(AppConstants.RESET_ROUTE_EXTRA, false)) {
                        activity.getIntent().removeExtra(AppConstants.RESET_ROUTE_EXTRA);
                        activity.handleStartExtra();
                    }
                    // Called last, once views, listeners, map and list are all set up.
                    activity.onRouteReady();
                    return;
                }
            // Step 4: finds the next stop to serve, shows it or a fallback, and may start
            // navigation to it.
            case 4: {
                RouteStopMapActivity activity4 = this.activity;
                int flag = RouteStopMapActivity.INITIAL_STATE;
                try {
                    // findNextStop gets the full stop list and the skipped ids; its result carries
                    // the chosen stop, possibly null, and a blocked flag.
                    NextStopResult result = RouteStopHelper.findNextStop(activity4.stops, activity4.skippedIds);
                    boolean alreadyHandled = result.blocked;
                    RouteStopView routeStopView = (RouteStopView) result.stop;
                    if (routeStopView != null) {
                        routeStopView.getRouteStop().getRsid();
                    }
                    if (routeStopView != null) {
                        routeStopView.getRouteStop().getSequenceNumber();
                    }
                    // With no next stop or a blocked result, an active navigation shows the
                    // skipped-stops banner and an idle screen only schedules a refresh; otherwise
                    // the chosen stop is shown as current.
                    if (routeStopView == null || alreadyHandled) {
                        boolean navigating = activity4.navigating;
                        if (navigating || activity4.navigationActive) {
                            activity4.showSkippedStopsBanner();
                        } else {
                            activity4.postRefresh();
                        }
                    } else {
                        activity4.showCurrentStop(routeStopView);
                    }
                    // The stop list UI is updated in every branch, before any navigation starts.
                    activity4.updateStopListUi();
                    // Navigation starts only for a real, unblocked stop when selectedOption is 1
                    // and the stop differs from the last one navigated to; repeating the same rsid
                    // does nothing more.
                    if (routeStopView != null && !alreadyHandled && RouteStopHelper.selectedOption == 1 && routeStopView.getRouteStop().getRsid() != activity4.lastStopRsid) {
                        long lastRsid = activity4.lastStopRsid;
                        // A lastStopRsid of 0 or below means no earlier stop, so no lookup is made
                        // and previousStopDone stays true; for example, if the stop with
                        // lastStopRsid 42 still has state 0, it becomes false.
                        if (lastRsid > 0) {
                            // The first stop with the previous id decides whether it was still untouched.
                            for (RouteStopView next : activity4.stops) {
                                if (next.getRouteStop().getRsid() == lastRsid) {
                                    if (next.getRouteStop().getState() == 0) {
                                        previousStopDone = false;
                                    }
                                    break;
                                }
                            }
                        }
                        // The new rsid is saved before startNavigation, so a repeated step 4 for
                        // the same stop skips the navigation block.
                        activity4.lastStopRsid = routeStopView.getRouteStop().getRsid();
                        activity4.startNavigation(routeStopView, previousStopDone);
                    }
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
            // Step 5: ends any active navigation and then, if possible, opens the finish dialog.
            case 5: {
                RouteStopMapActivity activity5 = this.activity;
                int flag = RouteStopMapActivity.INITIAL_STATE;
                try {
                    // When navigating, routing and location updates are stopped, the tracker's
                    // pending refresh is removed from its handler and its subscription reference
                    // is cleared before a refresh is posted.
                    if (activity5.navigating || (activity5.navigationActive)) {
                        activity5.locationTracker.stopRouting();
                        activity5.locationTracker.stopLocationUpdates();
                        MapLayerController tracker = activity5.locationTracker;
                        tracker.handler.removeCallbacks(tracker.refreshTask);
                        tracker.locationSubscription = null;
                        activity5.postRefresh();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                // A screen that is not resumed only records refreshPending and shows nothing now.
                if (!activity5.isStateResumed()) {
                    activity5.refreshPending = true;
                    return;
                } else if (!activity5.dataLoading) {
                    activity5.dataLoading = true;
                    AppUtils.runOnUiThreadIfAlive(activity5, new RouteStopMapTask(activity5, 7));
                    return;
                } else {
                    return;
                }
            }
            case 6:
                this.activity.refreshStopList();
                return;
            // Step 7 builds its message from the route's totals, adjusts the dialog window and
            // decides whether to offer the back-to-start option.
            case 7: {
                // Asks the user to confirm finishing the route.
                RouteStopMapActivity activity7 = this.activity;
                int flag = RouteStopMapActivity.INITIAL_STATE;
                try {
                    // A visible location marker is removed before the dialog opens.
                    RouteStopMarkerManager markerManager = activity7.mapController;
                    if (markerManager.locationMarker != null) {
                        markerManager.removeLocationMarker();
                    }
                    activity7.startDateButton.setVisibility(View.GONE);
                    // Without a shape the short fin_des_2 text is used; otherwise finishdesc gets
                    // 15% of duration, at least 60, and 15% of distance. Duration 200 gives 30,
                    // raised to 60; duration 1001 gives 150.15, cut to 150 by the int cast;
                    // distance 10000 gives 1500.
                    String description = !activity7.canNavigate ? activity7.getString(R.string.fin_des_2) : activity7.getString(R.string.finishdesc, AppUtils.formatDuration(activity7, (int) ((((double) activity7.route.getDuration()) * 0.15d) < 60.0d ? 60.0d : activity7.route.getDuration() * 0.15d)), AppUtils.formatDistance(activity7.route.getDistance() * 0.15d));
                    // The restart description always follows on a new line after the chosen text.
                    StringBuilder sb = new StringBuilder(description);
                    int restartRes = R.string.restartdesc;
                    sb.append("\n".concat(activity7.getString(restartRes)));
                    String message = sb.toString();
                    AppCompatDialog dialog = new AppCompatDialog(activity7);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.finishalert);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    // getWindow may return null, so the window is checked before its attributes
                    // are copied and changed.
                    Objects.requireNonNull(window);
                    params.copyFrom(window.getAttributes());
                    // Full window width, content height.
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(params);
                    ((TextView) dialog.findViewById(R.id.finishDescLabel)).setText(message);
                    // Offered unless there is no end location or the user is already near it.
                    boolean showBackToStart = true;
                    // A missing or empty end location turns the option off; a RETURN_TO_START end
                    // keeps it on without any distance check; any other end is checked against the
                    // last known location.
                    if (activity7.route.getEndLocation() != null && !activity7.route.getEndLocation().isEmpty()) {
                        if (RouteEndpoint.fromTag(activity7.route.getEndLocation(), RouteEndpoint.auto()).getType() != RouteEndpoint.Type.RETURN_TO_START) {
                            try {
                                Location location = activity7.getLastKnownLocation();
                                // Being within 100 m of the end point hides the option; a missing
                                // location throws, is caught and hides it as well.
                                if (!(AppUtils.calculateDistanceMeters(location.getLatitude(), location.getLongitude(), activity7.route.getEndLat(), activity7.route.getEndLon()) > 100.0d)) {
                                    showBackToStart = false;
                                }
                            } catch (Exception e) {
                                showBackToStart = false;
                            }
                        }
                    } else {
                        showBackToStart = false;
                    }
                    // When offered, the checkbox starts from the saved backToStart preference;
                    // otherwise it is hidden.
                    CheckBox checkBox = dialog.findViewById(R.id.backToLocationCheckbox);
                    if (showBackToStart) {
                        checkBox.setChecked(PrefsHelper.getBoolean(activity7, "backToStart"));
                    } else {
                        checkBox.setVisibility(View.GONE);
                    }
                    // The confirm listener receives the checkbox, the dialog and the offered flag,
                    // so it can read the box only when it was shown.
                    dialog.findViewById(R.id.confirmButton).setOnClickListener(new DialogClickListener(activity7, checkBox, dialog, showBackToStart));
                    // The cancel button appears only alongside the back-to-start option; without
                    // it the dialog offers confirm alone.
                    if (showBackToStart) {
                        dialog.findViewById(R.id.cancelButton).setOnClickListener(new DismissOnClickListener(dialog, 22));
                    } else {
                        dialog.findViewById(R.id.cancelButton).setVisibility(View.GONE);
                    }
                    dialog.show();
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
            // Step 8: hides the hint animation.
            case 8:
                this.activity.hintAnimation.setVisibility(View.GONE);
                return;
            // Step 9: reads the route's stop count and passes it to RouteStopUpdateTask with mode
            // 2 on the UI thread.
            case 9: {
                RouteStopMapActivity activity9 = this.activity;
                int flag = RouteStopMapActivity.INITIAL_STATE;
                try {
                    // The count query runs on the calling thread; only the UI update is posted.
                    int routeStopCount = activity9.database.getRouteStopsDao().getRouteStopCount(activity9.routeId);
                    AppUtils.runOnUiThreadIfAlive(activity9, new RouteStopUpdateTask(activity9, routeStopCount, 2));
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
            // Step 10: refreshes the stop count label; any exception is dropped without output.
            case 10: {
                RouteStopMapActivity activity10 = this.activity;
                int flag = RouteStopMapActivity.INITIAL_STATE;
                try {
                    activity10.updateStopCountLabel();
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            // Step 11: moves the step 14 reset onto the database thread.
            case 11: {
                RouteStopMapActivity activity11 = this.activity;
                int flag = RouteStopMapActivity.INITIAL_STATE;
                DB.runOnDbThread(new RouteStopMapTask(activity11, 14));
                return;
            }
            // Step 12: the label button is visible exactly when showCompletedStops is true.
            case 12: {
                RouteStopMapActivity activity12 = this.activity;
                activity12.labelButton.setVisibility(activity12.showCompletedStops ? View.VISIBLE : View.GONE);
                return;
            }
            case 13:
                styleMapButtons();
                return;
            // Step 14 does database writes, which is why step 11 posts it to the database thread.
            case 14:
                resetRouteState();
                return;
            // Default step: when the route has no untouched stops and the stop list is not empty,
            // step 5 is posted to the main looper after 500 ms.
            default: {
                RouteStopMapActivity host = this.activity;
                // If untouched stops remain or no stops are loaded, dataLoading is cleared so a
                // later check can try again.
                if (host.database.getRouteStopsDao().getUntouchedCount(host.routeId) != 0 || host.stops.isEmpty()) {
                    host.dataLoading = false;
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new RouteStopMapTask(host, 5), 500);
                return;
            }
        }
    }
}
