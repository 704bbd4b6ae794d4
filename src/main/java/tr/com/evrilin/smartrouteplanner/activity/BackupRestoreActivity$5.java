/*
 * Gson type token for the Route type, used like the list tokens.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Route;

class BackupRestoreActivity$5 extends TypeToken<Route> {
}
