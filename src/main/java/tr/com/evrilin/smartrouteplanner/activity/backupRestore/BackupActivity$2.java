/*
 * Captures the full generic type List<Route>, whose getType() result uploadBackup passes along
 * with the sorted route list.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.evrilin.smartrouteplanner.database.Route;

class BackupActivity$2 extends TypeToken<List<Route>> {
        public BackupActivity$2() {
        }
    }
