/*
 * Routes a result from a Volley response, an activity result or a ResultConsumer call to one
 * callback object, chosen by the integer kind given at construction. Volley responses and accept
 * calls go through the accept table, and activity results go through the separate handle table.
 * Each branch casts the stored target and the incoming value to the types its kind expects, then
 * makes one call. The handle table either starts loading a chosen backup file or rebuilds the list
 * of shared routes from a server reply.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.RouteImportCallback;
import tr.com.brataro.android.activity.RouteSharingActivity;
import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.model.BackupRestore;
import tr.com.brataro.android.model.CaptureLocationModel;
import tr.com.brataro.android.model.ChangeCountry;
import tr.com.brataro.android.model.CheckForUpdate;
import tr.com.brataro.android.model.CheckMaintenanceModel;
import tr.com.brataro.android.model.Country;
import tr.com.brataro.android.model.GeneralResponse;
import tr.com.brataro.android.model.ImportFile;
import tr.com.brataro.android.model.IncreaseCredit;
import tr.com.brataro.android.model.Login;
import tr.com.brataro.android.model.OptimizationResult;
import tr.com.brataro.android.model.ReceiveRoute;
import tr.com.brataro.android.model.RouteItem;
import tr.com.brataro.android.model.RouteLastSharedClass;
import tr.com.brataro.android.model.RouteShareCalculateCredits;
import tr.com.brataro.android.model.RouteShareClass;
import tr.com.brataro.android.model.SessionClass;
import tr.com.brataro.android.model.SupportRequestResponse;
import tr.com.brataro.android.model.SyncSupportFilesResponse;
import tr.com.brataro.android.model.SyncSupportResponse;

public final class CallbackDispatcher implements ResultConsumer, androidx.activity.result.ActivityResultCallback<Object>, com.android.volley.Response.Listener<Object> {
    /**
     * Selects the branch in accept or handle and so fixes which types target and the incoming
     * value must have; a mismatched pair throws ClassCastException when the result arrives, not at
     * construction.
     */
    public final int kind;
    /**
     * The receiver of the result, stored untyped; its real type depends on kind.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Volley listener entry point, so every network response goes through the accept table.
     */
    @Override
    public void onResponse(Object response) {
        accept(response);
    }

    /**
     * Each case casts target and param to the pair fixed by kind and forwards the value once. Some
     * target types serve several kinds with different model types through overloads:
     * RouteShareCallback for 10 and 27, SettingsCallbacks for 14, 18 and 21, CaptureCallback for
     * 12 and 28.
     */
    @Override
    public void accept(Object param) {
        Object target = this.target;
        int kind = this.kind;
        switch (kind) {
            case 5: {
                RouteImportCallback callback = (RouteImportCallback) target;
                ReceiveRoute response = (ReceiveRoute) param;
                callback.onResponse(response);
                break;
            }
            case 4: {
                SupportRequestCallback callback = (SupportRequestCallback) target;
                SupportRequestResponse response = (SupportRequestResponse) param;
                callback.handle(response);
                break;
            }
            case 8: {
                GeneralResponseCallback callback = (GeneralResponseCallback) target;
                GeneralResponse response = (GeneralResponse) param;
                callback.handle(response);
                break;
            }
            case 7: {
                SessionCallback callback = (SessionCallback) target;
                SessionClass session = (SessionClass) param;
                callback.handle(session);
                break;
            }
            case 10: {
                RouteShareCallback callback = (RouteShareCallback) target;
                RouteShareCalculateCredits response = (RouteShareCalculateCredits) param;
                callback.handle(response);
                break;
            }
            case 27: {
                RouteShareCallback callback = (RouteShareCallback) target;
                RouteShareClass response = (RouteShareClass) param;
                callback.handle(response);
                break;
            }
            case 11: {
                MultiRoleHandler2 handler = (MultiRoleHandler2) target;
                CheckMaintenanceModel checkMaintenance = (CheckMaintenanceModel) param;
                handler.onResponse(checkMaintenance);
                break;
            }
            // Java tries default only after every case label fails, so despite its position this
            // branch takes every kind outside 4 to 28, such as 0 to 3, and treats the value as a
            // maintenance check result.
            default: {
                MaintenanceCheckCallback callback = (MaintenanceCheckCallback) target;
                CheckMaintenanceModel checkMaintenance = (CheckMaintenanceModel) param;
                callback.handle(checkMaintenance);
                break;
            }
            case 24: {
                CallbackDispatcher2 dispatcher = (CallbackDispatcher2) target;
                GeneralResponse response = (GeneralResponse) param;
                dispatcher.onResponse(response);
                break;
            }
            case 21: {
                SettingsCallbacks callbacks = (SettingsCallbacks) target;
                GeneralResponse response = (GeneralResponse) param;
                callbacks.handle(response);
                break;
            }
            case 17: {
                PurchaseVerificationCallback callback = (PurchaseVerificationCallback) target;
                GeneralResponse response = (GeneralResponse) param;
                callback.onActivityResult(response);
                break;
            }
            case 16: {
                ReportDataCallback callback = (ReportDataCallback) target;
                GeneralResponse response = (GeneralResponse) param;
                callback.onResponse(response);
                break;
            }
            case 9: {
                SyncSupportCallback callback = (SyncSupportCallback) target;
                SyncSupportResponse response = (SyncSupportResponse) param;
                callback.handle(response);
                break;
            }
            case 19: {
                TaskCallbackAdapter adapter = (TaskCallbackAdapter) target;
                SyncSupportFilesResponse response = (SyncSupportFilesResponse) param;
                adapter.onResponse(response);
                break;
            }
            case 23: {
                IncreaseCreditCallback callback = (IncreaseCreditCallback) target;
                IncreaseCredit increaseCredit = (IncreaseCredit) param;
                callback.handle(increaseCredit);
                break;
            }
            case 15: {
                ScanResultHandler handler = (ScanResultHandler) target;
                ImportFile importFile = (ImportFile) param;
                handler.onImportResult(importFile);
                break;
            }
            // Kind 6 hands the value to another dispatcher's handle rather than its accept, so
            // that dispatcher's own kind decides between the backup branch (2) and the
            // shared-routes branch (any other).
            case 6: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                RouteLastSharedClass lastShared = (RouteLastSharedClass) param;
                dispatcher.handle(lastShared);
                break;
            }
            case 28: {
                CaptureCallback callback = (CaptureCallback) target;
                CaptureLocationModel model = (CaptureLocationModel) param;
                callback.handle(model);
                break;
            }
            case 12: {
                CaptureCallback callback = (CaptureCallback) target;
                SessionClass session = (SessionClass) param;
                callback.handle(session);
                break;
            }
            case 26: {
                ImportCreditCallback importCredit = (ImportCreditCallback) target;
                SessionClass session = (SessionClass) param;
                importCredit.onResult(session);
                break;
            }
            case 14: {
                SettingsCallbacks callbacks = (SettingsCallbacks) target;
                CheckForUpdate update = (CheckForUpdate) param;
                callbacks.handle(update);
                break;
            }
            case 25: {
                CountryCallback callback = (CountryCallback) target;
                Country country = (Country) param;
                callback.onCountryLoaded(country);
                break;
            }
            case 18: {
                SettingsCallbacks callbacks = (SettingsCallbacks) target;
                ChangeCountry changeCountry = (ChangeCountry) param;
                callbacks.handle(changeCountry);
                break;
            }
            case 22: {
                ResultCallback4 action = (ResultCallback4) target;
                ChangeCountry changeCountry = (ChangeCountry) param;
                action.onResult(changeCountry);
                break;
            }
            case 20: {
                LoginCallback callback = (LoginCallback) target;
                Login login = (Login) param;
                callback.onActivityResult(login);
                break;
            }
            case 13: {
                RouteCallback callback = (RouteCallback) target;
                OptimizationResult result = (OptimizationResult) param;
                callback.onResult(result);
                break;
            }
        }
    }

    /**
     * Activity results use handle, whose kind table is separate from accept's; the same number
     * means different targets in the two methods.
     */
    @Override
    public void onActivityResult(Object result) {
        handle(result);
    }

    /**
     * Kind 2 treats the value as a backup choice for the restore screen; every other kind treats
     * it as a shared-routes reply for the route sharing screen.
     */
    public void handle(Object param) {
        Object target = this.target;
        int kind = this.kind;
        switch (kind) {
            case 2: {
                RestoreV2Activity activity = (RestoreV2Activity) target;
                int flag = RestoreV2Activity.NO_FLAGS;
                BackupRestore backupRestore = (BackupRestore) param;
                // A null result or an empty key means nothing was chosen, and the screen is left
                // unchanged. The selected path must be set before loadBackupFile runs, so these
                // two lines keep this order.
                if (backupRestore != null && !backupRestore.getKey().isEmpty()) {
                    activity.selectedPath = backupRestore.getKey();
                    activity.loadBackupFile();
                }
                break;
            }
            default: {
                RouteSharingActivity routeSharingActivity = (RouteSharingActivity) target;
                Pattern pattern = RouteSharingActivity.SLUG_PATTERN;
                try {
                    RouteLastSharedClass res = (RouteLastSharedClass) param;
                    if (res.isSuccess()) {
                        // Clearing first makes each successful reply replace the rows instead of
                        // adding to them; a failed reply leaves the old rows in place.
                        routeSharingActivity.sharePanel.removeAllViews();
                        // Resolved once per reply; the same background resource id is then put on
                        // every row's remove button, which gives it the theme's touch feedback.
                        TypedValue outValue = new TypedValue();
                        routeSharingActivity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                        // One Calendar is reused for all rows; setTime overwrites it on each pass,
                        // so no offset carries over from the previous row.
                        Calendar calendar = Calendar.getInstance();
                        Date today = new Date();
                        for (int i = 0; i < res.getRoutes().size(); i++) {
                            RouteItem item = (RouteItem) res.getRoutes().get(i);
                            LinearLayout panel = (LinearLayout) routeSharingActivity.getLayoutInflater().inflate(R.layout.shared_route_item, routeSharingActivity.sharePanel, false);
                            TextView tvName = panel.findViewById(R.id.routeName);
                            TextView tvStops = panel.findViewById(R.id.routeCount);
                            TextView tvDate = panel.findViewById(R.id.routeDate);
                            ImageButton ibRemove = panel.findViewById(R.id.routeRemove);
                            ImageView ibUpdate = panel.findViewById(R.id.routeChange);
                            // The change marker shows only for routes with a received time greater
                            // than zero.
                            ibUpdate.setVisibility(item.getReceived_at() > 0 ? View.VISIBLE : View.GONE);
                            tvName.setText(item.getName());
                            Date sharedAtUTC = new Date(item.getShared_at());
                            Date sharedAtNotUTC = AppUtils.toLocalTime(sharedAtUTC);
                            // The deadline is the shared time, after AppUtils.toLocalTime, plus
                            // one calendar day. Example: shared at 09:00 and now 09:30 the next
                            // day, not yet received, so the button is hidden.
                            calendar.setTime(sharedAtNotUTC);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                            if (item.getReceived_at() == 0 && today.getTime() > calendar.getTime().getTime()) {
                                // INVISIBLE keeps the button's space in the row layout, so rows
                                // stay aligned; it is never set back to visible because each row
                                // is newly inflated.
                                ibRemove.setVisibility(View.INVISIBLE);
                            }
                            tvDate.setText(AppUtils.getDateTimeFormat(routeSharingActivity).format(sharedAtNotUTC));
                            tvStops.setText(String.valueOf(item.getStop_count()));
                            // Routes not yet received get the import icon, and received ones get
                            // the delete icon; the same button and click listener serve both.
                            ibRemove.setImageResource(item.getReceived_at() == 0 ? R.drawable.ic_import_icon : R.drawable.ic_baseline_delete_24);
                            ibRemove.setBackgroundResource(outValue.resourceId);
                            // Each row's listener holds that row's RouteItem, so a click acts on
                            // that route alone.
                            ibRemove.setOnClickListener(new ClickHandler2(26, routeSharingActivity, item));
                            routeSharingActivity.sharePanel.addView(panel);
                        }
                    } else {
                        // On an unsuccessful reply the server's message is shown and the panel is
                        // not cleared.
                        AppUtils.showErrorMessage(routeSharingActivity, res.getMessage());
                    }
                } catch (Exception e) {
                    String[] permissions = AppUtils.REQUEST_CODE_PERMISSIONS;
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                    }
                }
                break;
            }
        }
    }
}
