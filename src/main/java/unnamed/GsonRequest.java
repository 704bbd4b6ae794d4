/*
 * Request that sends an optional JSON object as a UTF-8 body and parses the response text with an
 * ip0 into responseClass. Parsed objects reach the listener through c. A failure while parsing is
 * wrapped in bd and returned rather than thrown. The caller's header map is reused and always
 * gains a JSON Content-Type.
 */
package unnamed;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class GsonRequest extends ts2 {
    public final String body;
    public final ip0 gson;
    public final Object lock = new Object();
    public final ou2 listener;
    public final Map headers;
    public final Class responseClass;

    public GsonRequest(int i, String str, Class cls, JSONObject jSONObject, HashMap hashMap, ou2 responseListener, nu2 errorListener) {
        super(i, str, errorListener);
        // A null JSON object becomes an empty body, so e() then returns zero bytes rather than
        // null.
        this.body = jSONObject == null ? "" : jSONObject.toString();
        ue1 config = new ue1();
        config.e = true;
        this.gson = new ip0(config);
        this.responseClass = cls;
        this.headers = hashMap;
        this.listener = responseListener;
    }

    @Override // unnamed.ts2
    public final void b() {
        synchronized (this.m0) {
            this.r0 = true;
            this.n0 = null;
        }
        synchronized (this.lock) {
        }
    }

    @Override // unnamed.ts2
    public final void c(Object obj) {
        this.listener.a(obj);
    }

    @Override // unnamed.ts2
    public final byte[] e() {
        String str = this.body;
        if (str == null) {
            return null;
        }
        try {
            return str.getBytes("utf-8");
        } catch (UnsupportedEncodingException unused) {
            Log.wtf("Volley", sy3.a("Unsupported Encoding while trying to get the bytes of %s using %s", str, "utf-8"));
            return null;
        }
    }

    @Override // unnamed.ts2
    public final String f() {
        return "application/json; charset=utf-8";
    }

    @Override // unnamed.ts2
    public final Map h() {
        Map map = this.headers;
        // When headers were given, that same map is changed in place, and any Content-Type already
        // in it is overwritten.
        Map hashMap = map == null ? new HashMap() : map;
        hashMap.put("Content-Type", "application/json; charset=utf-8");
        return hashMap;
    }

    @Override // unnamed.ts2
    public final ii0 m(la2 networkResponse) {
        try {
            // The bytes are decoded with the charset cia.b returns for utf-8 and the response
            // headers, then read as responseClass; cia.a builds the second argument from the same
            // response.
            return new ii0(4, this.gson.f(new StringReader(new String((byte[]) networkResponse.c, cia.b("utf-8", (Map) networkResponse.d))), TypeToken.get(this.responseClass)), cia.a(networkResponse));
        } catch (Exception e) {
            bd wrapped = new bd(e);
            // Any exception, from decoding or from mapping to responseClass, ends up here as a bd
            // result.
            return new ii0(4, wrapped);
        }
    }
}
