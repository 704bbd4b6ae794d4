/*
 * Gson type token that keeps the generic type List<Route> at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.evrilin.smartrouteplanner.database.Route;

class BackupRestoreActivity$2 extends TypeToken<List<Route>> {
}
