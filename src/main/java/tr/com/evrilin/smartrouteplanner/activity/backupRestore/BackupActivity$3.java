/*
 * Captures the full generic type List<RouteStop>, whose getType() result uploadBackup passes along
 * with the list of route stops.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.evrilin.smartrouteplanner.database.RouteStop;

class BackupActivity$3 extends TypeToken<List<RouteStop>> {
        public BackupActivity$3() {
        }
    }
