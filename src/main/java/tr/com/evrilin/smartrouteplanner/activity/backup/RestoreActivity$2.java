/*
 * Gson type token capturing Route so its generic type survives erasure.
 */
package tr.com.evrilin.smartrouteplanner.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Route;

class RestoreActivity$2 extends TypeToken<Route>{public RestoreActivity$2(){}}
