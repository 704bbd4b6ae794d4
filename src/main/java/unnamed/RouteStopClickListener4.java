/*
 * Runs one of many map-screen actions when a view is clicked, with the action chosen by the
 * integer fixed at construction. Each action works through the holder's activity, reading and
 * changing its public view fields, flags, stop lists and bottom sheet state. Several actions build
 * a dialog or popup and attach further listeners to its buttons, among them new instances of this
 * class with ids 22 and 25 to 29, so one dialog's help and payment links come back through this
 * switch. The holder and id never change after construction, so each instance always runs the same
 * branch.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;

/**
 * One listener class serves many buttons: the action id picks the branch of onClick, and the
 * holder gives access to the activity and its widgets.
 */
public final class RouteStopClickListener4 implements View.OnClickListener {
    /**
     * Selects the branch run by onClick; 0 to 28 have their own cases and any other value falls to
     * the default branch.
     */
    public final int actionId;
    /**
     * Shared with every listener and task created below, so they all act on the same activity
     * state.
     */
    public final MapHolder host;
    public RouteStopClickListener4(MapHolder holder, int action) {
        actionId = action;
        host = holder;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        MapHolder host = this.host;
        // Each case reads host.activity when it runs, not at construction, so it acts on whatever
        // the activity fields hold at click time.
        switch (actionId) {
            case 0:
                // Action 2 is passed to the task that the settings dialog is given.
                AppUtils.showSettingsDialog(host.activity, new RouteStopTask2(host, 2));
                break;
            case 1: {
                RouteStopMapActivity activity = host.activity;
                try {
                    // Any exception from launching the voice intent, such as no installed app that
                    // can handle it, shows the speech-not-supported toast instead.
                    activity.launchers.launcher8.launch(AppUtils.createVoiceIntent(activity, false));
                } catch (Exception e) {
                    AppUtils.showErrorToast(activity, R.string.speech_not_supported);
                }
                break;
            }
            case 2:
                host.activity.menuActions.startSequenceEditing();
                break;
            case 3: {
                RouteStopMapActivity activity = host.activity;
                AppCompatDialog dialog = new AppCompatDialog(activity);
                // The feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_select_location);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                DialogUtils.applyLayout(dialog, layoutParams);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
                // content. They are set on the same params object that is passed to
                // applyLayoutAndFind next.
                layoutParams.width = -1;
                layoutParams.height = -2;
                TextView messageText = (TextView) DialogUtils.applyLayoutAndFind(dialog, layoutParams, R.id.tvMessage);
                CheckBox checkBox = dialog.findViewById(R.id.chkBox);
                // Reset on every opening; it becomes true below only when the hint is shown and
                // the user is subscribed, matching the pre-checked box.
                activity.locationDenied = false;
                // Default two-part message; the hint branch replaces it with only the first part.
                messageText.setText(activity.getString(R.string.tracker_running) + "\n\n" + activity.getString(R.string.route_map_after_location));
                if (activity.showNavigationHint) {
                    messageText.setText(activity.getString(R.string.tracker_running));
                    checkBox.setText(activity.getString(R.string.i_understand));
                    checkBox.setTextSize(16.0f);
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceDrawables.getDrawable2(activity, R.drawable.ic_warning_outline), null);
                    checkBox.setCompoundDrawablePadding(AppUtils.dpToPx(10));
                    checkBox.setVisibility(View.VISIBLE);
                    if (activity.isSubscribed) {
                        checkBox.setChecked(true);
                        activity.locationDenied = true;
                    }
                    // The check box gets its own listener with action 11 and a reference to
                    // itself.
                    checkBox.setOnClickListener(new CheckBoxClickListener(11, host, checkBox));
                }
                Button actionButton = dialog.findViewById(R.id.btnAction);
                actionButton.setText(R.string.turn_on);
                // The turn-on button and the cancel button each get a listener with the dialog, so
                // either one can act on it.
                actionButton.setOnClickListener(new RouteMapMenuListener(host, dialog, 0));
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissOnClickListener(dialog, 0));
                dialog.show();
                break;
            }
            case 4: {
                RouteStopMapActivity activity = host.activity;
                // Sheet state 3 is treated as the open state here; 4 is the state this action
                // closes to.
                if (activity.sheetBehavior.getState() == 3) {
                    // The skipped-stop jump applies only when some stops are completed but not
                    // all, e.g. 10 stops with 3 completed.
                    if (activity.completedCount > 0 && activity.stops.size() > activity.completedCount) {
                        if (!activity.showSkipped) {
                            // With 10 stops and 3 completed this scrolls to index 7. The early
                            // return keeps the sheet open, so the next click takes the branch
                            // below, clears the flag and closes the sheet.
                            activity.scrollToStop(activity.stops.size() - activity.completedCount);
                            activity.showSkipped = true;
                            return;
                        }
                        activity.showSkipped = false;
                    }
                    activity.sheetBehavior.setState(4);
                } else {
                    // Opening always scrolls to the first stop, whatever showSkipped holds.
                    activity.sheetBehavior.setState(3);
                    activity.scrollToStop(0);
                }
                break;
            }
            case 5:
                // Switches between states 6 and 4; any other state, 3 included, goes to 6.
                if (host.activity.sheetBehavior.getState() == 6) {
                    host.activity.sheetBehavior.setState(4);
                } else {
                    host.activity.sheetBehavior.setState(6);
                }
                break;
            case 6: {
                RouteStopMapActivity activity = host.activity;
                try {
                    // The sheet header is passed as parent only for layout params; false keeps the
                    // inflated view detached until the popup shows it.
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_optimize_menu, activity.sheetHeaderLayout, false);
                    View checkWrongStopsView = popupView.findViewById(R.id.btn_check_wrong_stops);
                    View turnOnAutomaticCheckView = popupView.findViewById(R.id.btn_turnon_automatic_check);
                    View highlightMarkersView = popupView.findViewById(R.id.btn_highlight_markers);
                    View addNoteView = popupView.findViewById(R.id.btn_add_note);
                    // Passing focusable true together with outside-touchable lets a tap outside close the
                    // popup.
                    PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popup.setOutsideTouchable(true);
                    popup.setElevation(6);
                    // The button's arrow is switched to point up while the popup is open; the
                    // dismiss listener receives the holder.
                    activity.optimizeHintButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                    popup.setOnDismissListener(new PopupDismissListener(host));
                    // The four menu items share one listener class, told apart by index 0 to 3,
                    // and each holds the popup.
                    checkWrongStopsView.setOnClickListener(new PopupItemClickListener(host, popup, 0));
                    turnOnAutomaticCheckView.setOnClickListener(new PopupItemClickListener(host, popup, 1));
                    highlightMarkersView.setOnClickListener(new PopupItemClickListener(host, popup, 2));
                    addNoteView.setOnClickListener(new PopupItemClickListener(host, popup, 3));
                    // Both specs are UNSPECIFIED, so the popup reports its natural
                    // height before it is shown. The y position below needs that height.
                    popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int margin = AppUtils.dpToPx(10);
                    int[] location = new int[2];
                    activity.optimizeHintButton.getLocationOnScreen(location);
                    // Places the popup above the button with a 10 dp gap. Example: button top at
                    // y=1500 px, popup height 400 px, margin 30 px gives y=1070.
                    int y = location[1] - popupView.getMeasuredHeight() - margin;
                    // Gravity 0 makes x and y plain screen coordinates, taken from the button's
                    // left edge and the computed top.
                    popup.showAtLocation(activity.sheetHeaderLayout, 0, location[0], y);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 7:
                host.activity.autocompleteHandler.showPanel(true);
                break;
            case 8:
                host.activity.locationTracker.toggleRouting();
                break;
            case 9: {
                RouteStopMapActivity activity = host.activity;
                // A visible panel is only hidden; otherwise the search text is cleared, so a click
                // with the panel open and text entered leaves the text in place.
                if (activity.searchPanel.getVisibility() == View.VISIBLE) {
                    activity.autocompleteHandler.showPanel(false);
                } else {
                    activity.searchInput.setText("");
                }
                // The rest of the reset runs only once the search text is empty, which always
                // holds when the else branch above has just cleared it.
                if (activity.searchInput.getText().length() == 0) {
                    AppUtils.hideKeyboardForView(activity, activity.searchInput);
                    activity.searchCloseButton.setVisibility(View.GONE);
                    activity.expandButton.setVisibility(View.VISIBLE);
                    if (activity.showCompletedStops) {
                        activity.updateAddressHint();
                    }
                    activity.showLabelButton(false);
                    activity.suggestionRecycler.setAdapter(null);
                    // Dropping the adapter and the pending addresses empties the suggestion list.
                    activity.pendingAddresses.clear();
                }
                // Focus is cleared on every path, even when the text stays.
                activity.searchInput.clearFocus();
                break;
            }
            case 10: {
                RouteStopMapActivity activity = host.activity;
                // Only the first stop's state decides whether the route counts as started; state 0
                // means not started.
                if (activity.stops.isEmpty()) {
                    AppUtils.showErrorToast(activity, R.string.route_empty);
                } else if (((RouteStopView) activity.stops.get(0)).getRouteStop().getState() == 0) {
                    // One task instance is shared: it is run directly, or by the dialog's action
                    // button, by its cancel listener, or after an error.
                    RouteStopTask2 onStartAction = new RouteStopTask2(host, 1);
                    // With no start date shown, or with the hide-dialog preference set, the route
                    // starts at once with no features dialog.
                    if (activity.startDateButton.getText().toString().isEmpty()) {
                        onStartAction.run();
                    } else if (PrefsHelper.getBooleanWithDefault(activity, "hideStartRouteFeaturesDialog", false)) {
                        onStartAction.run();
                    } else {
                        try {
                            AppCompatDialog dialog = new AppCompatDialog(activity);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_start_route);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            Window window = dialog.getWindow();
                            // Fails fast with an exception when the dialog has no window; the
                            // catch below then starts the route anyway.
                            Objects.requireNonNull(window);
                            // Copies the window's current attributes first, so only width and
                            // height change when they are written back.
                            lp.copyFrom(window.getAttributes());
                            lp.width = -1;
                            lp.height = -2;
                            dialog.getWindow().setAttributes(lp);
                            View premiumLink = dialog.findViewById(R.id.premiumLink);
                            // Non-subscribers see the premium link, which uses action 25 to open
                            // the payment dialog.
                            premiumLink.setVisibility(activity.isSubscribed ? View.GONE : View.VISIBLE);
                            premiumLink.setOnClickListener(new RouteStopClickListener4(host, 25));
                            CheckBox chkAutoMark = dialog.findViewById(R.id.chkBox);
                            CheckBox chkFloatingBtn = dialog.findViewById(R.id.chkFloatingButton);
                            // The floating-button box starts from the saved preference, which
                            // defaults to true.
                            chkFloatingBtn.setChecked(PrefsHelper.getBooleanWithDefault(activity, "navigationFloatingButton", true));
                            // Both option buttons get the auto-mark check box and the dialog, told
                            // apart by index 0 and 1.
                            dialog.findViewById(R.id.btnRouteNavigationFeatures).setOnClickListener(new DialogOptionListener(host, chkAutoMark, dialog, 0));
                            dialog.findViewById(R.id.btnReceivePayment).setOnClickListener(new DialogOptionListener(host, chkAutoMark, dialog, 1));
                            dialog.findViewById(R.id.btnWhatIsNavigation).setOnClickListener(new RouteStopClickListener4(host, 26));
                            dialog.findViewById(R.id.btnAutoCheckHelp).setOnClickListener(new RouteStopClickListener4(host, 27));
                            dialog.findViewById(R.id.btnWhatIsTrackLocation).setOnClickListener(new RouteStopClickListener4(host, 28));
                            dialog.findViewById(R.id.btnWhatIsReceivePayment).setOnClickListener(new RouteStopClickListener4(host, 29));
                            // The action button gets both check boxes and the start task, so it
                            // can read the user's choices before starting.
                            dialog.findViewById(R.id.btnAction).setOnClickListener(new ActionClickListener4(host, chkAutoMark, dialog, chkFloatingBtn, onStartAction));
                            dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissOnClickListener(dialog, 2));
                            // Cancelling the dialog, e.g. with back or an outside tap, is also
                            // handed the start task.
                            dialog.setOnCancelListener(new DialogCancelListener2(4, onStartAction));
                            dialog.show();
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception ignored) {
                            }
                            // Any failure while building the dialog still starts the route, so the
                            // user is never left with no response.
                            onStartAction.run();
                        }
                    }
                } else {
                    AppUtils.showToastInfo(activity, activity.getString(R.string.route_already_started));
                }
                break;
            }
            case 11: {
                RouteStopMapActivity activity = host.activity;
                try {
                    // navigationActive is read only after toggleRouting has run, and an exception
                    // in either call is printed and ignored.
                    if (activity.navigating) {
                        activity.locationTracker.toggleRouting();
                    }
                    if (activity.navigationActive) {
                        activity.locationTracker.showSettingsDialog();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 12: {
                RouteStopMapActivity activity = host.activity;
                // Opens a dialog seeded with the current search query; its callback carries action
                // 16 and the holder.
                AppUtils.showStyledDialog(activity, activity.searchQuery, new ActionCallback(16, host));
                break;
            }
            case 13: {
                RouteStopMapActivity activity = host.activity;
                // A visible address input means the stop filter view from action 14 is open; this
                // branch closes or clears it.
                if (activity.addressInput.getVisibility() == View.VISIBLE) {
                    // With no query and no typed text, the filter view is closed and the normal
                    // map controls come back.
                    if (activity.searchQuery == null && activity.addressInput.getText().toString().isEmpty()) {
                        activity.toolbar.setVisibility(View.VISIBLE);
                        activity.stopDetailLayout.setVisibility(View.GONE);
                        activity.nextStopButton.setVisibility(View.VISIBLE);
                        activity.navigationLayout.setVisibility(View.VISIBLE);
                        activity.unfilteredStops = null;
                        // Stops are reloaded and the task queued only when a filter was applied;
                        // closing an unfiltered view skips the reload.
                        if (activity.filterActive) {
                            activity.filterActive = false;
                            activity.loadStops();
                            AppUtils.runOnUiThreadIfAlive(activity, new RouteStopMapTask(activity, 6));
                        }
                    } else {
                        // With a query or typed text, the first click only clears them and the
                        // filter button's tint; the view stays open until a later click finds both
                        // empty.
                        activity.searchQuery = null;
                        host.filterButton.clearColorFilter();
                        activity.addressInput.setText("");
                    }
                } else {
                    activity = host.activity;
                    activity.toolbar.setVisibility(View.VISIBLE);
                    activity.stopDetailLayout.setVisibility(View.GONE);
                    activity.nextStopButton.setVisibility(View.VISIBLE);
                    activity.navigationLayout.setVisibility(View.VISIBLE);
                    // Outside the filter view, sequence mode is left first; only when it is off
                    // does an expanded sheet get collapsed.
                    if (activity.sequenceMode) {
                        activity.setSequenceMode(false);
                        if (activity.optionsMenu != null) {
                            // The sequence-mode info item hidden by action 15 is shown again; the
                            // menu may not exist yet, hence the null check.
                            activity.optionsMenu.findItem(R.id.action_sequence_mode_info).setVisible(true);
                        }
                        AppUtils.showWarningFromRes(activity, R.string.sequence_mode_closed);
                    } else if (activity.sheetExpanded) {
                        activity.collapseMapPanel();
                        AppUtils.showToastInfo(activity, activity.getString(R.string.route_stop_detail_close));
                    }
                }
                break;
            }
            case 14: {
                RouteStopMapActivity activity = host.activity;
                // Needs at least two stops; a route with one stop also gets the empty-route error.
                if (activity.stops.size() <= 1) {
                    AppUtils.showErrorToast(activity, R.string.route_empty);
                } else {
                    if (activity.searchPanel.getVisibility() == View.VISIBLE) {
                        activity.autocompleteHandler.showPanel(false);
                    }
                    // Reverses what action 13 restores: the toolbar, next-stop button and
                    // navigation area are hidden and the detail layout shown.
                    activity.toolbar.setVisibility(View.GONE);
                    activity.stopDetailLayout.setVisibility(View.VISIBLE);
                    activity.stopDetailLayout.setBackgroundColor(activity.getColor(R.color.opaqueColor));
                    activity.nextStopButton.setVisibility(View.GONE);
                    activity.navigationLayout.setVisibility(View.GONE);
                    // Sets sheet state 3 before the address input takes focus.
                    activity.sheetBehavior.setState(3);
                    activity.addressInput.setVisibility(View.VISIBLE);
                    activity.timeLabel.setVisibility(View.GONE);
                    activity.addressInput.requestFocus();
                    host.filterButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 15: {
                RouteStopMapActivity activity = host.activity;
                // Entering sequence mode collapses the map panel and calls setMode(false) on the
                // holder; action 13 later leaves the mode.
                activity.setSequenceMode(true);
                activity.collapseMapPanel();
                host.setMode(false);
                if (activity.optionsMenu != null) {
                    activity.optionsMenu.findItem(R.id.action_sequence_mode_info).setVisible(false);
                }
                AppUtils.showWarningFromRes(activity, R.string.sequence_mode_opened);
                break;
            }
            case 16: {
                RouteStopMapActivity activity = host.activity;
                // The credit check is skipped in debug builds, where an empty balance still
                // reaches the stop-limit check.
                if (PrefsHelper.getInt(activity, "credit_amount") <= 0 && !AppConstants.isDebugBuild) {
                    AppUtils.showLocationPrompt(activity);
                } else if (activity.route.getRouteStopCount() >= 300) {
                    AppUtils.showErrorMessage(activity, activity.getString(R.string.route_stop_limit, new Object[]{300}));
                } else {
                    AppCompatDialog dialog = new AppCompatDialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_save_route_stop);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    DialogUtils.applyLayout(dialog, layoutParams);
                    layoutParams.width = -1;
                    layoutParams.height = -2;
                    TextView optimizeRouteButton = (TextView) DialogUtils.applyLayoutAndFind(dialog, layoutParams, R.id.btnOptimizeRoute);
                    TextView najaxRouteButton = dialog.findViewById(R.id.btnNajaxRoute);
                    TextView navigateRouteButton = dialog.findViewById(R.id.btnNavigateRoute);
                    TextView exportRouteButton = dialog.findViewById(R.id.btnExportRoute);
                    TextView shareStopListButton = dialog.findViewById(R.id.btnShareStopList);
                    TextView saveToFileButton = dialog.findViewById(R.id.btnSaveToFile);
                    dialog.findViewById(R.id.btnReportStops).setOnClickListener(new RouteMapMenuListener(host, dialog, 1));
                    // The list-format label text is built from the resource string plus a fixed
                    // suffix naming the file formats.
                    saveToFileButton.setText(activity.getString(R.string.format_list) + " (Excel, KML, CSV, GPX)");
                    saveToFileButton.setOnClickListener(new RouteMapMenuListener(host, dialog, 2));
                    // The seven menu buttons share one listener class with indexes 1 to 7; index 0
                    // is used by the location dialog of action 3.
                    optimizeRouteButton.setOnClickListener(new RouteMapMenuListener(host, dialog, 3));
                    najaxRouteButton.setOnClickListener(new RouteMapMenuListener(host, dialog, 4));
                    exportRouteButton.setOnClickListener(new RouteMapMenuListener(host, dialog, 5));
                    shareStopListButton.setOnClickListener(new RouteMapMenuListener(host, dialog, 6));
                    navigateRouteButton.setOnClickListener(new RouteMapMenuListener(host, dialog, 7));
                    // The optimize and navigate buttons start hidden. Both are handed to the
                    // database-thread task below along with the dialog.
                    optimizeRouteButton.setVisibility(View.GONE);
                    navigateRouteButton.setVisibility(View.GONE);
                    dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissOnClickListener(dialog, 1));
                    // This branch never calls show on the dialog; the dialog is passed to the
                    // runnable, which runs on the database thread.
                    DB.runOnDbThread(new DispatchRunnable5(host, optimizeRouteButton, navigateRouteButton, dialog, 11));
                }
                break;
            }
            case 17: {
                RouteStopMapActivity activity = host.activity;
                try {
                    List<RouteStopView> currentStops = activity.stops;
                    ConcurrentHashMap.KeySetView<Long, Boolean> completedIds = activity.arrivedIds;
                    ConcurrentHashMap.KeySetView<Long, Boolean> skippedIds = activity.skippedIds;
                    // The skipped set is passed so the search can take skipped stops into account.
                    NextStopResult nextResult = RouteStopHelper.findNextStop(currentStops, skippedIds);
                    // The result's stop field is cast to the stop view type; it may be null when
                    // no next stop is found.
                    RouteStopView nextStop = (RouteStopView) nextResult.stop;
                    // Remaining stops are only marked when there is no pending next stop
                    boolean foundNextStop = nextStop == null || nextResult.blocked;
                    if (nextStop != null) {
                        long nextId = nextStop.getRouteStop().getRsid();
                    }
                    if (foundNextStop) {
                        // Each returned stop moves from the skipped set to the completed set, so
                        // one stop never sits in both.
                        for (RouteStopView stop : (List<RouteStopView>) RouteStopHelper.collectBlockedStops(activity.stops, skippedIds, completedIds)) {
                            long stopId = stop.getRouteStop().getRsid();
                            completedIds.add(stopId);
                            skippedIds.remove(stopId);
                        }
                    }
                    // Cleared before the UI refresh so the stop list redraws with the flag off;
                    // action 19 sets it back to true.
                    activity.locationReady = false;
                    activity.updateStopListUi();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 18:
                // Opens the same settings dialog that action 11 opens, with no navigation checks
                // first.
                host.activity.locationTracker.showSettingsDialog();
                break;
            case 19:
                try {
                    RouteStopMapActivity activity = host.activity;
                    // Set true before refreshing the stop list; it is the counterpart of the reset
                    // in action 17.
                    activity.locationReady = true;
                    activity.updateStopListUi();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                break;
            case 20: {
                RouteStopMapActivity activity = host.activity;
                try {
                    // The info card's tag holds the shown stop's id as a Long; 0 stands for no
                    // card, and nothing is done then.
                    long routeStopId = 0;
                    if (activity.infoCardLayout.getTag() != null) {
                        routeStopId = (Long) activity.infoCardLayout.getTag();
                    }
                    if (routeStopId != 0) {
                        // Looks up the marker by its stop id with a linear scan of the marker map,
                        // stopping at the first match.
                        for (Map.Entry<Marker, Long> entry : activity.mapController.markerRouteStops.entrySet()) {
                            // The Long value is unboxed against the primitive id, so the
                            // comparison is by number, not by reference.
                            if (entry.getValue() == routeStopId) {
                                Marker marker = (Marker) entry.getKey();
                                // The task with the marker is queued before showStopList runs on
                                // the same marker.
                                activity.runWhenReady(new TaskRunnable3(16, host, marker));
                                activity.stopActions.showStopList(marker);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            case 21:
                // With the flag set, the click turns marker labels off: the button loses its
                // highlight, the flag and the saved preference become false, and markers in view
                // are redrawn.
                if (AppConstants.isPremium) {
                    host.activity.mapToggleButton.setBackgroundResource(R.color.circle_button_background);
                    host.activity.mapToggleButton.clearColorFilter();
                    AppConstants.isPremium = false;
                    PrefsHelper.putBoolean(host.activity, "showLabelOnMarker", false);
                    host.activity.mapController.refreshInBounds(false);
                } else {
                    RouteStopMapActivity activity = host.activity;
                    AppCompatDialog dialog = new AppCompatDialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_map_labels);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    DialogUtils.applyLayout(dialog, layoutParams);
                    layoutParams.width = -1;
                    layoutParams.height = -2;
                    TextView premiumLink = (TextView) DialogUtils.applyLayoutAndFind(dialog, layoutParams, R.id.premiumLink);
                    premiumLink.setVisibility(activity.isSubscribed ? View.GONE : View.VISIBLE);
                    premiumLink.setOnClickListener(new RouteStopClickListener4(host, 22));
                    RadioGroup labelOptionsGroup = dialog.findViewById(R.id.radioGroup);
                    // Values 0 to 3 each preselect one radio button; any other value leaves the
                    // group with nothing checked.
                    if (AppConstants.pendingActionCode == 0) {
                        labelOptionsGroup.check(R.id.rbMapLabelStopSequence);
                    } else if (AppConstants.pendingActionCode == 1) {
                        labelOptionsGroup.check(R.id.rbMapLabelNone);
                    } else if (AppConstants.pendingActionCode == 2) {
                        labelOptionsGroup.check(R.id.rbMapLabelSelectedDate);
                    } else if (AppConstants.pendingActionCode == 3) {
                        labelOptionsGroup.check(R.id.rbMapLabelStopNumber);
                    }
                    // The selection is held in an AtomicInteger so the radio listener can write to
                    // it and the action button can read the same value later.
                    AtomicInteger selectedLabelIndex = new AtomicInteger();
                    selectedLabelIndex.set(AppConstants.pendingActionCode);
                    labelOptionsGroup.setOnCheckedChangeListener(new RadioCheckListener2(selectedLabelIndex, 2));
                    dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissOnClickListener(dialog, 29));
                    // The action button gets the dialog and the held selection, to apply the
                    // chosen label option.
                    dialog.findViewById(R.id.btnAction).setOnClickListener(new ActionClickListener(21, host, dialog, selectedLabelIndex));
                    dialog.show();
                }
                break;
            case 22: {
                RouteStopMapActivity activity = host.activity;
                // Actions 22 and 25 do the same thing: open the payment dialog with the activity's
                // intent extras and its screen name.
                AppUtils.showPaymentDialog(activity, activity.getIntent().getExtras(), "RouteStopMapActivity", true);
                break;
            }
            case 23: {
                // The tracker's own activity reference is used from here on, not host.activity
                // directly.
                MapLayerController locationTracker = host.activity.locationTracker;
                RouteStopMapActivity activity = locationTracker.activity;
                // Nothing happens unless navigation is active and auto-mark is on. the saved camera (mapController)
                // is cleared only on that path.
                if (activity.navigationActive && activity.autoMarkEnabled) {
                    // Auto-mark is turned off before the camera is moved, so this branch runs at
                    // most once until it is turned on again.
                    activity.autoMarkEnabled = false;
                    activity.runOnUiThread(new RouteStopMapRunnable(locationTracker, 1));
                    if (activity.googleMap != null) {
                        LatLng latLng;
                        float f;
                        // The camera target comes from mapController.lock when that is set.
                        // Otherwise, and when lock is null, the map's current target is used.
                        if (locationTracker.mapController != null) {
                            latLng = (LatLng) locationTracker.mapController.lock;
                            if (latLng == null) {
                                latLng = activity.googleMap.getCameraPosition().target;
                            }
                        } else {
                            latLng = activity.googleMap.getCameraPosition().target;
                        }
                        // The zoom comes from mapController.progress when it exists, else
                        // from the map's current zoom.
                        if (locationTracker.mapController != null) {
                            f = locationTracker.mapController.progress;
                        } else {
                            f = activity.googleMap.getCameraPosition().zoom;
                        }
                        // The camera move is queued with runWhenReady, not applied at once.
                        activity.runWhenReady(new CameraMoveRunnable(locationTracker, latLng, f));
                    }
                    // Cleared after use, so a later run falls back to the map's own camera target
                    // and zoom.
                    locationTracker.mapController = null;
                    break;
                }
                break;
            }
            case 24: {
                RouteStopMapActivity activity = host.activity;
                // The second argument is passed through as the permission request code; nothing
                // runs without permission.
                if (AppUtils.hasLocationPermission(activity, 888888)) {
                    MapHelper mapWrapper = activity.mapOverlay;
                    if (mapWrapper != null) {
                        // The request step is reset to 0 before a new location request starts.
                        activity.locationRequestStep = 0;
                        // Only runs when the overlay exists; without it the click does nothing.
                        mapWrapper.requestLocation(false, new LocationPermissionCallback(host), 12);
                    }
                }
                break;
            }
            case 25: {
                RouteStopMapActivity activity = host.activity;
                AppUtils.showPaymentDialog(activity, activity.getIntent().getExtras(), "RouteStopMapActivity", true);
                break;
            }
            case 26: {
                RouteStopMapActivity activity = host.activity;
                // Actions 26 and 27 show plain information dialogs, each with a title and a body
                // string from resources.
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.track_my_location), activity.getString(R.string.track_my_location_info), true, null);
                break;
            }
            case 27: {
                RouteStopMapActivity activity = host.activity;
                AppUtils.showSimpleDialog(activity, activity.getString(R.string.turn_on_auto_check), activity.getString(R.string.auto_check_info), true, null);
                break;
            }
            case 28: {
                Context context = host.activity;
                // The help page address is a format string; the localized feature title fills its
                // placeholder.
                AppUtils.openWebPage(context, "https://www.app-help.example/mobile/help/%s/#track-my-location", context.getString(R.string.track_my_location));
                break;
            }
            default: {
                // Handles id 29 from the start-route dialog, and any other id not listed above, by
                // opening the auto-check help page.
                RouteStopMapActivity activity = host.activity;
                AppUtils.openWebPage(activity, "https://www.app-help.example/mobile/help/%s/#automatic-mark-stops", activity.getString(R.string.turn_on_auto_check));
                break;
            }
        }
    }
}
