/*
 * Subclasses Gson's TypeToken with RouteStop so the full generic type can be read at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

class RestoreActivity$3 extends TypeToken<RouteStop> {
    public RestoreActivity$3() {}
}
