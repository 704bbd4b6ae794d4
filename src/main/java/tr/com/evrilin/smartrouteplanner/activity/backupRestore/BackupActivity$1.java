/*
 * Captures the full generic type List<Stop>, whose getType() result uploadBackup passes along with
 * the address book list.
 */
package tr.com.evrilin.smartrouteplanner.activity.backupRestore;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tr.com.evrilin.smartrouteplanner.database.Stop;

class BackupActivity$1 extends TypeToken<List<Stop>> {
        public BackupActivity$1() {
        }
    }
