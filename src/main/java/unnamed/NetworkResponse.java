package unnamed;

import com.google.android.gms.common.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class NetworkResponse {
    /**
     * Creates a new network response.
     * @param statusCode the HTTP status code
     * @param data Response body
     * @param headers Headers returned with this response, or null for none
     * @param allHeaders List of the response headers, or null for none
     */
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                           List<HeaderEntry> allHeaders, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        if (allHeaders == null) {
            this.entries = null;
        } else {
            this.entries = Collections.unmodifiableList(allHeaders);
        }
        this.isSuccessful = notModified;
    }

    /**
     * Creates a new network response.
     * @param statusCode the HTTP status code
     * @param data Response body
     * @param parsedHeaders A list of {@link HeaderEntry} from the response
     */
    public NetworkResponse(int statusCode, byte[] data, boolean notModified,
                           List<HeaderEntry> parsedHeaders) {
        this(statusCode, data, headerMap(parsedHeaders), parsedHeaders, notModified);
    }

    public NetworkResponse(CallTarget target, CallListener listener, Feature[] features, boolean flag, int code) {
        this.entries = target;
        this.data = listener;
        this.headers = features;
        this.isSuccessful = flag;
        this.statusCode = code;
    }

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this(200, data, headers, entryList(headers), false);
    }

    /**
     * @param headers Must not contain null keys or values.
     * @return A map from header names to values, or null if headers was null.
     */
    private static Map<String, String> headerMap(List<HeaderEntry> headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> ret=new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (HeaderEntry header : headers) {
            ret.put(header.name, header.value);
        }

        return ret;
    }

    /** @return A list of headers, or null if headers was null. */
    private static List<HeaderEntry> entryList(Map<String, String> headers) {
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.emptyList();
        }
        List<HeaderEntry> ret=new ArrayList<HeaderEntry>(headers.size());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            ret.add(new HeaderEntry(entry.getKey(), entry.getValue()));
        }

        return ret;
    }

    /** The HTTP status code. */
    public final int statusCode;

    /** Raw data from this response. */
    public final Object data;

    /** Response headers. */
    public final Object headers;

    public final boolean isSuccessful;

    /**
     * Unmodifiable list of the response headers.
     */
    public final Object entries;
}
