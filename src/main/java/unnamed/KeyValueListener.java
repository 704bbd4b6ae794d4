/*
 * Callback that receives a string key together with its string value on each call.
 */
package unnamed;

public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
