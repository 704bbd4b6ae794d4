/*
 * Captures the single type Stop in a TypeToken subclass, so getType() yields its runtime Type.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import tr.com.evrilin.smartrouteplanner.database.Stop;

class BackupActivity$4 extends TypeToken<Stop> {
        public BackupActivity$4() {
        }
    }
