package tr.com.evrilin.smartrouteplanner.activity.backup_v2.manager;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

/**
 * Gson type token for {@link RouteStop} entities used by cloud backup.
 */
class CloudBackupRouteStopToken extends TypeToken<RouteStop> {
}
