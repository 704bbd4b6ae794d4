/*
 * Carries two asynchronous results back to a BackupSender. An activity result that names a backup
 * location starts the backup. A Volley error becomes either a logout or a message on the sender's
 * BackupV2Activity. The chosen key is stored as the activity's selectedPath before startBackup is
 * called.
 */
package unnamed;

import tr.com.brataro.android.R;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.activity.backup_v2.manager.BackupSender;
import tr.com.brataro.android.model.BackupRestore;

public final class BackupRestoreCallback implements Response.ErrorListener, ActivityResultCallback {
    public final BackupSender manager;

    public BackupRestoreCallback(BackupSender backupSender) {
        this.manager = backupSender;
    }

    @Override
    public void onActivityResult(Object response) {
        BackupRestore result = (BackupRestore) response;
        // A null result or an empty key leaves the current selection unchanged and starts nothing.
        if (result == null || result.getKey().isEmpty()) {
            return;
        }
        BackupSender backupSender = this.manager;
        backupSender.activity.selectedPath = result.getKey();
        backupSender.startBackup();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int i;
        BackupV2Activity backupV2Activity = this.manager.activity;
        try {
            NetworkResponse response = error != null ? error.networkResponse : null;
            // A 401 logs the user out through ApiClient2.logout and shows no message. A 429 shows
            // the session error instead of the generic messages.
            if (response != null && response.statusCode == 401) {
                ApiClient2.logout(backupV2Activity);
                return;
            }
            if (response != null && response.statusCode == 429) {
                backupV2Activity.showError(backupV2Activity.getString(R.string.error_session));
                return;
            }
            // The base message depends on current connectivity, and the error type can then
            // override it. For example, a TimeoutError while online gives error_server, not
            // error_unknown, and a NoConnectionError always gives error_connection.
            if (!AppUtils.isNetworkAvailable(backupV2Activity)) {
                i = R.string.error_connection;
            } else {
                i = R.string.error_unknown;
            }
            if (error != null) {
                if (error instanceof NoConnectionError) {
                    i = R.string.error_connection;
                } else if (error instanceof TimeoutError) {
                    i = R.string.error_server;
                }
            }
            backupV2Activity.showError(backupV2Activity.getString(i));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }
    }
}
