package unnamed;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.backup_v2.manager.BackupSender;
import tr.com.brataro.android.model.GeneralResponse;

/**
 * Kind 0: the backend took the route stops of a cloud backup (cloud-backup/ type 4). The sent
 * list and the payload are emptied and the routes go next; a refusal ends the backup with an
 * error.
 */
public final class BackupResponseHandler implements ActivityResultCallback {
    public final int kind;
    public final BackupSender sender;
    public final List items;
    public final AtomicReference payload;

    public BackupResponseHandler(int kind, BackupSender sender, List items, AtomicReference payload) {
        this.kind = kind;
        this.sender = sender;
        this.items = items;
        this.payload = payload;
    }

    @Override
    public void onActivityResult(Object result) {
        GeneralResponse response = (GeneralResponse) result;
        this.items.clear();
        this.payload.set(new JSONArray());
        if (response != null && response.isSuccess()) {
            this.sender.backupRoutes();
        } else {
            this.sender.activity.showError(this.sender.activity.getString(R.string.someErrorOccured));
        }
    }
}
