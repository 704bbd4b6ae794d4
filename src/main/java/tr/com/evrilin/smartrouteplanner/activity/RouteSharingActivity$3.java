/*
 * Gson type token that fixes Stop as the target conversion type.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Stop;

class RouteSharingActivity$3 extends TypeToken<Stop> {
   public RouteSharingActivity$3() {
   }
}
