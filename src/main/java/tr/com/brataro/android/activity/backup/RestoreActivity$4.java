/*
 * Gson TypeToken for Stop, used by CloudRestoreTask step 1 for stops.
 */
package tr.com.brataro.android.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.Stop;

class RestoreActivity$4 extends TypeToken<Stop> {
    public RestoreActivity$4() {
    }
}
