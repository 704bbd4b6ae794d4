package unnamed;

import com.android.volley.Response;

/** A parsed answer of a JsonRequest (Volley's response listener under R8's name). */
public interface JsonResponseListener extends Response.Listener<Object> {
}
