package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;

/**
 * R8-merged Volley response listeners of ApiClient2 and its callers: each kind is one call
 * site's lambda, and every one hands the parsed response to the caller's callback.
 * 0 last-credit, 1 cloud-restore, 2 route recalculate, 3 reverse geocode, 4 backup key,
 * 5 firebase token / user login, 6 product list, 7 autocomplete location, 8 resend / share code,
 * 9 autocomplete, 10 cloud process and backup, 11 share code create, 12 the texts the text-scan
 * preview recognised (RecognitionResultCallback).
 */
public final class ApiResponseListener implements Response.Listener<Object> {
    public final Object callback;
    public final int kind;

    public ApiResponseListener(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            default:
                if (this.kind == 12) {
                    ((RecognitionResultCallback) this.callback).onResult((tr.com.brataro.android.model.OcrResponse) response);
                    return;
                }
                ((ActivityResultCallback) this.callback).onActivityResult(response);
        }
    }
}
