/*
 * Gson type token for the RouteStop type, used like the list tokens.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

class BackupRestoreActivity$6 extends TypeToken<RouteStop> {
}
