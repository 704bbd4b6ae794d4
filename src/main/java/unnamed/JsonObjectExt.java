/*
 * JSONObject subclass that adds no fields or behaviour of its own.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonObjectExt extends JSONObject {
}
