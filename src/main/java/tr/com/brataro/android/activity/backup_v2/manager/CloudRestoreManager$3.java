/*
 * A Gson TypeToken for RouteStop; getType() supplies the Type when restored JSON is parsed.
 */
package tr.com.brataro.android.activity.backup_v2.manager;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.RouteStop;

class CloudRestoreManager$3 extends TypeToken<RouteStop> {
    public CloudRestoreManager$3() {
    }
}
