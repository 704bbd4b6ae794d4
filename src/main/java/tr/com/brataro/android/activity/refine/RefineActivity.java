/*
 * Hosts a map screen where the user draws shapes over a route's pending stops (those with state 0)
 * to group them into ordered sub-routes, which refineState holds as RouteOverlay entries with a
 * color, stops and a marker. rebuildStopChips redraws a row of colored chips, one per route, and
 * syncs the draw, undo and optimize buttons and the hint with how many pending stops are still
 * unassigned. onCreate wires the views, starts the map and the database load, and enables drawing.
 * restoreSnapshot does nothing until both mapReady and stopsLoaded are true, so it has to be
 * called again once the second flag is set; onMapReady does this after setting mapReady. The
 * static helpers build and select the dropdown entries used for route endpoints.
 */
package tr.com.brataro.android.activity.refine;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.RefineGroupData;
import tr.com.brataro.android.model.RefineSnapshot;
import tr.com.brataro.android.model.RouteEndpoint;
import tr.com.brataro.android.model.SpinnerStop;

import unnamed.TaskRunnable;
import unnamed.SnapshotFiles;
import unnamed.LayoutChangeRelay;
import unnamed.RefineLocationListener;
import unnamed.TaskDispatchRunnable;
import unnamed.RefineActionListener;
import unnamed.RouteLoadTask;
import unnamed.RestoreGroupsListener;
import unnamed.DeferredViewAction;
import unnamed.DismissOnClickListener;
import unnamed.AppConstants;
import unnamed.RefineDialogClickListener2;
import unnamed.ClickDispatcher2;
import unnamed.PrefsHelper;
import unnamed.RouteIdClickListener;
import unnamed.AppUtils;
import unnamed.CallbackDispatcher2;
import unnamed.RouteOverlay;
import unnamed.RouteOverlayManager;
import androidx.appcompat.app.AppCompatDialog;
import unnamed.EdgeToEdgeActivity;
import unnamed.IndexedClickListener;
import unnamed.MapHelper;

public class RefineActivity extends EdgeToEdgeActivity implements OnMapReadyCallback {

    /**
     * Created in onMapReady, so it is null until the map exists.
     */
    public MapHelper routeOverlay;
    public DrawingOverlayView drawingOverlay;
    public DB database;
    public FrameLayout progressContainer;
    public ImageButton drawButton;
    public ImageButton undoButton;
    public ImageButton mapTypeButton;
    public ImageButton centerButton;
    public ImageButton clearButton;
    public ImageButton helpButton;
    public GoogleMap map;
    public LinearLayout routeSummaryBar;
    public LinearLayout stopChipContainer;
    public TextView summaryText;
    /**
     * Owns the drawn routes, their labels, the marker cache and the highlight state. It is created
     * in onCreate before the first rebuildStopChips.
     */
    public RouteOverlayManager refineState;
    /**
     * Mirrors the overlay's drawing state; change it only through setDrawingMode so the overlay,
     * the button style and the hint stay in step.
     */
    public boolean drawingEnabled = false;
    /**
     * Stops of the route being refined; a stop counts as pending when its route-stop state is 0.
     */
    public List<RouteStopView> routeStops = new ArrayList<>();
    /**
     * A single worker runs route loads one at a time; shutdownNow in onDestroy drops queued loads
     * and interrupts the running one.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public String countryCode = "";
    public TextView drawHintText;
    public Button optimizeButton;
    public boolean mapReady = false;
    public boolean stopsLoaded = false;
    /**
     * Index into refineState.routes of the selected chip, or -1 when nothing is selected.
     */
    public int selectedIndex = -1;
    /**
     * Set when rebuildStopChips switched drawing off because every pending stop was assigned, so
     * drawing can be switched back on once stops become unassigned again.
     */
    public boolean wasDrawing = false;
    public RefineSnapshot snapshot;
    /**
     * Makes the snapshot-file part of restoreSnapshot run at most once, even though the route
     * reload part runs on every ready call.
     */
    public boolean snapshotRestored = false;
    public ImageButton deleteStopButton;


    public RouteEndpoint startEndpoint = RouteEndpoint.myLocation();
    public RouteEndpoint endEndpoint = RouteEndpoint.auto();

    public static final int DEFAULT_MODE = 0;

    /**
     * Coordinates closer than 1e-6 degrees count as equal, which is roughly 0.11 m of latitude.
     */
    private static final double COORD_TOLERANCE = 0.000001;

    /**
     * Adds SpinnerStop items from {@code source} to {@code existingStop}, skipping
     * any whose ID matches {@code excludeRsid} or the ID of a stop already in
     * {@code existingStop}.
     */

    public static void addUniqueStops(long excludeRsid, ArrayList<SpinnerStop> existingStop , ArrayList<SpinnerStop> source)
    {
        // Nested scan, O(source × existing). A repeated ID within source is also skipped, because
        // its first copy was already appended to existingStop before the second is checked.
        for (SpinnerStop stop : source) {
            // The excluded ID is dropped even when existingStop does not contain it.
            if (stop.getId() == excludeRsid) continue;
            boolean duplicate = false;
            for (SpinnerStop existing : existingStop) {
                if (existing.getId() == stop.getId()) { duplicate = true; break; }
            }
            if (!duplicate) {
                existingStop.add(stop);
            }
        }
    }






    /**
     * Finds the spinner position matching a saved endpoint. For address-based
     * endpoints, matches a stop with a positive ID and the same coordinates.
     * For other endpoints, matches by tag.
     */

    public static void selectEndpointInSpinner(Spinner spinner , ArrayList<SpinnerStop> stops , RouteEndpoint endpoint)
    {
        // The first matching position wins; when nothing matches, the spinner keeps its current
        // selection.
        for (int i = 0; i < stops.size(); i++) {
            var stop = stops.get(i);
            boolean match = false;
            // Requiring a positive ID skips placeholder entries such as ID 0, whose coordinates
            // may be filled in from GPS.
            if (endpoint.hasAddress()) {
                // For address-based endpoints, match by real ID and coordinates (not tag)
                if (stop.getId() > 0
                        && Math.abs(stop.getLat() - endpoint.getLat()) < COORD_TOLERANCE
                        && Math.abs(stop.getLon() - endpoint.getLon()) < COORD_TOLERANCE) {
                    match = true;
                }
            } else {
                // Tag-based matching for all other endpoints
                if (stop.getTag() != null && stop.getTag().equals(endpoint.toTag())) {
                    match = true;
                }
            }
            if (match) {
                spinner.setSelection(i);
                return;
            }
        }
    }






    /** Converts a database route stop projection to a dropdown item with a sequence prefix. */

    public static SpinnerStop toSpinnerStop(RouteStopView stop) {
        // A stop with sequence 3 named "Depot" is shown as "3) Depot"; its tag is built the same
        // way an address endpoint builds one.
        return new SpinnerStop(
                stop.getRouteStop().getSequenceNumber() + ") " + stop.getStop().getStopName(),
                stop.getStop().getLat(), stop.getStop().getLon(),
                stop.getRouteStop().getRsid(),
                RouteEndpoint.address(stop.getStop().getStopName(),
                        stop.getStop().getLat(), stop.getStop().getLon()).toTag(),
                stop.getRouteStop().getSequenceNumber(),
                stop.getRouteStop().getColor());
    }






    /** Replaces a placeholder (ID 0) with the given GPS position. */

    public static SpinnerStop withLocation(SpinnerStop placeholder, Location location) {
        // Any entry with a nonzero ID is returned as the same instance, unchanged.
        if (placeholder.getId() != 0) return placeholder; // only replace placeholders
        // Only the coordinates change; name, ID, tag, sequence and color are copied over.
        return new SpinnerStop(placeholder.getName(),
                location.getLatitude(), location.getLongitude(),
                placeholder.getId(), placeholder.getTag(), placeholder.getSequence(), placeholder.getColor());
    }














    /**
     * Returns early until the views and refineState exist, then clears the chip container and
     * rebuilds it from refineState.routes, refreshing the button states and the hint text first.
     */
    public final void rebuildStopChips() {
        if (routeSummaryBar == null || stopChipContainer == null || refineState == null) return;

        stopChipContainer.removeAllViews();
        int routeCount = refineState.routes.size();

        // If selected route was deleted, clear selection
        if (selectedIndex >= routeCount) {
            // Happens when the selected route was removed, for example deleting the last route
            // while it was selected.
            clearSelection();
        }

        // Update draw button based on pending stops
        if (stopsLoaded) {
            // With 10 pending stops and 10 assigned, hasPending is false: the draw button dims and
            // drawing switches off with wasDrawing set. If an undo then frees stops, the next call
            // restores drawing.
            int pendingStops = countPendingStops();
            int assignedStops = refineState.getTotalStopCount();
            boolean hasPending = pendingStops > assignedStops;

            drawButton.setAlpha(hasPending ? 1f : 0.4f);
            if (!hasPending && drawingEnabled) {
                // setDrawingMode runs before wasDrawing is set, and the flag is cleared before
                // drawing is re-enabled, so the flag only reflects an automatic switch-off.
                setDrawingMode(false);
                wasDrawing = true;
            } else if (hasPending && wasDrawing) {
                wasDrawing = false;
                setDrawingMode(true);
            }
        }

        // Update undo button and optimize button
        undoButton.setEnabled(routeCount > 0);
        undoButton.setAlpha(routeCount > 0 ? 1f : 0.4f);
        // Optimize is only dimmed when there are no routes and stays clickable, while undo is
        // actually disabled.
        optimizeButton.setAlpha(routeCount > 0 ? 1f : 0.5f);

        // The overlay's stroke takes the color the next drawn route will get.
        drawingOverlay.setDrawColor(refineState.nextRouteColor());
        updateHintText();

        if (routeCount == 0) {
            // The bar's visibility feeds updateMapPadding, which adds bottom padding only while
            // the bar is visible.
            routeSummaryBar.setVisibility(View.GONE);
            return;
        }
        routeSummaryBar.setVisibility(View.VISIBLE);

        // Summary text
        int pendingStops = countPendingStops();
        int assignedStops = refineState.getTotalStopCount();
        // Example: 12 pending and 9 assigned gives 3, which is appended after a middle dot; at 0
        // or below only the hint is shown.
        int remaining = pendingStops - assignedStops;
        boolean isRouteSelected = selectedIndex >= 0;
        String routeLabel = getString(isRouteSelected ? R.string.tap_to_deselect : R.string.routes_hint);
        String summary = isRouteSelected ? routeLabel : (remaining > 0 ? routeLabel + "  \u00B7  " + getString(R.string.stops_remaining, remaining) : routeLabel);
        summaryText.setText(summary);
        // The delete-stop button appears only while a route is selected.
        deleteStopButton.setVisibility(isRouteSelected ? View.VISIBLE : View.GONE);

        float dp = getResources().getDisplayMetrics().density;
        int chipPadH = (int) (6 * dp);
        // Sizes are converted from dp, so on a density of 2.0 an 18 dp radius becomes 36 px.
        int chipRadius = (int) (18 * dp);

        // Children go chip, arrow, chip, and so on, so route i's chip sits at child index 2 × i;
        // moveSelected relies on this order.
        for (int i = 0; i < routeCount; i++) {
            boolean isSelected = (i == selectedIndex);

            if (i > 0) {
                TextView arrow = new TextView(this);
                arrow.setText("\u203A");
                arrow.setTextSize(20);
                arrow.setTextColor(getColor(R.color.divider_color));
                int ap = (int) (4 * dp);
                arrow.setPadding(ap, 0, ap, 0);
                stopChipContainer.addView(arrow);
            }

            LinearLayout chip = new LinearLayout(this);
            chip.setOrientation(LinearLayout.HORIZONTAL);
            chip.setGravity(Gravity.CENTER_VERTICAL);
            chip.setPadding(chipPadH, 0, chipPadH, 0);
            // When any route is selected, every other chip fades to half opacity.
            chip.setAlpha(selectedIndex >= 0 && !isSelected ? 0.5f : 1f);

            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setCornerRadius(chipRadius);
            bg.setColor(((RouteOverlay) refineState.routes.get(i)).color);
            chip.setBackground(bg);

            // Move left (only for selected)
            if (isSelected && i > 0) {
                chip.addView(createIconButton(R.drawable.ic_arrow_back,
                        getString(R.string.move_route_left), new RefineActionListener(this, 1)));
            }


            // Route label
            int stopCount = ((RouteOverlay) refineState.routes.get(i)).stops.size();
            // Labels repeat by modulo: with n labels, route index n reuses the first label.
            String routeName = getString(R.string.route_label, refineState.labels[i % refineState.labels.length]);
            String infoText = routeName + "\n" + getResources().getQuantityString(R.plurals.route_stop_count, stopCount, stopCount);
            SpannableString chipSpannable = new SpannableString(infoText);
            // The span starts one character past the route name, skipping the newline, so only the
            // stop-count line is shown at 80% size.
            chipSpannable.setSpan(new RelativeSizeSpan(0.8f),
                    routeName.length() + 1, chipSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The listener is given this chip's route index.
            View.OnClickListener chipBodyListener = new IndexedClickListener(i, this, 2);
            float chipDp = getResources().getDisplayMetrics().density;
            TextView chipBody = new TextView(this);
            chipBody.setText(chipSpannable);
            chipBody.setTextColor(Color.WHITE);
            chipBody.setTextSize(14);
            chipBody.setTypeface(chipBody.getTypeface(), Typeface.BOLD);
            chipBody.setGravity(Gravity.CENTER);
            int chipBodyPadH = (int) (8 * chipDp);
            int chipBodyPadV = (int) (6 * chipDp);
            chipBody.setMinWidth((int) (40 * chipDp));
            chipBody.setPadding(chipBodyPadH, chipBodyPadV, chipBodyPadH, chipBodyPadV);
            chipBody.setOnClickListener(chipBodyListener);
            chip.addView(chipBody);

            // Move right (only for selected)
            if (isSelected && i < routeCount - 1) {
                chip.addView(createIconButton(R.drawable.ic_arrow_forward,
                        getString(R.string.move_route_right), new RefineActionListener(this, 2)));
            }

            // Delete (only for selected)
            if (isSelected) {
                chip.addView(createIconButton(R.drawable.ic_delete,
                        getString(R.string.delete), new RefineActionListener(this, 3)));
            }

            stopChipContainer.addView(chip);
        }
    }

    /**
     * Builds a 44 dp square icon tinted white, with 10 dp horizontal and 8 dp vertical padding,
     * for use inside a selected chip.
     */
    public final ImageView createIconButton(int iconRes, String desc, View.OnClickListener listener) {
        float dp = getResources().getDisplayMetrics().density;

        ImageView btn = new ImageView(this);
        btn.setImageResource(iconRes);
        btn.setColorFilter(Color.WHITE);
        btn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = (int) (10 * dp);
        int padV = (int) (8 * dp);
        btn.setPadding(pad, padV, pad, padV);
        btn.setContentDescription(desc);
        btn.setOnClickListener(listener);
        btn.setLayoutParams(new LinearLayout.LayoutParams((int) (44 * dp), (int) (44 * dp)));
        return btn;
    }

    /**
     * Resets the field and the map highlight together so they cannot disagree.
     */
    public final void clearSelection() {
        selectedIndex = -1;
        refineState.highlightRoute(-1);
    }

    /**
     * Swaps the selected route with its neighbor (direction is added to the index), refreshes
     * markers from the lower of the two indices, then animates each of the two markers between its
     * own position and the other's.
     */
    public final void moveSelected(int direction) {
        ArrayList routes = refineState.routes;
        int target = selectedIndex + direction;
        if (selectedIndex >= 0 && selectedIndex < routes.size() && target >= 0 && target < routes.size()) {
            Collections.swap(routes, selectedIndex, target);
            refineState.refreshMarkers(Math.min(selectedIndex, target));
            RouteOverlay moved = (RouteOverlay) routes.get(selectedIndex);
            RouteOverlay other = (RouteOverlay) routes.get(target);
            // Swap the positions of the two routes' markers
            Marker movedMarker = moved.marker;
            if (movedMarker != null) {
                Marker otherMarker = other.marker;
                if (otherMarker != null) {
                    LatLng movedPosition = movedMarker.getPosition();
                    LatLng otherPosition = otherMarker.getPosition();
                    RouteOverlayManager.animateMarker(moved.marker, otherPosition, movedPosition);
                    RouteOverlayManager.animateMarker(otherMarker, movedPosition, otherPosition);
                }
            }
        }
        // The selection follows the moved route to its new index before the chips are rebuilt.
        selectedIndex += direction;
        refineState.highlightRoute(selectedIndex);
        rebuildStopChips();

        // Scale pulse on the moved chip
        int chipViewIndex = selectedIndex * 2; // account for arrow separators
        if (selectedIndex >= 0) {
            View movedChip = stopChipContainer.getChildAt(chipViewIndex);
            if (movedChip != null) {
                movedChip.post(new DeferredViewAction(0, movedChip));
                // The chip is enlarged to 125% and animates back to normal size over 350 ms.
                movedChip.setScaleX(1.25f);
                movedChip.setScaleY(1.25f);
                movedChip.animate().scaleX(1f).scaleY(1f).setDuration(350).start();
            }
        }
    }

    /**
     * Switches the overlay between drawing and panning, and styles the button as a white icon on
     * an orange pill when on or a plain icon on a translucent circle when off.
     */
    public final void setDrawingMode(boolean enabled) {
        drawingEnabled = enabled;
        drawingOverlay.setDrawingEnabled(enabled);
        if (enabled) {
            drawButton.setBackgroundResource(R.drawable.bg_pill_orange_accent);
            drawButton.setColorFilter(Color.WHITE);
        } else {
            drawButton.setBackgroundResource(R.drawable.bg_circle_translucent);
            drawButton.setColorFilter(null);
        }
        updateHintText();
    }

    /**
     * Rescans routeStops on every call; rebuildStopChips calls it up to twice per rebuild.
     */
    public final int countPendingStops() {
        int pending = 0;
        for (RouteStopView stop : routeStops) {
            if (stop.getRouteStop().getState() == 0) pending++;
        }
        return pending;
    }

    public final void showSnackbar(String message) {
        try {
            // The snackbar is attached to the drawing overlay and lasts the long duration.
            Snackbar snackbar = Snackbar.make(drawingOverlay, message, Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

            View anchor = optimizeButton;
            // The snackbar sits above the optimize button.
            if (anchor != null) {
                // Anchoring keeps the snackbar above the optimize button instead of covering it.
                snackbar.setAnchorView(anchor);
            }

            snackbarLayout.setBackgroundTintList(ColorStateList.valueOf(0xFF323232));
            int textColor = getColor(R.color.md_theme_inverseOnSurface);
            ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView().setTextColor(textColor);

            snackbar.show();
        } catch (Exception e) {
            // Any failure while building or styling the snackbar, such as a child view that is not
            // the expected layout, falls back to a toast with the same message.
            AppUtils.showToastInfo(this, message);
        }
    }

    public final void confirmExit() {
        // Without drawn routes nothing is lost, so the screen closes at once; otherwise a yes/no
        // dialog asks first, and "no" only dismisses it.
        if (refineState == null || refineState.routes.size() == 0) {
            finish();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.route_info_lost);
        builder.setPositiveButton(R.string.yes, new RefineDialogClickListener2(this,0));
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    @Override
    public final void onDestroy() {
        // Stopping the worker before the superclass call prevents further route loads from being
        // accepted once teardown begins.
        executor.shutdownNow();
        super.onDestroy();
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Views are looked up first because the listeners, setDrawingMode and rebuildStopChips
        // below all dereference them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refine);

        // Wire toolbar buttons
        centerButton = findViewById(R.id.btn_center);
        mapTypeButton = findViewById(R.id.btn_add_route);
        drawButton = findViewById(R.id.btn_draw);
        undoButton = findViewById(R.id.btn_undo);
        clearButton = findViewById(R.id.btn_clear);
        helpButton = findViewById(R.id.btn_help);
        drawingOverlay = findViewById(R.id.drawing_overlay);
        progressContainer = findViewById(R.id.progress_container);
        optimizeButton = findViewById(R.id.btn_optimize);
        routeSummaryBar = findViewById(R.id.route_summary_bar);
        stopChipContainer = findViewById(R.id.stop_chip_container);
        // The summary bar reports layout changes to this activity through a relay.
        routeSummaryBar.addOnLayoutChangeListener(new LayoutChangeRelay(3, this));
        summaryText = findViewById(R.id.summary_text);
        drawHintText = findViewById(R.id.draw_hint_text);
        deleteStopButton = findViewById(R.id.btn_delete_stop);

        centerButton.setOnClickListener(new RefineActionListener(this, 5));

        mapTypeButton.setOnClickListener(new RefineActionListener(this, 6));

        drawButton.setOnClickListener(new RefineActionListener(this, 7));

        undoButton.setOnClickListener(new RefineActionListener(this, 8));

        clearButton.setOnClickListener(new RefineActionListener(this, 9));

        deleteStopButton.setOnClickListener(new RefineActionListener(this, 10));

        helpButton.setOnClickListener(new RefineActionListener(this, 11));

        // Handle back button/gesture
        getOnBackPressedDispatcher().addCallback(this, new ClickDispatcher2(this, 13));

        // Sync drawing overlay
        drawingOverlay.setOnDrawingCompleteListener(new RefineLocationListener(this));

        drawingOverlay.setOnEdgeScrollListener(new RefineLocationListener(this));

        // Optimize button
        optimizeButton.setOnClickListener(new RefineActionListener(this, 0));

        // Must exist before rebuildStopChips and updateHintText, which skip their work while it is
        // null.
        refineState = new RouteOverlayManager(this);

        // Try to get DB instance
        try {
            // A failed lookup is ignored and leaves database null.
            if (database == null) {
                database = DB.getDatabase(this);
            }
        } catch (Exception ignored) { }

        // Read before the map is requested, because onMapReady passes it to MapHelper.
        countryCode = PrefsHelper.getString2(this, "country_code", "");

        // Set up the map
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.maps);
        if (mapFragment != null) {
            // onMapReady runs once the fragment's map exists.
            mapFragment.getMapAsync(this);
            // The drawing overlay is pointed at the map fragment's view.
            drawingOverlay.setTargetView(findViewById(R.id.maps));
        }

        // Load route stops from database
        DB.runOnDbThread(new RouteLoadTask(this, 0));

        // Drawing starts on, and the first rebuild hides the summary bar because no routes exist
        // yet.
        setDrawingMode(true);
        rebuildStopChips();

        if (!PrefsHelper.getBooleanWithDefault(this, "refine_intro_shown", false)) {
            // The flag is stored before the dialog opens, so the intro is not repeated even if the
            // dialog fails.
            PrefsHelper.putBoolean(this, "refine_intro_shown", true);
            showHelpDialog();
        }
    }

    /**
     * Shows a full-width, untitled dialog with six help steps, the last one naming the optimize
     * action. Any exception, including a missing window, is printed and the dialog is skipped.
     */
    public final void showHelpDialog() {

        try {

            final AppCompatDialog d = new AppCompatDialog(this);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.refine_help_dialog);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(Objects.requireNonNull(d.getWindow()).getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            d.getWindow().setAttributes(lp);


            LinearLayout container = d.findViewById(R.id.help_steps_container);
            String[] stepTexts = {
                    getString(R.string.refine_help_step1),
                    getString(R.string.refine_help_step2),
                    getString(R.string.refine_help_step3),
                    getString(R.string.refine_help_step4),
                    getString(R.string.refine_help_step5),
                    getString(R.string.help_action_hint, getString(R.string.optimize))
            };

            for (String stepText : stepTexts) {
                // Each step is inflated against the container without attaching, then added
                // explicitly.
                View stepView = getLayoutInflater().inflate(R.layout.help_step_item, container, false);
                TextView text = stepView.findViewById(R.id.help_step_text);
                text.setText(stepText);
                container.addView(stepView);
            }

            d.findViewById(R.id.dontShowAnymore).setOnClickListener(new RefineActionListener(this, 4));
            View ok = d.findViewById(R.id.button_ok);


            ok.setOnClickListener(new DismissOnClickListener(d, 16));

            d.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The text follows the current mode; the hint shows only while no route has been drawn.
     */
    public final void updateHintText() {
        if (drawHintText == null) return;
        boolean hasRoutes = refineState != null && !(refineState.routes.size() == 0);
        drawHintText.setText(drawingEnabled ? R.string.draw_mode_hint
                : R.string.pan_mode_hint);
        drawHintText.setVisibility(hasRoutes ? View.GONE : View.VISIBLE);
    }

    // ── Snapshot restore ──

    public final void restoreSnapshot() {
        if (!mapReady || !stopsLoaded) return;

        // Load existing routes on the background executor
        try {
            if (map == null) {
                // Without a map nothing can be drawn, so the progress view is hidden and the
                // reload is skipped.
                progressContainer.setVisibility(View.GONE);
            } else {
                // The caches are cleared before the reload so entries from an earlier load do not
                // survive.
                refineState.cache.clear();
                refineState.markersById.clear();
                List<RouteStopView> stops = routeStops;
                TaskRunnable onLoaded = new TaskRunnable(8, refineState);
                executor.execute(new TaskDispatchRunnable(refineState, stops, onLoaded, 17));
            }
        } catch (Exception e) {
            progressContainer.setVisibility(View.GONE);
            e.printStackTrace();
        }

        if (snapshotRestored) return;
        snapshotRestored = true;

        // The snapshot file is keyed by the route ID from the intent, which defaults to 0.
        long routeId = getIntent().getLongExtra("routeID", 0L);
        File snapshotFile = SnapshotFiles.fileFor(this, routeId);
        RefineSnapshot loaded = null;
        if (snapshotFile.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(snapshotFile), StandardCharsets.UTF_8)) {
                RefineSnapshot s = new Gson().fromJson(reader, TypeToken.get(RefineSnapshot.class).getType());
                if (s != null && s.groups != null
                        && System.currentTimeMillis() - s.savedAt <= 2 * 60 * 60 * 1000L) {
                    loaded = s;
                } else {
                    snapshotFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                snapshotFile.delete();
            }
        }

        if (loaded != null) {
            RefineSnapshot snapshot = loaded;
            // Pre-compute: match each snapshot polygon to pending DB stops via point-in-polygon
            // Also exclude stops already matched by an earlier group
            ArrayList<RefineGroupData> matchedGroups = new ArrayList<>();
            ArrayList<List<Long>> matchedStopIds = new ArrayList<>();
            Set<Long> globalAssigned = new HashSet<>();

            // Groups are matched greedily in saved order: a stop inside two polygons goes only to
            // the earlier group, because globalAssigned is checked first.
            for (RefineGroupData group : snapshot.groups) {
                List<LatLng> polygon = group.toLatLngs();
                ArrayList<Long> stopIds = new ArrayList<>();
                // A polygon with fewer than three vertices encloses no area, so its group gets no
                // stops.
                if (polygon != null && polygon.size() >= 3) {
                    for (RouteStopView stop : routeStops) {
                        // Only pending stops (state 0) can be matched.
                        if (stop.getRouteStop().getState() != 0) continue;
                        long rsid = stop.getRouteStop().getRsid();
                        if (globalAssigned.contains(rsid)) continue;
                        double lat = stop.getStop().getLat();
                        double lon = stop.getStop().getLon();
                        // Ray casting: toggle on each polygon edge crossed
                        boolean inside = false;
                        // Ray casting treats latitude as y and longitude as x, with j trailing k
                        // so the last edge closes back to the first vertex. For a stop at (1, 1)
                        // inside the square with corners (0,0), (0,2), (2,2), (2,0), only the edge
                        // at longitude 2 lies to its right, giving one toggle, so the stop is
                        // inside.
                        for (int k = 0, j = polygon.size() - 1; k < polygon.size(); j = k++) {
                            LatLng vertex = polygon.get(k);
                            LatLng prev = polygon.get(j);
                            // The straddle test means the two latitudes differ, so the division
                            // below never divides by zero.
                            if ((vertex.latitude > lat) != (prev.latitude > lat)
                                    && lon < (lat - vertex.latitude) * (prev.longitude - vertex.longitude)
                                    / (prev.latitude - vertex.latitude) + vertex.longitude) {
                                inside = !inside;
                            }
                        }
                        if (inside) {
                            stopIds.add(rsid);
                        }
                    }
                }
                // Groups that enclose no stops are dropped; matchedGroups and matchedStopIds stay
                // parallel by index.
                if (!stopIds.isEmpty()) {
                    globalAssigned.addAll(stopIds);
                    matchedGroups.add(group);
                    matchedStopIds.add(stopIds);
                }
            }

            if (matchedGroups.isEmpty()) {
                // No groups matched — delete stale snapshot
                try { SnapshotFiles.fileFor(this, routeId).delete(); } catch (Exception ex) { ex.printStackTrace(); }
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle(R.string.pending_optimization);
                // "Yes" gets the matched groups, their stop IDs and the snapshot; "No" gets the
                // route ID.
                alert.setPositiveButton(R.string.yes, new RestoreGroupsListener(this, matchedGroups, matchedStopIds, snapshot));
                alert.setNegativeButton(R.string.no, new RouteIdClickListener(this, routeId, 1));
                alert.show();
            }
        }
    }

    /**
     * Bottom padding equals the summary bar's height only while the bar is visible, and the right
     * side always gets 64 dp. The method returns early until both the map and the bar exist.
     */
    public final void updateMapPadding() {
        if (map == null || routeSummaryBar == null) return;
        int bottom = routeSummaryBar.getVisibility() == View.VISIBLE
                ? routeSummaryBar.getHeight() : 0;
        int right = (int) (64 * getResources().getDisplayMetrics().density);
        map.setPadding(0, 0, right, bottom);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(AppConstants.COMPASS_ENABLED);
        map.setBuildingsEnabled(AppConstants.BUILDINGS_ENABLED);

        // Set up route overlay
        routeOverlay = new MapHelper(this, map, AppConstants.httpClient, countryCode, 5);

        // Either fine or coarse permission is enough to turn on the location layer, and its
        // built-in button is hidden in both cases.
        boolean hasLocationPermission =
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;

        if (hasLocationPermission) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
        }

        // Applies padding now in case the summary bar was laid out before the map existed.
        updateMapPadding();
        googleMap.setOnMapClickListener(new CallbackDispatcher2(17, this, googleMap));

        googleMap.setOnMapLongClickListener(new RefineLocationListener(this));

        // Must be set before restoreSnapshot, which returns early while it is false.
        mapReady = true;
        restoreSnapshot();
    }

}
