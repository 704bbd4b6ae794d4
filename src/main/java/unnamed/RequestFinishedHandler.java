/*
 * Registered as a finished-request listener of the queue, it checks the client's progressDialog
 * after each request and dismisses it only if one exists and is showing.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Closes the shared loading dialog when a request of the queue is done. */
public final class RequestFinishedHandler implements RequestQueue.RequestFinishedListener<Object> {
    public final ApiClient2 client;

    public RequestFinishedHandler(ApiClient2 client) {
        this.client = client;
    }

    @Override
    public void onRequestFinished(Request<Object> request) {
        // Any exception from the check or the dismiss is printed and swallowed, so the queue
        // callback never throws.
        try {
            if (this.client.progressDialog != null && this.client.progressDialog.isShowing()) {
                this.client.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
