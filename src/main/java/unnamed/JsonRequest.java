/*
 * Sends a request whose body is a JSON object's text in UTF-8, and reads the answer into an
 * instance of the given class with Gson. When sending, Volley asks for the headers, the body and
 * its content type. It then calls parseNetworkResponse off the main thread, and deliverResponse
 * with the parsed object, which goes to the listener. A parse failure instead reaches the error
 * listener as a ParseError.
 */
package unnamed;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A Volley request that posts a JSON body and reads the answer with Gson into responseClass.
 * The first commit holds the same class as GsonRequest (R8's names for Volley); callers name it
 * JsonRequest.
 */
public class JsonRequest extends Request<Object> {
    public final String body;
    public final Gson gson;
    public final Object lock = new Object();
    public final Response.Listener listener;
    public final Map headers;
    public final Class responseClass;

    /**
     * A null JSON object becomes an empty body, so zero bytes are sent. serializeNulls only
     * affects writing JSON, and this Gson is used here only to read the answer.
     */
    public JsonRequest(int i, String str, Class cls, JSONObject jSONObject, HashMap hashMap, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, errorListener);
        this.body = jSONObject == null ? "" : jSONObject.toString();
        GsonBuilder config = new GsonBuilder();
        config.serializeNulls();
        this.gson = config.create();
        this.responseClass = cls;
        this.headers = hashMap;
        this.listener = responseListener;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (this.lock) {
        }
    }

    @Override
    protected void deliverResponse(Object obj) {
        this.listener.onResponse(obj);
    }

    @Override
    public byte[] getBody() {
        String str = this.body;
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes("utf-8");
        } catch (UnsupportedEncodingException unused) {
            Log.wtf("Volley", String.format("Unsupported Encoding while trying to get the bytes of %s using %s", str, "utf-8"));
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map map = this.headers;
        // The caller's map is written into, so it also gains the Content-Type entry. Without a
        // map, a new one holds just that header.
        Map hashMap = map == null ? new HashMap() : map;
        hashMap.put("Content-Type", "application/json; charset=utf-8");
        return hashMap;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // The charset comes from the response's Content-Type header and falls back to UTF-8.
            // The cache headers are parsed so Volley can cache the answer.
            return Response.success(this.gson.fromJson(new StringReader(new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"))), TypeToken.get(this.responseClass)), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (Exception e) {
            ParseError wrapped = new ParseError(e);
            return Response.error(wrapped);
        }
    }
}
