/*
 * Subclass of Gson's TypeToken fixing RouteStop as the type argument, which Gson can then read at
 * runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

// Routestop tokens
class RestoreActivity$6 extends TypeToken<RouteStop> {
    public RestoreActivity$6() {}
}
