/*
 * Gson TypeToken for Route, used by RestoreTask for local routes.
 */
package tr.com.brataro.android.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.Route;

class RestoreActivity$2 extends TypeToken<Route> {
    public RestoreActivity$2() {
    }
}
