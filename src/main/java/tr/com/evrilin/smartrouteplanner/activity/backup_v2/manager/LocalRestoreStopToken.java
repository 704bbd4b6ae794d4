package tr.com.evrilin.smartrouteplanner.activity.backup_v2.manager;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Stop;

/**
 * Gson type token for {@link Stop} entities used by local restore.
 */
class LocalRestoreStopToken extends TypeToken<Stop> {
}
