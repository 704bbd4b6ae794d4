/*
 * Gson type token capturing RouteStop so its generic type survives at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

class RouteSharingActivity$4 extends TypeToken<RouteStop> {
   public RouteSharingActivity$4() {
   }
}
