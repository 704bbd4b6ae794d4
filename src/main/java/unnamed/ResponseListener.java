package unnamed;

import com.android.volley.Response;

/**
 * Volley's Response.Listener under the name the app's answer callbacks implement: onResponse gets
 * the parsed answer of a JsonRequest.
 */
public interface ResponseListener extends Response.Listener<Object> {
}
