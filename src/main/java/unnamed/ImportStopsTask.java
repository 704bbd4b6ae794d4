/*
 * Imports a list of parsed stop records into the stop database and, when the activity has a saved
 * route, attaches them to it. Running with mode 0 only starts a new thread that runs a copy of
 * this task with mode 1, so the import loop runs off the calling thread. Each record is copied
 * into a new Stop and its coordinates and color are parsed. The stop is then either inserted under
 * a unique name or merged into the first similar stop the database returns. The activity's
 * pendingResult counter is shared across records, a UI-thread task is posted after every record,
 * and showProgress(4) is called once the loop ends.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.ImportFile;

public final class ImportStopsTask implements Runnable {

    /**
     * 0 means hand the work to a new thread; any other value runs the import loop on the current
     * thread.
     */
    public final int mode;
    public final ImportActivity activity;
    /**
     * Raw list whose elements are cast to ImportFile.StopModel. The cast sits outside every
     * per-record try block, so an element of another type throws out of run() and ends the import.
     */
    public final List stops;

    public ImportStopsTask(ImportActivity importActivity,List stops,int mode) {
        this.mode = mode;
        this.activity = importActivity;
        this.stops = stops;
    }

    @Override
    public final void run() {
        List stops = this.stops;
        ImportActivity activity = this.activity;
        switch (mode){
            case 0:
                // The worker shares this same list and activity instance rather than a copy, so
                // the caller's list is iterated on the new thread.
                Thread thread = new Thread(new ImportStopsTask(activity,stops,1));
                thread.start();
                break;
            default:
                ImportFile importFile = ImportActivity.importFile;
                for (int i = 0; i < stops.size(); i++) {
                    ImportFile.StopModel stopModel = (ImportFile.StopModel) stops.get(i);
                    Stop stop = new Stop();
                    stop.setStopName(stopModel.getName());
                    stop.setAddress(stopModel.getAddress());
                    stop.setEmail(stopModel.getEmail());
                    // Time windows are only copied when non-empty. Any exception in this block is
                    // printed and the rest of the block is skipped. For example, a failure on
                    // earliest arrival leaves service duration and priority unset.
                    try {
                        if (stopModel.getEarliest_arrival() != null && !stopModel.getEarliest_arrival().isEmpty()) {
                            stop.setStopEarliestArrival(stopModel.getEarliest_arrival());
                        }
                        if (stopModel.getLatest_arrival() != null && !stopModel.getLatest_arrival().isEmpty()) {
                            stop.setStopLatestArrival(stopModel.getLatest_arrival());
                        }
                        stop.setStopServiceDuration(stopModel.getService_duration());
                        stop.setStopPriority(stopModel.getPriority());
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    // Plain parse first. On failure it retries once with the separator swapped: a
                    // value containing '.' gets ',' instead, otherwise ',' becomes '.', so
                    // "41,0082" is retried as "41.0082". If the retry also throws, including for a
                    // null value, setLat is never called.
                    try {
                        stop.setLat(Double.parseDouble(stopModel.getLat()));
                    } catch (Exception e) {
                        try {
                            if (stopModel.getLat().contains(".")) {
                                stop.setLat(Double.parseDouble(stopModel.getLat().replace(".", ",")));
                            } else {
                                stop.setLat(Double.parseDouble(stopModel.getLat().replace(",", ".")));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        // Same two-step parse as latitude, applied to longitude.
                        stop.setLon(Double.parseDouble(stopModel.getLon()));
                    } catch (Exception e) {
                        try {
                            if (stopModel.getLon().contains(".")) {
                                stop.setLon(Double.parseDouble(stopModel.getLon().replace(".", ",")));
                            } else {
                                stop.setLon(Double.parseDouble(stopModel.getLon().replace(",", ".")));
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    stop.setGroupName(stopModel.getGroup());
                    stop.setStopNote(stopModel.getNotes());
                    stop.setPhoneNumber(stopModel.getPhone());
                    // The color is either a 1-based index into the palette or a hex color
                    try {
                        String stopColorInput = stopModel.getStop_color();
                        if (stopColorInput != null && !stopColorInput.trim().isEmpty()) {
                            String stopColorNormalized = stopColorInput.trim();
                            try {
                                // Numeric input is tried first as a 1-based palette position, so
                                // "3" maps to emptyStopList.get(2). A number outside 1..size falls
                                // through to hex handling, so "123456" becomes "#123456".
                                int stopColorIndex = Integer.parseInt(stopColorNormalized);
                                int idx = stopColorIndex - 1;
                                if (idx >= 0 && idx < AppConstants.emptyStopList.size()) {
                                    stop.setStopColor((String) AppConstants.emptyStopList.get(idx));
                                } else {
                                    if (!stopColorNormalized.startsWith("#")) {
                                        stopColorNormalized = "#" + stopColorNormalized;
                                    }
                                    try {
                                        Color.parseColor(stopColorNormalized);
                                        stop.setStopColor(stopColorNormalized);
                                    } catch (Exception ignored) {}
                                }
                            } catch (NumberFormatException ex) {
                                // Non-numeric input such as "ff0000" or "#FF0000" gets a leading
                                // '#' if missing. It is stored only if Color.parseColor accepts
                                // it; otherwise the stop color stays unset.
                                if (!stopColorNormalized.startsWith("#")) {
                                    stopColorNormalized = "#" + stopColorNormalized;
                                }
                                try {
                                    Color.parseColor(stopColorNormalized);
                                    stop.setStopColor(stopColorNormalized);
                                } catch (Exception ignored) {}
                            }
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }

                    try {
                        // A stop whose latitude or longitude equals 0 is skipped entirely: it is
                        // not saved, not counted in pendingResult and not added to the route.
                        if (stop.getLat() != 0 && stop.getLon() != 0) {
                            // Line breaks and whitespace runs collapse to single spaces before the
                            // name is used for the similarity lookup, so "Main\n  St " becomes
                            // "Main St". A null name throws here, and the outer catch skips the
                            // stop.
                            stop.setStopName(stop.getStopName().replace("\n", " ").replaceAll("\\s+", " ").trim());
                            stop.setCreatedDate(new Date());
                            long currentStopId = 0;
                            String normalizedStopName = stop.getStopName();
                            double lat = stop.getLat();
                            double lon = stop.getLon();
                            // Candidates are matched on the normalized name and the coordinates.
                            // When several match, only the first one is merged into.
                            List<Stop> dbStops = activity.database.getStopDao().findSimilarStops(normalizedStopName, lat, lon);
                            boolean updatedProperties = false;
                            boolean idUpdated = false;
                            if (dbStops == null || dbStops.isEmpty()) {
                                // A new stop's name goes through resolveUniqueStopName with id 0.
                                // A country code that is empty or not exactly two characters is
                                // then replaced by the activity's code, and that code's localized
                                // name is stored as the country.
                                stop.setStopName(BL.resolveUniqueStopName(activity.database, currentStopId, stop.getStopName()));
                                if (TextUtils.isEmpty(stop.getStopCountryCode()) || stop.getStopCountryCode().length() != 2) {
                                    stop.setStopCountryCode(activity.countryCode);
                                }
                                String getStopCountryCode = stop.getStopCountryCode();
                                String imageString = AppUtils.getCountryLocalizedName(getStopCountryCode);
                                stop.setStopCountry(imageString);

                            } else {
                                // Merge the imported values into the existing similar stop
                                Stop existingStop = dbStops.get(0);
                                try {
                                    // Address is only filled in when the existing stop has none.
                                    // The text fields below overwrite whenever the imported value
                                    // is non-empty and differs.
                                    if (stop.getAddress() != null && !stop.getAddress().isEmpty() && (existingStop.getAddress() == null || existingStop.getAddress().isEmpty())) {
                                        existingStop.setAddress(stop.getAddress());
                                        updatedProperties = true;
                                    }
                                    if (stop.getStopNote() != null && !stop.getStopNote().isEmpty() && (existingStop.getStopNote() == null || !existingStop.getStopNote().equals(stop.getStopNote()))) {
                                        existingStop.setStopNote(stop.getStopNote());
                                        updatedProperties = true;
                                    }
                                    if (stop.getGroupName() != null && !stop.getGroupName().isEmpty() && (existingStop.getGroupName() == null || !existingStop.getGroupName().equals(stop.getGroupName()))) {
                                        existingStop.setGroupName(stop.getGroupName());
                                        updatedProperties = true;
                                    }
                                    if (stop.getStopEarliestArrival() != null && !stop.getStopEarliestArrival().isEmpty() && (existingStop.getStopEarliestArrival() == null || !existingStop.getStopEarliestArrival().equals(stop.getStopEarliestArrival()))) {
                                        existingStop.setStopEarliestArrival(stop.getStopEarliestArrival());
                                        updatedProperties = true;
                                    }
                                    if (stop.getStopLatestArrival() != null && !stop.getStopLatestArrival().isEmpty() && (existingStop.getStopLatestArrival() == null || !existingStop.getStopLatestArrival().equals(stop.getStopLatestArrival()))) {
                                        existingStop.setStopLatestArrival(stop.getStopLatestArrival());
                                        updatedProperties = true;
                                    }
                                    if (stop.getPhoneNumber() != null && !stop.getPhoneNumber().isEmpty() && (existingStop.getPhoneNumber() == null || !existingStop.getPhoneNumber().equals(stop.getPhoneNumber()))) {
                                        existingStop.setPhoneNumber(stop.getPhoneNumber());
                                        updatedProperties = true;
                                    }
                                    if (stop.getEmail() != null && !stop.getEmail().isEmpty() && (existingStop.getEmail() == null || !existingStop.getEmail().equals(stop.getEmail()))) {
                                        existingStop.setEmail(stop.getEmail());
                                        updatedProperties = true;
                                    }
                                    if (stop.getStopColor() != null && !stop.getStopColor().isEmpty() && (existingStop.getStopColor() == null || !existingStop.getStopColor().equals(stop.getStopColor()))) {
                                        existingStop.setStopColor(stop.getStopColor());
                                        updatedProperties = true;
                                    }
                                    // Service duration and priority are numeric, so they are
                                    // compared directly and copied whenever they differ. This
                                    // includes values the new Stop kept because the earlier try
                                    // block failed.
                                    if (existingStop.getStopServiceDuration() != stop.getStopServiceDuration()) {
                                        existingStop.setStopServiceDuration(stop.getStopServiceDuration());
                                        updatedProperties = true;
                                    }
                                    if (existingStop.getStopPriority() != stop.getStopPriority()) {
                                        existingStop.setStopPriority(stop.getStopPriority());
                                        updatedProperties = true;
                                    }
                                    // The database update runs only when at least one field
                                    // changed.
                                    if (updatedProperties) {
                                        BL.updateStop(activity.database, existingStop);
                                    }
                                } catch (Exception e) {
                                    try {
                                        e.printStackTrace();
                                    } catch (Exception ignored) {
                                    }
                                }
                                // From here on the existing stop stands in for the imported one.
                                // If it already has a non-zero sid, the insert below is skipped,
                                // and it is this stop that gets attached to the route.
                                stop = existingStop;
                            }
                            // A sid of 0 marks a stop not yet stored. The id returned by
                            // insertStop is kept, and idUpdated=true is passed on to
                            // addRouteStopToRoute.
                            if (stop.getSid() == 0) {
                                stop.setSid(BL.insertStop(activity.database, stop));
                                idUpdated = true;
                            }
                            // Counts every stored or merged stop during this import and also caps
                            // route attachment. Once pendingResult reaches 301, the stop is still
                            // saved but is no longer added to the route.
                            activity.pendingResult++;
                            // Attachment happens only when a route with a positive rid is set on
                            // the activity.
                            if (activity.route != null && activity.route.getRid() > 0) {
                                int initialRouteLimit = 300;
                                if (activity.pendingResult <= initialRouteLimit) {
                                    try {
                                        BL.addRouteStopToRoute(activity, null, stop, activity.route.getRid(), idUpdated);
                                    } catch (
                                            Exception e) {
                                        // A failure to attach is reported with the exception
                                        // message, and the loop moves on to the next record.
                                        AppUtils.showErrorMessage(activity, e.getMessage());
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        try {
                            e2.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                    // Posted once per input element, including skipped and failed records.
                    activity.runOnUiThread(new TaskRunnable6(28,activity));
                }
                // Runs once after every record has been processed, on whichever thread ran the
                // loop.
                activity.showProgress(4);
                break;
        }
    }
}
