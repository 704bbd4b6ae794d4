/*
 * Inserts the routes from a cloud restore response into the restore activity's database, then
 * posts the ordinal 4 restore event. Each element is a Map that is turned back into JSON text and
 * parsed as a Route through the activity's requestQueue helper; elements that fail are logged and
 * skipped. The RequestState's cancelled flag is checked before each route and before the event, so
 * a cancel keeps earlier inserts and posts nothing.
 */
package tr.com.brataro.android.activity.backup_v2.manager;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.model.CloudRestoreModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.DialogUtils;
import unnamed.RequestState;

public final class RouteRestoreRunnable implements Runnable {
    public final RequestState owner;
    public final CloudRestoreModel model;
    /**
     * Sent as the event's success value, in place of model.isSuccess(), which RestoreRunnable's
     * restore jobs use.
     */
    public final boolean success;

    public RouteRestoreRunnable(RequestState requestState, CloudRestoreModel model, boolean success) {
        this.owner = requestState;
        this.model = model;
        this.success = success;
    }

    @Override
    public final void run() {
        ArrayList data = (ArrayList) this.model.getData();
        for (int i = 0; i < data.size(); ++i) {
            if (this.owner.cancelled) return;
            try {
                JSONObject jSONObject = new JSONObject((Map) data.get(i));
                Route route = (Route) ((RestoreV2Activity) this.owner.owner).requestQueue.fromJson(jSONObject.toString(), new CloudRestoreManager$2().getType());
                ((RestoreV2Activity) this.owner.owner).database.getRouteDao().insertRoute(route);
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception exception) {
                }
            }
        }
        // Unlike RestoreRunnable's restore jobs, this neither advances progress nor increments
        // tickCounter.
        if (!this.owner.cancelled) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "restore");
            bundle.putInt("ordinal", 4);
            bundle.putBoolean("success", this.success);
            DialogUtils.postBundle(bundle, EventBus.getDefault());
        }
    }
}
