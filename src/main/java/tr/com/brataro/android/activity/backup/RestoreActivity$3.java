/*
 * Gson TypeToken for RouteStop, used by RestoreTask for local route stops.
 */
package tr.com.brataro.android.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.RouteStop;

class RestoreActivity$3 extends TypeToken<RouteStop> {
    public RestoreActivity$3() {
    }
}
