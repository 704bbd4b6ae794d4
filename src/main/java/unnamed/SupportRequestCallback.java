/*
 * Handles both outcomes of sending a support request. handle gets the parsed answer and
 * onErrorResponse gets a network error, and both first dismiss the progress dialog. The
 * constructor's fields hold the request as it was sent, so an accepted request can be stored
 * locally without reading the form again.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.support.SupportRequestActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Support;
import tr.com.brataro.android.model.SupportRequestResponse;

/**
 * The answer to a sent support request (CallbackDispatcher kind 4) and its network error. An
 * accepted request is stored as a Support row with no response yet, and the form closes with
 * RESULT_OK; a refused or failed one leaves the form open to send again.
 */
public final class SupportRequestCallback implements Response.ErrorListener {
    public final SupportRequestActivity activity;
    public final String clientToken;
    public final int categoryId;
    public final String message;
    public final boolean hasAttachment;

    public SupportRequestCallback(SupportRequestActivity activity, String clientToken, int categoryId, String message, boolean hasAttachment) {
        this.activity = activity;
        this.clientToken = clientToken;
        this.categoryId = categoryId;
        this.message = message;
        this.hasAttachment = hasAttachment;
    }

    public final void handle(SupportRequestResponse response) {
        SupportRequestActivity activity = this.activity;
        ApiClient2.dismissDialogFor(activity);
        // A null answer is treated the same as one whose isSuccess is false. The server's message
        // is shown when there is one, and the generic operation_error string otherwise.
        if (response == null || !response.isSuccess()) {
            String text = response != null && response.getMessage() != null
                    ? response.getMessage() : activity.getString(R.string.operation_error);
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            // Each failure path ends with onSendFailed, both here and in onErrorResponse.
            activity.onSendFailed();
            return;
        }
        Support support = new Support();
        support.setClientToken(this.clientToken);
        support.setCategoryId(this.categoryId);
        support.setUserMessage(this.message);
        support.setHasAttachment(this.hasAttachment);
        // createdAt is the device clock in epoch milliseconds at the moment the answer arrives,
        // not when the request was sent.
        support.setCreatedAt(System.currentTimeMillis());
        support.setResponseAt(0L);
        // The new row goes to the database thread as TaskRunnable3 kind 10. setResult and finish
        // run right after this hand-off.
        DB.runOnDbThread(new TaskRunnable3(10, activity, support));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SupportRequestActivity activity = this.activity;
        ApiClient2.dismissDialogFor(activity);
        // A network error has no server message, so only the generic operation_error text can be
        // shown.
        Toast.makeText(activity, activity.getString(R.string.operation_error), Toast.LENGTH_LONG).show();
        activity.onSendFailed();
    }
}
