/*
 * Gson type token that keeps the generic type List<Stop> at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.evrilin.smartrouteplanner.database.Stop;

class BackupRestoreActivity$1 extends TypeToken<List<Stop>> {
}
