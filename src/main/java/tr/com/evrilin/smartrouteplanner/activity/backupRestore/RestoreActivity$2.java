/*
 * Subclasses Gson's TypeToken with Route so the generic type can be read at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Route;

class RestoreActivity$2 extends TypeToken<Route> {
    public RestoreActivity$2() {}
}
