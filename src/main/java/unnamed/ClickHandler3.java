/*
 * Routes each click to one branch chosen by the action fixed at construction, and casts target to
 * the type that branch expects. A listener built with a mismatched target fails with
 * ClassCastException only when it is clicked. Most branches hand work off elsewhere: to the route
 * map's tracker and shared helper dialog, to a cloud or local restore, to a queued JSON request
 * for support files, or to the database thread. The default branch treats target as a nullable
 * Runnable.
 */
package unnamed;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import tr.com.brataro.android.database.Support;
import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.model.SyncSupportFilesResponse;

/**
 * The app's click actions, by kind: 0 the route map's mark-stop countdown is cancelled, 5 the
 * payment dialog of the map layers, 6 the main screen's banner closes, 7 a date picker closes,
 * 9 the restore starts, 10 a support ticket's files are synced, 11 a new support ticket; any
 * other kind runs its Runnable. Kinds 1 to 4, 8 and 12 were Material components' end-icon,
 * dropdown, password-toggle and time-picker listeners that R8 merged here; nothing in the app
 * passes them (kind 4 would be ((ExposedDropdownEndIconDelegate) target).toggleDropdown(), a
 * Material piece outside the build).
 */
public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. It is set once and never changed.
     */
    public final int action;
    /**
     * How this is read depends on action, and its runtime type must match the cast in that
     * action's branch.
     */
    public final Object target;

    public ClickHandler3(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ConfirmListener confirmListener = (ConfirmListener) target;
                // The static timer is cancelled outside the try, so only the tracker and list
                // cleanup below is guarded.
                RouteStopHelper.timer.cancel();
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) confirmListener.host;
                // Any exception from stopping the tracker or clearing the lists is swallowed. The
                // toast and the dialog dismissal below still run even if cleanup stopped part way.
                try {
                    routeStopMapActivity.locationTracker.stopRouting();
                    routeStopMapActivity.locationTracker.stopLocationUpdates();
                    routeStopMapActivity.recentTapIds.clear();
                    routeStopMapActivity.recentTaps.clear();
                    ((ArrayList) confirmListener.items).clear();
                } catch (Exception unused) {
                }
                AppUtils.showToastInfo(routeStopMapActivity, routeStopMapActivity.getString(R.string.successfully_done));
                // Dismisses the shared static dialog and then nulls it, so any later use must
                // assign a new dialog.
                RouteStopHelper.dialog.dismiss();
                RouteStopHelper.dialog = null;
                return;

            case 5:
                MapLayerController controller = (MapLayerController) target;
                AppUtils.showPaymentDialog(controller.activity, null, null, true);
                return;

            case 6:
                MainActivity mainActivity = (MainActivity) target;
                int tabId = MainActivity.TAB_HOME;
                AppConstants.selectedStopName = "";
                mainActivity.warningBanner.setVisibility(View.GONE);
                return;

            case 7:
                ((MaterialDatePicker) target).dismiss();
                return;

            case 9:
                RestoreV2Activity restoreV2Activity = (RestoreV2Activity) target;
                // A cloud restore goes through the activity's restore controller and a network
                // call. Otherwise the local restore runs on a new thread.
                if (restoreV2Activity.isCloud) {
                    RequestState requestState = restoreV2Activity.restoreController;
                    ((RestoreV2Activity) requestState.owner).showStepOnUi(3);
                    RestoreV2Activity restoreV2Activity2 = (RestoreV2Activity) requestState.owner;
                    restoreV2Activity2.runOnUiThread(new UiRunnable(restoreV2Activity2, 9));
                    AppUtils.clearRouteData((RestoreV2Activity) requestState.owner);
                    // If the controller is already cancelled, the UI still moves to step 3 and
                    // route data is still cleared, but no download is started.
                    if (!requestState.cancelled) {
                        RestoreV2Activity restoreV2Activity3 = (RestoreV2Activity) requestState.owner;
                        // Resets the photo progress to 0 out of the activity's addressBookCount
                        // before the request begins.
                        restoreV2Activity3.updatePhotoProgress(0, restoreV2Activity3.addressBookCount);
                        ApiClient2 apiClient2 = ApiClient2.getInstance();
                        RestoreV2Activity coroutineScope = (RestoreV2Activity) requestState.owner;
                        // Starts the cloud restore for selectedPath. The two RestoreCallback
                        // objects share requestState and differ only in kind, 5 and 6.
                        apiClient2.cloudRestoreWithListener(coroutineScope, coroutineScope.selectedPath, 2, -1, new RestoreCallback(requestState, 5), new RestoreCallback(requestState, 6));
                        return;
                    }
                    return;
                }
                restoreV2Activity.showStepOnUi(3);
                restoreV2Activity.runOnUiThread(new UiRunnable(restoreV2Activity, 9));
                // The start time is set before Thread.start, which guarantees that the new thread
                // sees it.
                restoreV2Activity.lastTickTime = System.currentTimeMillis();
                AppUtils.clearRouteData(restoreV2Activity);
                // Runs the local restore off the UI thread as UiRunnable kind 1.
                new Thread(new UiRunnable(restoreV2Activity, 1)).start();
                return;

            case 10:
                SupportDetailActivity activity = (SupportDetailActivity) target;
                Support support = activity.support;
                // With no ticket loaded, the click does nothing.
                if (support != null) {
                    ApiClient2 apiClient2 = ApiClient2.getInstance();
                    String clientToken = support.getClientToken();
                    TaskCallbackAdapter callback = new TaskCallbackAdapter(6, activity);
                    StatelessCallbacks errorListener = new StatelessCallbacks(17);
                    // Progress is shown before the body is built. If building the JSON body
                    // throws, the request is never enqueued and only the stack trace is printed.
                    apiClient2.showProgress(activity);
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("client_token", clientToken);
                        // Sends the ticket's client_token to support/files/ under apiEndpoint with
                        // auth headers. A SyncSupportFilesResponse result reaches the adapter
                        // through CallbackDispatcher kind 19, and errors go to StatelessCallbacks
                        // kind 17.
                        apiClient2.enqueue(new JsonRequest(1, AppConstants.apiEndpoint + "support/files/", SyncSupportFilesResponse.class, jSONObject, ApiClient2.getAuthHeaders(activity), new CallbackDispatcher(19, callback), errorListener));
                        return;
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception e3) {
                        }
                        return;
                    }
                }
                return;

            case 11:
                SupportListActivity supportListActivity = (SupportListActivity) target;
                int i = SupportListActivity.DEFAULT_FLAG;
                // The new ticket's work is posted to the database thread instead of running on the
                // UI thread.
                DB.runOnDbThread(new SupportListRunnable(supportListActivity, 4));
                return;

            default:
                Runnable runnable = (Runnable) target;
                // A null Runnable makes the click a no-op instead of throwing.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }
}
