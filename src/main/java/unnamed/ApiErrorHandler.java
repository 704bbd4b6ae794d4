package unnamed;

import tr.com.brataro.android.R;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tr.com.brataro.android.model.CheckMaintenanceModel;

/**
 * R8-merged listeners of ApiClient2: 0 the error listener of a resent request, 1 the maintenance
 * check's answer (a message when the service is under maintenance), 2 the maintenance check's
 * error listener (it logs the url it could not reach).
 */
public final class ApiErrorHandler implements Response.ErrorListener, MaintenanceCheckCallback {
    public final int kind;
    public final ApiClient2 client;
    public final String url;

    public ApiErrorHandler(ApiClient2 client, int kind) {
        this.kind = kind;
        this.client = client;
        this.url = null;
    }

    public ApiErrorHandler(ApiClient2 client, String url) {
        this.kind = 2;
        this.client = client;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 2:
                Log.w("ApiClient2", "maintenance check failed: " + this.url, error);
                return;
            default:
                // The resend failed too: the loading dialog goes and the user hears of it.
                try {
                    if (this.client.progressDialog != null) {
                        this.client.progressDialog.dismiss();
                    }
                    AppUtils.showErrorToast(this.client.appContext, R.string.error_unknown);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void handle(CheckMaintenanceModel checkMaintenance) {
        if (checkMaintenance != null && checkMaintenance.isEnabled()) {
            AppUtils.showErrorMessage(this.client.appContext, checkMaintenance.getMessage());
        }
    }
}
