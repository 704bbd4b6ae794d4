/*
 * Gson type token for the Stop type, used like the list tokens.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Stop;

class BackupRestoreActivity$4 extends TypeToken<Stop> {
}
