/*
 * A callback whose behaviour depends on type. Type 0 copies two stored JSON objects as strings
 * into the Bundle it receives, and every other type writes two stored strings into a JSON object
 * it receives.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBundleCallback implements ResultCallback {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * For type 0, first and second must be JSONObjects, possibly null, and for other types they
     * must be Strings, or accept fails with ClassCastException.
     */
    public JsonBundleCallback(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.ResultCallback
    public final void accept(Object value) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                JSONObject firstJson = (JSONObject) first;
                BaseBundle bundle = (Bundle) value;
                // Null objects are skipped, so the bundle gets only the ones that are present.
                if (firstJson != null) {
                    bundle.putString("", firstJson.toString());
                }
                JSONObject secondJson = (JSONObject) second;
                if (secondJson != null) {
                    bundle.putString("", secondJson.toString());
                    return;
                }
                return;
            default:
                JSONObject json = (JSONObject) value;
                try {
                    JSONObject target = JsonUtil.getObject("", json);
                    target.put("doritos", (String) first);
                    target.put("doritos_v2", (String) second);
                    return;
                } catch (JSONException e) {
                    AdLogger.log("Failed putting doritos string.");
                    return;
                }
        }
    }
}
