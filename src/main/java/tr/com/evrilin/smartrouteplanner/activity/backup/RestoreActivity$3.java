/*
 * Gson type token capturing RouteStop so its generic type survives erasure.
 */
package tr.com.evrilin.smartrouteplanner.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

class RestoreActivity$3 extends TypeToken<RouteStop>{public RestoreActivity$3(){}}
