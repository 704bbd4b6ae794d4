/*
 * Gson TypeToken for Route, used by CloudRestoreTask's default step for routes.
 */
package tr.com.brataro.android.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.Route;

class RestoreActivity$5 extends TypeToken<Route> {
    public RestoreActivity$5() {
    }
}
