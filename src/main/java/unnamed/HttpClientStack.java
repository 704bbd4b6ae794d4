/*
 * Adapts Volley's network stack to OkHttp, one synchronous call per request. Each call uses a
 * client derived from the shared one, with Volley's timeout as the read timeout. Volley's request
 * headers and the extra headers are copied across, and the body and method are mapped onto an
 * OkHttp request. The reply's headers and its fully read body are then wrapped into Volley's
 * HttpResponse.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** Volley's network stack over OkHttp: each Volley request runs as one OkHttp call. */
public final class HttpClientStack extends BaseHttpStack {
    public final OkHttpClient client;

    public HttpClientStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeout = request.getTimeoutMs();
        // newBuilder shares the base client's pool and dispatcher; a call timeout of 0 removes the
        // overall limit, so only the per-read timeout from Volley applies.
        OkHttpClient call = this.client.newBuilder()
                .callTimeout(0, java.util.concurrent.TimeUnit.MILLISECONDS)
                .readTimeout(timeout, java.util.concurrent.TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        // The extra headers are added last, so for the same exact name their value replaces the
        // request's own.
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // MediaType.parse gives null for a content type it cannot read, and the body is then sent
        // without one.
        RequestBody requestBody = body == null ? null : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
        switch (request.getMethod()) {
            // The legacy method posts when there is a body and otherwise keeps the builder's
            // default GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                if (requestBody != null) {
                    builder.post(requestBody);
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // With no body, delete(null) sends a DELETE without one.
                builder.delete(requestBody);
                break;
            case Request.Method.POST:
                // OkHttp refuses POST, PUT and PATCH without a body, so an empty one is supplied.
                builder.post(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(requestBody == null ? RequestBody.create(new byte[0], null) : requestBody);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
        // Blocks the calling thread until the reply arrives; an IOException here propagates to
        // Volley.
        okhttp3.Response response = call.newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // bytes() reads the whole body into memory and closes it, so the stream given to Volley no
        // longer holds the connection.
        byte[] bytes = responseBody.bytes();
        return new HttpResponse(response.code(), responseHeaders, bytes.length, new java.io.ByteArrayInputStream(bytes));
    }
}
