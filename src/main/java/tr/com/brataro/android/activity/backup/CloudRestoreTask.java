/*
 * Inserts one batch of cloud backup records into the restore screen's database. The step picks the
 * kind of record: 0 for route stops, 1 for stops, and any other value for routes. Each element of
 * the model's list is a Map, turned into a JSONObject, parsed by the activity's Gson through a
 * TypeToken and inserted; a failing element is printed and skipped. Steps 0 and 1 then raise
 * activity.phase and post a "restore" event with the model's success flag, which
 * RestoreActivity.onEventBundle turns into the next cloud request. The routes step posts nothing.
 */
package tr.com.brataro.android.activity.backup;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.CloudRestoreModel;

import org.greenrobot.eventbus.EventBus;

import unnamed.DialogUtils;

public final class CloudRestoreTask implements Runnable {
    public final int step;
    public final RestoreActivity activity;
    public final CloudRestoreModel model;

    public CloudRestoreTask(RestoreActivity activity, CloudRestoreModel cloudRestoreModel, int i2) {
        this.step = i2;
        this.activity = activity;
        this.model = cloudRestoreModel;
    }

    @Override
    public final void run() {
        Bundle b;
        EventBus eventBus;
        int i3;
        int i2;
        int i;
        int i4 = step;
        CloudRestoreModel model = this.model;
        RestoreActivity activity = this.activity;
        switch (i4) {
            case 0: {
                // The model data must be an ArrayList; any other type throws out of run before an
                // event is posted, while a bad element only fails its own iteration.
                ArrayList list = (ArrayList) model.getData();
                // i4 starts at 0 here and counts stops inserted since the last progress refresh
                for (int j = 0; j < list.size(); j++) {
                    ++i4;
                    try {
                        JSONObject object = new JSONObject((Map<String, Object>) list.get(j));
                        // Image paths from the cloud are dropped here and replaced with an empty
                        // list below, so these route stops start with no images.
                        if (object.has("imagePaths")) object.remove("imagePaths");

                        RouteStop routeStop = (RouteStop) activity.gson.fromJson(object.toString(), new RestoreActivity$6().getType());

                        if (!activity.notesBox.isChecked()) {
                            routeStop.setNote("");
                        }

                        routeStop.setImagePaths(new ArrayList());
                        activity.database.getRouteStopsDao().insertRouteStop(routeStop);

                        // Integer division gives the refresh interval: routeStopCount 50 and
                        // routeCount 10 refresh every 5 elements. The counter also counts elements
                        // that failed, since it is raised before the try.
                        if (activity.routeStopCount / activity.routeCount == i4) {
                            activity.refreshView();
                            i4 = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                i = activity.phase + 1;
                activity.phase = i;
                b = new Bundle();
                b.putString("action", "restore");
                b.putInt("ordinal", 6);
                b.putBoolean("success", model.isSuccess());
                // onEventBundle passes this index on to the photo requests; photoIndex is not set,
                // so it reads as 0 and photos start from the first.
                b.putInt("index", 1);

                eventBus = EventBus.getDefault();
                break;
            }
            case 1: {
                ArrayList arrayList = (ArrayList) model.getData();
                for (int j = 0; j < arrayList.size(); j++) {
                    try {
                        JSONObject obj = new JSONObject((Map<String, Object>) arrayList.get(j));
                        Stop stop = (Stop) activity.gson.fromJson(obj.toString(), new RestoreActivity$4().getType());
                        BL.insertStop(activity.database, stop);
                        // Unlike step 0, the view is refreshed after every stop.
                        activity.refreshView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                i2 = activity.phase + 1;
                activity.phase = i2;
                b = new Bundle();
                b.putString("action", "restore");
                b.putInt("ordinal", 3);
                b.putBoolean("success", model.isSuccess());
                eventBus = EventBus.getDefault();
                break;
            }
            // Returns before the shared postEvent below, so this step neither raises phase nor
            // posts an event.
            default: {
                i3 = 0;
                for (ArrayList arrayList = (ArrayList) model.getData(); i3 < arrayList.size(); i3++) {
                    try {
                        JSONObject obj = new JSONObject((Map<String, Object>) arrayList.get(i3));
                        Route route = (Route) activity.gson.fromJson(obj.toString(), new RestoreActivity$5().getType());
                        activity.database.getRouteDao().insertRoute(route);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            }
        }
        DialogUtils.postEvent(b, eventBus);
    }
}
