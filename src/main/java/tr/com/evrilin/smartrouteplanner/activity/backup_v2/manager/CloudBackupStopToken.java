package tr.com.evrilin.smartrouteplanner.activity.backup_v2.manager;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Stop;

/**
 * Gson type token for {@link Stop} entities used by cloud backup.
 */
class CloudBackupStopToken extends TypeToken<Stop> {
}
