package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import tr.com.brataro.android.model.SessionClass;

/**
 * The error listener of ApiClient2's start-session/ request (kind 12): the failure goes to
 * ApiClient2.handleError with the request's path and body, which may resend it to the other base
 * URL; the resent request's answer goes to the same SessionCallback.
 */
public final class ScrollListener implements Response.ErrorListener {
    public final int kind;
    public final ApiClient2 client;
    public final JSONObject body;
    public final SessionCallback callback;

    public ScrollListener(int kind, ApiClient2 client, JSONObject body, SessionCallback callback) {
        this.kind = kind;
        this.client = client;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SessionCallback callback = this.callback;
        ActivityResultCallback<Object> resent = response -> callback.handle((SessionClass) response);
        this.client.handleError(SessionClass.class, "start-session/", this.body, resent, error);
    }
}
