/*
 * Saves the stop edited in a StopFormActivity. Form values are copied onto the activity's stop,
 * the last map position goes to preferences, the photo is written to a file, and the stop is
 * inserted or updated through BL. Route-stop changes are then announced on the default EventBus
 * and a follow-up task is handed to the activity's UI thread. A failure in the main block is
 * printed, sent to CrashReporter and answered with a StopFormTask instead.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.EventBundle;

public final class SaveStopTask implements Runnable {
    public final StopFormActivity activity;
    public final String stopName;
    public final String phone;
    public final String secondaryPhone;
    public final String address;
    public final String city;
    public final String email;
    public final String groupName;
    public final String note;
    public final int zoom;
    public final String countryCode;
    public final Intent intent;
    public final boolean finishAfterSave;

    public SaveStopTask(StopFormActivity activity, String stopName, String phone, String secondaryPhone, String address, String city, String email, String groupName, String note, int zoom, String countryCode, Intent intent, boolean finishAfterSave) {
        this.activity = activity;
        this.stopName = stopName;
        this.phone = phone;
        this.secondaryPhone = secondaryPhone;
        this.address = address;
        this.city = city;
        this.email = email;
        this.groupName = groupName;
        this.note = note;
        this.zoom = zoom;
        this.countryCode = countryCode;
        this.intent = intent;
        this.finishAfterSave = finishAfterSave;
    }

    @Override
    public final void run() {
        int i = StopFormActivity.initialStatus;
        String name = this.stopName;
        try {
            // If resolving a unique name fails, the name typed in the form is kept.
            name = BL.resolveUniqueStopName(activity.db, activity.stop.getSid(), name);
        } catch (Exception ignored) {
        }
        try {
            activity.stop.setLat(activity.selectedLatLng.latitude);
            activity.stop.setLon(activity.selectedLatLng.longitude);
            activity.stop.setStopCountry(activity.countryName);
            activity.stop.setStopCountryCode(activity.countryCode);
            // Name, phone and address are trimmed, so a null in any of them throws into the outer
            // catch and the error task runs; the other fields are stored as given.
            activity.stop.setStopName(name.trim());
            activity.stop.setPhoneNumber(phone.trim());
            activity.stop.setPhoneSecondaryNumber(secondaryPhone);
            activity.stop.setAddress(address.trim());
            activity.stop.setCity(city);
            activity.stop.setEmail(email);
            activity.stop.setGroupName(groupName);
            activity.stop.setStopNote(note);
            // A failure updating the shared current position is only printed and does not stop the
            // save.
            try {
                LatLng latLng = activity.selectedLatLng;
                AppConstants.currentLatitude = latLng.latitude;
                AppConstants.currentLongitude = latLng.longitude;
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            // Preferences keep the last map position, zoom, country code and city; write failures
            // are printed and skipped.
            try {
                PrefsHelper.putDouble(activity, "lastLat", activity.selectedLatLng.latitude);
                PrefsHelper.putDouble(activity, "lastLon", activity.selectedLatLng.longitude);
                PrefsHelper.putInt(zoom, activity, "lastZoom");
                PrefsHelper.putString2(activity, "lastCountryCode", activity.countryCode);
                PrefsHelper.putString2(activity, "lastCity", city);
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            Bitmap bitmap = activity.photoBitmap;
            if (bitmap != null) {
                // The photo field takes whatever saveBitmapToFile returns; with no bitmap the
                // field is left untouched.
                activity.stop.setPhoto(AppUtils.saveBitmapToFile(activity, bitmap));
            }
            // A stopId of 0 marks a new stop: it gets a creation date, and the id returned by the
            // insert replaces 0, so the events below carry the new id.
            if (activity.stopId == 0) {
                activity.stop.setCreatedDate(new Date());
                activity.stopId = BL.insertStop(activity.db, activity.stop);
            } else {
                Stop stop = activity.db.getStopDao().getStop(activity.stopId);
                if (stop != null) {
                    // Null colors on both the stored and the edited stop become the placeholder
                    // first, so equals never sees null and a null-to-placeholder change is not
                    // counted.
                    if (stop.getStopColor() == null) {
                        stop.setStopColor(AppConstants.emptyPlaceholderA);
                    }
                    if (activity.stop.getStopColor() == null) {
                        activity.stop.setStopColor(AppConstants.emptyPlaceholderA);
                    }
                    if (!stop.getStopColor().equals(activity.stop.getStopColor())) {
                        // A changed color is recorded by appending stopColor and a comma to the
                        // activity's changedFields string.
                        activity.changedFields = activity.changedFields + "stopColor,";
                    }
                }
                BL.updateStop(activity.db, activity.stop);
            }
            try {
                // Only stops linked to a route stop, with routeStopId above 0, can post this
                // event; any failure is printed and the save continues.
                if (activity.routeStopId > 0 && !countryCode.equals(activity.stop.getPhoneNumber())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "route-stop-pNumber-changed");
                    bundle.putLong("rsid", activity.routeStopId);
                    bundle.putLong("", activity.stopId);
                    EventBus.getDefault().post(new EventBundle(bundle));
                }
            } catch (Exception e3) {
                try {
                    e3.printStackTrace();
                } catch (Exception ignored) {
                }
            }
            try {
                // For a linked route stop with fromCode 166 and a non-empty note, the note, plus
                // the color unless it is the placeholder, is copied onto the route stop, which is
                // saved and announced; any exception here is ignored.
                if (activity.routeStopId > 0 && activity.fromCode == 166) {
                    if (activity.stop.getStopNote() != null && !activity.stop.getStopNote().isEmpty()) {
                        RouteStop routeStop = activity.db.getRouteStopsDao().getRouteStop(activity.routeStopId);
                        routeStop.setNote(activity.stop.getStopNote());
                        if (activity.stop.getStopColor() != null && !activity.stop.getStopColor().equals(AppConstants.emptyPlaceholderA)) {
                            routeStop.setColor(activity.stop.getStopColor());
                        }
                        activity.db.getRouteStopsDao().updateRouteStop(routeStop);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("action", "route-stop-note-changed");
                        bundle2.putLong("rsid", activity.routeStopId);
                        EventBus.getDefault().post(new EventBundle(bundle2));
                    }
                }
            } catch (Exception ignored) {
            }
            // Reached only after the save succeeded; the UI task receives the intent and the
            // finishAfterSave flag.
            AppUtils.runOnUiThreadIfAlive(activity, new StopUpdateTask2(activity, intent, finishAfterSave));
        } catch (Exception e4) {
            try {
                e4.printStackTrace();
            } catch (Exception ignored) {
            }
            CrashReporter.getInstance().recordException(e4);
            // After a failure, a StopFormTask with code 4 is handed to runOnUiThreadIfAlive.
            AppUtils.runOnUiThreadIfAlive(activity, new StopFormTask(activity, 4));
        }
    }
}
