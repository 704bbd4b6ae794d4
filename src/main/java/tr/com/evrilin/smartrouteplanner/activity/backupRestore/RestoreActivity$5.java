/*
 * Subclass of Gson's TypeToken fixing Route as the type argument, which Gson can read at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Route;

// Route tokens
class RestoreActivity$5 extends TypeToken<Route> {
    public RestoreActivity$5() {}
}
