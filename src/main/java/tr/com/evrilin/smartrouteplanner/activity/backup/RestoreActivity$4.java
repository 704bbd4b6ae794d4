/*
 * Gson type token capturing Stop so its generic type survives erasure.
 */
package tr.com.evrilin.smartrouteplanner.activity.backup;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Stop;

class RestoreActivity$4 extends TypeToken<Stop>{public RestoreActivity$4(){}}
