/*
 * Dispatches clicks from the refine screen to RefineActivity, with one action code per control
 * fixed at construction. Most codes call a single activity method. Code 0 builds a dialog for
 * choosing start and end stops from the activity's route state, wiring spinners, a radio group and
 * a checkbox to helper tasks that share the same stop lists. Other codes move or remove routes,
 * toggle drawing, switch the map type, or open help.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.RefineSnapshot;
import tr.com.brataro.android.model.RouteEndpoint;
import tr.com.brataro.android.model.SpinnerStop;

public final class RefineActionListener implements View.OnClickListener {
    public final int action;
    public final RefineActivity activity;

    public RefineActionListener(RefineActivity refineActivity, int i) {
        this.action = i;
        this.activity = refineActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        RefineActivity refineActivity = this.activity;
        switch (i) {
            case 0:
                // Settings load first. When AppConstants.isDebugBuild is false, the payment dialog
                // is the only thing that happens.
                AppUtils.loadSettings(refineActivity);
                if (!AppConstants.isDebugBuild) {
                    AppUtils.showPaymentDialog(refineActivity, null, null, false);
                } else if (refineActivity.refineState.routes.size() == 0) {
                    refineActivity.showSnackbar(refineActivity.getString(R.string.refine_no_route));
                } else if (refineActivity.refineState.routes.size() == 1 && refineActivity.refineState.getTotalStopCount() == refineActivity.countPendingStops()) {
                    AppUtils.showSimpleDialog(refineActivity, refineActivity.getString(R.string.refine_use_navigation_hint), refineActivity.getString(R.string.navigate_ok), false, new RefineDialogClickListener2(refineActivity, 1));
                } else {
                    // This counts pending stops that are not in any route; for example, 12 pending
                    // with 9 across routes gives 3. The count is passed to StopCountSource and
                    // gates the ungrouped default below.
                    int iCountPendingStops = refineActivity.countPendingStops() - refineActivity.refineState.getTotalStopCount();
                    try {
                        ArrayList allStops = refineActivity.refineState.getAllStops();
                        HashSet hashSet = new HashSet(allStops);
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = new ArrayList();
                        ArrayList arrayList3 = new ArrayList();
                        // Stop ids of the first and last routes feed the start and end choices,
                        // and with one route both sets are identical. The list is not empty here,
                        // because the size 0 case returned above.
                        HashSet hashSet2 = new HashSet(((RouteOverlay) refineActivity.refineState.routes.get(0)).stops);
                        RouteOverlayManager routeOverlayManager = refineActivity.refineState;
                        HashSet hashSet3 = new HashSet(((RouteOverlay) routeOverlayManager.routes.get(routeOverlayManager.routes.size() - 1)).stops);
                        // Only state-0 stops are considered, and one stop can land in several
                        // lists: arrayList when in the first route, arrayList2 when in the last,
                        // and arrayList3 when in no route at all.
                        for (RouteStopView routeStopView : (List<RouteStopView>) refineActivity.routeStops) {
                            if (routeStopView.getRouteStop().getState() == 0) {
                                long rsid = routeStopView.getRouteStop().getRsid();
                                SpinnerStop spinnerStop = RefineActivity.toSpinnerStop(routeStopView);
                                if (hashSet2.contains(rsid)) {
                                    arrayList.add(spinnerStop);
                                }
                                if (hashSet3.contains(rsid)) {
                                    arrayList2.add(spinnerStop);
                                }
                                if (!hashSet.contains(rsid)) {
                                    arrayList3.add(spinnerStop);
                                }
                            }
                        }
                        AppCompatDialog dialog2 = new AppCompatDialog(refineActivity);
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog2.setContentView(R.layout.refine_dialog);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        Window windowObj = dialog2.getWindow();
                        Objects.requireNonNull(windowObj);
                        layoutParams.copyFrom(windowObj.getAttributes());
                        // Full width, content height. The other attributes are copied
                        // from the current window so they are kept.
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog2.getWindow().setAttributes(layoutParams);
                        Spinner spinner = dialog2.findViewById(R.id.start_spinner);
                        Spinner spinner2 = dialog2.findViewById(R.id.end_spinner);
                        CheckBox checkBox = dialog2.findViewById(R.id.chkEndReturn);
                        RadioButton radioButton = dialog2.findViewById(R.id.mode_ungrouped);
                        TextView textView = dialog2.findViewById(R.id.ungroup_desc);
                        View viewFindViewById = dialog2.findViewById(R.id.count_row);
                        TextView textView2 = dialog2.findViewById(R.id.count_label);
                        StopCountSource stopCountSource = new StopCountSource(spinner, arrayList3, iCountPendingStops);
                        ArrayList arrayList4 = new ArrayList();
                        // Start choices begin with the current-location entry, then unique
                        // first-route stops, then unrouted stops.
                        arrayList4.add(RouteEndpoint.myLocation().toSpinnerStop(refineActivity));
                        RefineActivity.addUniqueStops(Long.MIN_VALUE, arrayList4, arrayList);
                        RefineActivity.addUniqueStops(Long.MIN_VALUE, arrayList4, arrayList3);
                        ArrayAdapter arrayAdapter = new ArrayAdapter(refineActivity, android.R.layout.simple_spinner_item, arrayList4);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(arrayAdapter);
                        RefineActivity.selectEndpointInSpinner(spinner, arrayList4, refineActivity.startEndpoint);
                        // Both tasks are given to the spinner and mode-group listeners, and each
                        // is also run once directly below.
                        ViewUpdateTask refreshTask = new ViewUpdateTask(refineActivity, spinner, spinner2, stopCountSource, radioButton, arrayList3, arrayList2, 2);
                        StopCountUpdater refineTask = new StopCountUpdater(refineActivity, spinner, stopCountSource, viewFindViewById, textView2, radioButton, arrayList3, textView);
                        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(refreshTask, refineTask));
                        ((RadioGroup) dialog2.findViewById(R.id.mode_group)).setOnCheckedChangeListener(new SelectionChangeListener(0, refreshTask, refineTask));
                        checkBox.setOnCheckedChangeListener(new CheckChangeListener(5, spinner2));
                        RefineSnapshot refineSnapshot = refineActivity.snapshot;
                        // Ungrouped mode is preselected only when a saved snapshot asked for it
                        // and unrouted stops remain.
                        if (refineSnapshot != null && iCountPendingStops > 0 && refineSnapshot.ungroupedAtEnd) {
                            radioButton.setChecked(true);
                        }
                        checkBox.setChecked(refineActivity.endEndpoint.getType() == RouteEndpoint.Type.RETURN_TO_START);
                        // The tasks run only after the radio and checkbox defaults above are set,
                        // so they start from those values.
                        refreshTask.run();
                        refineTask.run();
                        // The end spinner's items are read back from its adapter after the tasks
                        // ran, so the saved end point can be preselected. This step is skipped
                        // when the end returns to the start.
                        if (refineActivity.endEndpoint.getType() != RouteEndpoint.Type.RETURN_TO_START) {
                            ArrayAdapter arrayAdapter2 = (ArrayAdapter) spinner2.getAdapter();
                            ArrayList arrayList5 = new ArrayList();
                            int i2 = 0;
                            while (i2 < arrayAdapter2.getCount()) {
                                arrayList5.add((SpinnerStop) arrayAdapter2.getItem(i2));
                                i2 = i2 < 0 ? i2 : i2 + 1;
                            }
                            RefineActivity.selectEndpointInSpinner(spinner2, arrayList5, refineActivity.endEndpoint);
                        }
                        dialog2.findViewById(R.id.refine_btn_cancel).setOnClickListener(new DismissAction(dialog2, 17));
                        dialog2.findViewById(R.id.refine_btn_ok).setOnClickListener(new ActionClickListener3(refineActivity, spinner, spinner2, dialog2, stopCountSource, radioButton, checkBox));
                        dialog2.show();
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception unused) {
                        }
                    }
                }
                break;
            case 1:
                // Codes 1 and 2 move the selection by -1 and +1.
                refineActivity.moveSelected(-1);
                break;
            case 2:
                refineActivity.moveSelected(1);
                break;
            case 3:
                // Removes the selected route before clearing the selection, because clearing first
                // would lose selectedIndex. Code 8 clears first and removes the last route
                // instead, and both rebuild the chips afterwards.
                refineActivity.refineState.removeRoute(refineActivity.selectedIndex);
                refineActivity.clearSelection();
                refineActivity.rebuildStopChips();
                break;
            case 4:
                // Opens the usage video titled with the screen's help string.
                AppUtils.openWebPage(refineActivity, "https://media.vendor.example/how_to_use_refine.mp4", refineActivity.getString(R.string.how_to_use_refine));
                break;
            case 5:
                // The location refresh happens only when hasLocationPermission returns true and a
                // map helper exists.
                if (AppUtils.hasLocationPermission(refineActivity, 888888)) {
                    MapHelper locationRequester = refineActivity.routeOverlay;
                    if (locationRequester != null) {
                        // Moves to the last known location (or the route's country without one).
                        locationRequester.refresh(false, refineActivity, 12);
                    }
                }
                break;
            case 6:
                GoogleMap googleMapWrapper = refineActivity.map;
                if (googleMapWrapper != null) {
                    // Map type 1 switches to 4, and any other type switches back to 1.
                    googleMapWrapper.setMapType(googleMapWrapper.getMapType() == 1 ? 4 : 1);
                }
                break;
            case 7:
                // wasDrawing is reset on every press. Drawing can always be turned off, but
                // turning it on is refused when no pending stops remain outside routes, for
                // example 9 pending with 9 routed.
                refineActivity.wasDrawing = false;
                if (!refineActivity.drawingEnabled && refineActivity.countPendingStops() <= refineActivity.refineState.getTotalStopCount()) {
                    refineActivity.showSnackbar(refineActivity.getString(R.string.refine_no_draw_left));
                } else {
                    refineActivity.setDrawingMode(!refineActivity.drawingEnabled);
                }
                break;
            case 8:
                refineActivity.clearSelection();
                refineActivity.refineState.removeRoute(refineActivity.refineState.routes.size() - 1);
                refineActivity.rebuildStopChips();
                break;
            case 9:
                refineActivity.confirmExit();
                break;
            case 10:
                refineActivity.clearSelection();
                refineActivity.rebuildStopChips();
                break;
            default:
                // Any code outside 0 to 10 shows the help dialog.
                refineActivity.showHelpDialog();
                break;
        }
    }
}
