/*
 * Captures the single type RouteStop in a TypeToken subclass, so getType() yields its runtime
 * Type.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

class BackupActivity$6 extends TypeToken<RouteStop> {
        public BackupActivity$6() {
        }
    }
