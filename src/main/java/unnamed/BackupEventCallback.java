package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import tr.com.brataro.android.model.GeneralResponse;

/**
 * The backend's answers in the cloud backup and restore chains, which R8 had merged into
 * MultiTypeHandler with library roles: each answer becomes the "backup" or "restore" event that
 * moves the screen to its next step. Kind 6 the backup key, 11 and 13 the cancel of a stopped
 * backup (answer and error are only logged), 12 the start of a backup, 14 the finished backup,
 * any other kind the finished restore.
 */
public final class BackupEventCallback implements ActivityResultCallback, Response.ErrorListener {
    public final int kind;
    public final AtomicReference payload;

    public BackupEventCallback(int kind) {
        this.kind = kind;
        this.payload = null;
    }

    public BackupEventCallback(int kind, AtomicReference payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onActivityResult(Object result) {
        handleResponse(result);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.valueOf(error);
    }

    public void handleResponse(Object stream) {
        // Kind 11 only calls toString. Kinds 12 and 14 report a backup with ordinal 2 or 100, and
        // any other kind reports a restore with ordinal 100. Every kind but 11 needs a
        // GeneralResponse.
        switch (kind) {
            case 6: {
                // The backup key and counts, sent last, were taken: the sent array is emptied and
                // the device report (ordinal 99) ends the backup.
                GeneralResponse res6 = (GeneralResponse) stream;
                this.payload.set(new JSONArray());
                Bundle result6 = new Bundle();
                result6.putString("action", "backup");
                result6.putInt("ordinal", 99);
                result6.putBoolean("success", res6.isSuccess());
                DialogUtils.sendBundle(result6, EventBus.getDefault());
                return;
            }
            case 11:
                stream.toString();
                return;
            case 12:
                GeneralResponse res = (GeneralResponse) stream;
                res.toString();
                Bundle result = new Bundle();
                result.putString("action", "backup");
                result.putInt("ordinal", 2);
                result.putBoolean("success", res.isSuccess());
                DialogUtils.sendBundle(result, EventBus.getDefault());
                return;
            case 14:
                GeneralResponse res2 = (GeneralResponse) stream;
                res2.toString();
                Bundle result2 = new Bundle();
                result2.putString("action", "backup");
                result2.putInt("ordinal", 100);
                result2.putBoolean("success", res2.isSuccess());
                DialogUtils.sendBundle(result2, EventBus.getDefault());
                return;
            default:
                GeneralResponse res3 = (GeneralResponse) stream;
                res3.toString();
                Bundle result3 = new Bundle();
                result3.putString("action", "restore");
                result3.putInt("ordinal", 100);
                result3.putBoolean("success", res3.isSuccess());
                DialogUtils.sendBundle(result3, EventBus.getDefault());
        }
    }

}
