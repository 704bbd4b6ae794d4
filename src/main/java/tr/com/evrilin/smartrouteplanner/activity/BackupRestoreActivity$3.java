/*
 * Gson type token that keeps the generic type List<RouteStop> at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

class BackupRestoreActivity$3 extends TypeToken<List<RouteStop>> {
}
