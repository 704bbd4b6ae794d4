/*
 * A Gson TypeToken for Route; its getType() gives the full Type to JSON conversion.
 */
package tr.com.brataro.android.activity.backup_v2.manager;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.Route;

class LocalRestoreManager$2 extends TypeToken<Route> {
    public LocalRestoreManager$2() {
    }
}
