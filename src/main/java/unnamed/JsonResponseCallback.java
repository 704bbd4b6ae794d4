/*
 * Adapts a JSON callback onto a ResultFuture. A parsed response sets the result, and a failure
 * sets a ServiceRequestException with code 7. Each path ends the request session in a finally
 * block.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback implements JsonCallback {
    public final JsonRequestSpec parser;
    public final RequestSession lifecycle;
    public final ResultFuture callback;

    public JsonResponseCallback(JsonRequestSpec parser, RequestSession lifecycle, ResultFuture callback) {
        // Only the parser spec is required to be non-null. The session and the future are not
        // checked.
        this.parser = Objects.requireNonNull(parser);
        this.lifecycle = lifecycle;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        RequestSession lifecycle = this.lifecycle;
        ResultFuture callback = this.callback;
        try {
            // The spec's responseParser must be a JsonResponseParser.
            callback.set(((JsonResponseParser) parser.responseParser).parse(response));
        } catch (IllegalStateException ignored) {
        } catch (JSONException e) {
            // A parse error goes into the future instead of being thrown to the caller. An
            // IllegalStateException from the future is dropped.
            callback.setException(e);
        } finally {
            // Runs after success, a parse error, an ignored IllegalStateException, or any
            // exception that propagates.
            lifecycle.finish();
        }
    }

    @Override
    public final void onFailure(String error) {
        RequestSession lifecycle = this.lifecycle;
        ResultFuture callback = this.callback;
        try {
            // A null message gives the code-only form, and both forms carry code 7.
            if (error == null)
                callback.setException(new ServiceRequestException(7));
            else
                callback.setException(new ServiceRequestException(error, 7));
        } catch (IllegalStateException ignored) {
        } finally {
            lifecycle.finish();
        }
    }
}
