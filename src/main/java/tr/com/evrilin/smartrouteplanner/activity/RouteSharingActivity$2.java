/*
 * Gson type token that fixes Route as the target conversion type.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Route;

class RouteSharingActivity$2 extends TypeToken<Route> {
   public RouteSharingActivity$2() {
   }
}
