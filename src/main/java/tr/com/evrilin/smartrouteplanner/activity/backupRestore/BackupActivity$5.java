/*
 * Captures the single type Route, whose getType() result sendRoutes passes once for each route.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Route;

class BackupActivity$5 extends TypeToken<Route> {
        public BackupActivity$5() {
        }
    }
