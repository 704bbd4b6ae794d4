package tr.com.evrilin.smartrouteplanner.activity.backup_v2.manager;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Route;

/**
 * Gson type token for {@link Route} entities used by cloud backup.
 */
class CloudBackupRouteToken extends TypeToken<Route> {
}
