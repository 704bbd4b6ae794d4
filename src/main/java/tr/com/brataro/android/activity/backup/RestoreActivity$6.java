/*
 * Gson TypeToken for RouteStop, used by CloudRestoreTask step 0 for route stops.
 */
package tr.com.brataro.android.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.RouteStop;

class RestoreActivity$6 extends TypeToken<RouteStop> {
    public RestoreActivity$6() {
    }
}
