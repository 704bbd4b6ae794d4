/*
 * Pairs a JSON object with its ResponseInfo in two final fields set once by the constructor.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonResponse {

    public final JSONObject json;
    public final ResponseInfo info;

    public JsonResponse(JSONObject json, ResponseInfo info) {
        this.json = json;
        this.info = info;
    }
}
