package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * R8-merged callbacks that carry no state. Kind 13: the result of the stop form's missing-place
 * report (reportDataLauncher), which needs no handling. Kind 17: the error listener of the
 * support files request, which only takes the loading dialog of ApiClient2 away.
 */
public final class StatelessCallbacks implements ActivityResultCallback<ActivityResult>, Response.ErrorListener {
    public final int kind;

    public StatelessCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        try {
            ApiClient2 client = ApiClient2.getInstance();
            if (client.progressDialog != null && client.progressDialog.isShowing()) {
                client.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
