/*
 * Subclasses Gson's TypeToken with Stop so the generic type can be read at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Stop;

class RestoreActivity$1 extends TypeToken<Stop> {
    public RestoreActivity$1() {}
}
