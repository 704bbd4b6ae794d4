/*
 * Subclass of Gson's TypeToken fixing Stop as the type argument, which Gson can read at runtime.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Stop;

// Stop tokens
class RestoreActivity$4 extends TypeToken<Stop> {
    public RestoreActivity$4() {}
}
