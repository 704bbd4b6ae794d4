package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * GET of a shared link's page as text. Volley follows the link's redirects; the page text goes
 * to the listener (LocationExtractor), which looks for coordinates, a plus code or a place name.
 * The tag is the link itself.
 */
public final class RedirectRequest extends StringRequest {
    public RedirectRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, String tag) {
        super(Method.GET, url, listener, errorListener);
        setTag(tag);
        setShouldCache(false);
    }
}
