/*
 * Confirms two different dialogs with one listener class, and kind picks which one. For the route
 * stop map, it gives stops a new state. The done action works on the stops in pendingPositions or,
 * when that is empty, on every stop whose current state is ticked in the filter boxes. The other
 * actions work only on the selection. On success it clears the selection and closes the dialog.
 * For the refine screen, it reads the chosen start and end stops, copies each route overlay's
 * stops and points into a RefineSnapshot, and hands everything to a RefineSaveTask on the database
 * thread.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.refine.RefineActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.RefineGroupData;
import tr.com.brataro.android.model.RefineSnapshot;
import tr.com.brataro.android.model.SpinnerStop;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * 0 comes from the ActivityHolder2 constructor and 1 from the RefineActivity constructor.
     * onClick sends any value other than 0 down the refine path.
     */
    public final int kind;
    /**
     * These fields hold different objects for each kind and are cast back in onClick, so each
     * constructor's assignment order must match the casts there.
     */
    public final Object context;
    public final Object argument;
    public final View view;
    public final android.app.Dialog dialog;
    public final Object extra;
    public final CompoundButton toggle;
    public final CheckBox checkBox;

    /**
     * spinner supplies the start stop and spinner2 the end stop. The count supplier and radio
     * button together decide ungroupedAtEnd, and a ticked checkBox forces the return marker as the
     * end.
     */
    public ActionClickListener3(RefineActivity refineActivity, Spinner spinner, Spinner spinner2, AppCompatDialog materialAlertDialogBuilder, CountSupplier intSupplier, RadioButton radioButton, CheckBox checkBox) {
        this.kind = 1;
        this.context = refineActivity;
        this.argument = spinner;
        this.view = spinner2;
        this.dialog = materialAlertDialogBuilder;
        this.extra = intSupplier;
        this.toggle = radioButton;
        this.checkBox = checkBox;
    }

    /**
     * The first checkbox filters state 0, the second state 2 and the third state 1. The fourth
     * decides whether the controller task runs after marking done. The atomic integer holds the
     * view id of the chosen action.
     */
    public ActionClickListener3(ActivityHolder2 routeStopMapActivity, AtomicInteger integerAtomicReference, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, android.app.Dialog materialAlertDialogBuilder) {
        this.kind = 0;
        this.context = routeStopMapActivity;
        this.argument = integerAtomicReference;
        this.checkBox = checkBox;
        this.view = checkBox2;
        this.extra = checkBox3;
        this.toggle = checkBox4;
        this.dialog = materialAlertDialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ActivityHolder2 holder2 = (ActivityHolder2) this.context;
                AtomicInteger integerAtomicReference = (AtomicInteger) this.argument;
                CheckBox checkBox = (CheckBox) this.view;
                CheckBox checkBox2 = (CheckBox) this.extra;
                CheckBox checkBox3 = (CheckBox) this.toggle;
                final RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) holder2.target;
                // Only the done action can fall back to the state filters; the other actions need
                // stops already in pendingPositions.
                if (integerAtomicReference.get() == R.id.markPackageDone) {
                    ArrayList arrayList = new ArrayList();
                    if (routeStopMapActivity.pendingPositions.isEmpty()) {
                        // Nothing selected: pick stops by the state filters.
                        for (int i = 0; i < routeStopMapActivity.stops.size(); i++) {
                            // Each ticked box adds the indices whose state matches it. For
                            // example, with the constructor's first and third boxes ticked and
                            // states [0, 1, 2], the list becomes [0, 1].
                            if (this.checkBox.isChecked() && ((RouteStopView) routeStopMapActivity.stops.get(i)).getRouteStop().getState() == 0) {
                                arrayList.add(Integer.valueOf(i));
                            }
                            if (checkBox.isChecked() && ((RouteStopView) routeStopMapActivity.stops.get(i)).getRouteStop().getState() == 2) {
                                arrayList.add(Integer.valueOf(i));
                            }
                            if (checkBox2.isChecked() && ((RouteStopView) routeStopMapActivity.stops.get(i)).getRouteStop().getState() == 1) {
                                arrayList.add(Integer.valueOf(i));
                            }
                        }
                    } else {
                        // A non-empty selection is used as it is and the filters are ignored.
                        arrayList.addAll(routeStopMapActivity.pendingPositions);
                    }
                    // Returning here leaves the dialog open and the selection untouched.
                    if (arrayList.isEmpty()) {
                        AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.noOrderFound));
                        return;
                    }
                    NavigationController navigationController = routeStopMapActivity.navigationController;
                    boolean checked = checkBox3.isChecked();
                    // The positions are looked up in the stops list of the controller's owner, so
                    // that list must have the same order as the one they came from.
                    RouteStopMapActivity controllerActivity = (RouteStopMapActivity) navigationController.owner;
                    try {
                        // The map is reset when markers or a polyline are drawn, and reset runs
                        // twice when both are. A failure here is only printed, so marking still
                        // goes ahead.
                        if (controllerActivity.markersDrawn) {
                            controllerActivity.mapController.reset();
                        }
                        if (controllerActivity.polylineDrawn) {
                            controllerActivity.mapController.reset();
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        ArrayList doneStops = new ArrayList();
                        for (Object position : arrayList) {
                            doneStops.add((RouteStopView) controllerActivity.stops.get((Integer) position));
                        }
                        // Stops marked done get state 0. The toggle box then chooses between
                        // queueing the controller task on the database thread and a plain OK
                        // toast.
                        controllerActivity.setStopsState(doneStops, 0, true);
                        if (checked) {
                            DB.runOnDbThread(new ControllerTask(navigationController, 0));
                        } else {
                            AppUtils.showMessageToast(controllerActivity, R.string.ok);
                        }
                    } catch (Exception e) {
                        // On failure it returns before the selection is cleared or the dialog
                        // dismissed, so both stay as they were.
                        e.printStackTrace();
                        AppUtils.showErrorToast(controllerActivity, R.string.databaseMsgFail);
                        return;
                    }
                } else {
                    // With no selection a toast shows and the dialog stays open.
                    if (routeStopMapActivity.pendingPositions.isEmpty()) {
                        AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.noOrderFound));
                        return;
                    }
                    ArrayList selected = new ArrayList();
                    for (Object position : routeStopMapActivity.pendingPositions) {
                        selected.add((RouteStopView) routeStopMapActivity.stops.get((Integer) position));
                    }
                    // The not-delivered action gives state 1, and any other action id gives state
                    // 2.
                    if (integerAtomicReference.get() == R.id.markPackageAsNotDelivered) {
                        routeStopMapActivity.setStopsState(selected, 1, true);
                    } else {
                        routeStopMapActivity.setStopsState(selected, 2, true);
                    }
                }
                // Reached only after stops have been marked, so the selection is emptied and the
                // dialog closed only then.
                routeStopMapActivity.pendingPositions.clear();
                this.dialog.dismiss();
                break;
            }
            default: {
                RefineActivity refineActivity = (RefineActivity) this.context;
                Spinner spinner = (Spinner) this.argument;
                Spinner spinner2 = (Spinner) this.view;
                CountSupplier intSupplier = (CountSupplier) this.extra;
                RadioButton radioButton = (RadioButton) this.toggle;
                // The start selection is needed because getTag is called on it below. The end
                // spinner may have no selection.
                SpinnerStop spinnerStop = (SpinnerStop) spinner.getSelectedItem();
                SpinnerStop spinnerStop2 = (SpinnerStop) spinner2.getSelectedItem();
                // The dialog closes before the database check, so it is dismissed even when
                // nothing can be saved.
                this.dialog.dismiss();
                // Ungrouped stops go to the end only when the supplier reports at least one and
                // the radio button is ticked.
                boolean ungroupedAtEnd = intSupplier.getAsInt() > 0 && radioButton.isChecked();
                boolean isChecked = this.checkBox.isChecked();
                // Without a routeID extra the id is 0.
                long longExtra = refineActivity.getIntent().getLongExtra("routeID", 0L);
                RouteOverlayManager overlayManager = refineActivity.refineState;
                // Each overlay's stop list is copied into a new list, in overlay order, so the
                // background task gets lists of its own.
                ArrayList groupStops = new ArrayList();
                ArrayList routes = overlayManager.routes;
                int size = routes.size();
                int i = 0;
                while (i < size) {
                    RouteOverlay group = (RouteOverlay) routes.get(i);
                    i = i + 1;
                    ArrayList stops = new ArrayList();
                    stops.addAll(group.stops);
                    groupStops.add(stops);
                }
                RefineSnapshot refineSnapshot = new RefineSnapshot();
                RouteOverlayManager refineState = refineActivity.refineState;
                ArrayList<RefineGroupData> groups = new ArrayList<>();
                ArrayList list = refineState.routes;
                int size2 = list.size();
                int i2 = 0;
                while (i2 < size2) {
                    RouteOverlay group = (RouteOverlay) list.get(i2);
                    i2 = i2 + 1;
                    // Each group keeps its colour, and its points are stored as [latitude,
                    // longitude] arrays, so the snapshot holds no map types.
                    RefineGroupData refineGroupData = new RefineGroupData();
                    refineGroupData.color = group.color;
                    ArrayList points = group.points;
                    int pointCount = points.size();
                    int j = 0;
                    while (j < pointCount) {
                        LatLng point = (LatLng) points.get(j);
                        j = j + 1;
                        refineGroupData.points.add(new double[]{point.latitude, point.longitude});
                    }
                    groups.add(refineGroupData);
                }
                refineSnapshot.groups = groups;
                refineSnapshot.ungroupedAtEnd = ungroupedAtEnd;
                String startTag = spinnerStop.getTag();
                // The end tag is chosen in this order: the return checkbox wins, then the chosen
                // end stop, then the automatic marker when the end spinner has no selection.
                String endTag = isChecked ? AppConstants.returnMarker : spinnerStop2 != null ? spinnerStop2.getTag() : AppConstants.autoMarker;
                // With no database only an error toast shows and no task is queued.
                if (refineActivity.database == null) {
                    AppUtils.showErrorToast(refineActivity, R.string.databaseMsgFail);
                } else {
                    DB.runOnDbThread(new RefineSaveTask(refineActivity, longExtra, groupStops, ungroupedAtEnd, spinnerStop, isChecked, spinnerStop2, refineSnapshot, startTag, endTag));
                }
                break;
            }
        }
    }
}
