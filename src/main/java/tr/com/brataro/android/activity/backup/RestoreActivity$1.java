/*
 * Gson TypeToken for Stop, used by RestoreTask for address-book entries.
 */
package tr.com.brataro.android.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.Stop;

class RestoreActivity$1 extends TypeToken<Stop> {
    public RestoreActivity$1() {
    }
}
