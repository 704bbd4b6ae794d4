/*
 * A Gson TypeToken for Stop; its getType() gives the full Type to JSON conversion.
 */
package tr.com.brataro.android.activity.backup_v2.manager;

import com.google.gson.reflect.TypeToken;

import tr.com.brataro.android.database.Stop;

class CloudBackupManager$1 extends TypeToken<Stop> {
    public CloudBackupManager$1() {
    }
}
