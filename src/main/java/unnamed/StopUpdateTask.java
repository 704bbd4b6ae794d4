/*
 * Runnable that saves a stop, then posts a follow-up task through AppUtils.runOnUiThreadIfAlive.
 * It works from inputs captured in final fields when it is built. It either builds and inserts
 * newStop, or edits the given stop and updates it in the database only when asked. The chosen stop
 * becomes the activity's currentStop before a RouteStopMapTask carrying the route arrays, button
 * and dialog is posted. If any exception occurs during the save, it posts TaskRunnable with the
 * button instead.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.widget.Button;

import java.util.Date;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.Stop;

public final class StopUpdateTask implements Runnable {
    public final ActivityHolder owner;
    public final Stop stop;
    public final boolean saveStop;
    public final String stopNote;
    public final String stopColor;
    public final String phoneNumber;
    public final boolean updateInDb;
    public final boolean persistStop;
    public final Stop newStop;
    public final String stopNameBase;
    public final String address;
    public final double latitude;
    public final double longitude;
    public final Button button;
    public final String[] routeNames;
    public final String[] routeCodes;
    public final int[] routeIds;
    public final int[] directionIds;
    public final boolean openAfterSave;
    public final AppCompatDialog callback;

    public StopUpdateTask(ActivityHolder holder, Stop stop, boolean saveStop, String stopNote, String stopColor,
                           String phoneNumber, boolean updateInDb, boolean persistStop, Stop newStop, String base,
                           double lat, double lon, String address, Button button, String[] names, String[] codes,
                           int[] routeIds, int[] directionIds, boolean openAfterSave, AppCompatDialog callback) {
        this.owner = holder;
        this.stop = stop;
        this.saveStop = saveStop;
        this.stopNote = stopNote;
        this.stopColor = stopColor;
        this.phoneNumber = phoneNumber;
        this.updateInDb = updateInDb;
        this.persistStop = persistStop;
        this.newStop = newStop;
        this.stopNameBase = base;
        this.latitude = lat;
        this.longitude = lon;
        this.address = address;
        this.button = button;
        this.routeNames = names;
        this.routeCodes = codes;
        this.routeIds = routeIds;
        this.directionIds = directionIds;
        this.openAfterSave = openAfterSave;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This is read before the try so that the catch block can still post to the same activity.
        RouteStopMapActivity activity = owner.activity;
        try {
            Stop targetStop;
            // A new stop is inserted when there is no existing stop or saveStop is false. A
            // non-null stop with saveStop false is therefore left untouched.
            if (stop == null || !saveStop) {
                // The unique name is resolved with newStop's current sid, before the insert below
                // overwrites that sid.
                String stopName = BL.resolveUniqueStopName(activity.database, newStop.getSid(), stopNameBase);
                try {
                    // If normalizing throws, the resolved but unnormalized name is kept and the
                    // save goes on.
                    stopName = AppUtils.normalizeSpaces(stopName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newStop.setStopName(stopName);
                newStop.setLat(latitude);
                newStop.setLon(longitude);
                newStop.setStopServiceDuration(AppConstants.defaultServiceDuration);
                newStop.setStopCountry(activity.route.getRouteCountry());
                newStop.setStopCountryCode(activity.mapStyleKey);
                newStop.setAutocomplete(true);
                newStop.setCreatedDate(new Date());
                newStop.setAddress(address);
                newStop.setStopNote(stopNote);
                newStop.setPhoneNumber(phoneNumber);
                newStop.setStopColor(stopColor);
                // Whatever insertStop returns becomes the sid, so currentStop carries the id the
                // database assigned.
                newStop.setSid(BL.insertStop(activity.database, newStop));
                activity.currentStop = newStop;
            } else {
                targetStop = stop;
                targetStop.setStopNote(stopNote);
                // A null color keeps the existing color, whereas a null note or phone number
                // overwrites the stored value.
                if (stopColor != null) {
                    targetStop.setStopColor(stopColor);
                }
                targetStop.setPhoneNumber(phoneNumber);
                // With neither flag set, the edits change only the stop object in memory and never
                // reach the database.
                if (updateInDb || persistStop) {
                    BL.updateStop(activity.database, targetStop);
                }
                activity.currentStop = targetStop;
            }
            // This is posted only after currentStop has been assigned in either branch.
            AppUtils.runOnUiThreadIfAlive(activity, new RouteStopMapTask(owner, button, routeNames,
                    routeCodes, routeIds, directionIds, openAfterSave, callback));
        } catch (Exception ex) {
            ex.printStackTrace();
            // This handles failures such as a null newStop or a failed insert or update. It posts
            // TaskRunnable with code 17 and the button in place of the route follow-up.
            AppUtils.runOnUiThreadIfAlive(activity, new TaskRunnable(17, button));
        }
    }
}
