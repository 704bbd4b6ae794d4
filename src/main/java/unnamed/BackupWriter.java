/*
 * Writes a gzip-compressed backup as a sequence of length-prefixed UTF-8 entries: an encoded
 * marker string, a JSON header, and then the stop, route, route-stop and photo sections chosen by
 * BackupOptions, always in that order. Each section is bracketed by start and end marker strings,
 * except that an empty photo section is left out entirely. Records are paged out of the activity's
 * DAOs 100 at a time and serialized with activity.httpClient. The activity's count fields decide
 * which sections are empty, and its setCounts, setProgressOnUi, currentStep and updateView drive
 * progress. verify and isValidGzip check a finished file by reading it back.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import tr.com.brataro.android.activity.backup_v2.BackupV2Activity;
import tr.com.brataro.android.model.BackupFormat;
import tr.com.brataro.android.model.BackupOptions;

public final class BackupWriter {

    /**
     * The activity is both the data source (database, httpClient, counts) and the progress sink.
     * Its count fields need to be filled before writeBackup runs, because they feed the header and
     * decide which sections are written as empty.
     */
    public final BackupV2Activity activity;

    public BackupWriter(BackupV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Opening the FileOutputStream creates or truncates outputFile, so an exception from any
     * section leaves a partly written file behind. The entry order below is the file layout.
     */
    public final void writeBackup(File outputFile, BackupOptions options) throws IOException, JSONException {
        try (FileOutputStream fos = new FileOutputStream(outputFile);
             OutputStream os = new BufferedOutputStream(fos);
             GZIPOutputStream gos = new GZIPOutputStream(os)) {

            activity.updateView();
            // The marker text is passed through BackupCodec with activity.selectedPath, so this
            // first entry depends on that field as well as on the fixed text.
            writeLengthPrefixedString(gos, BackupCodec.encode("Sample-Backup-2026", activity.selectedPath));

            writeHeader(gos, options);

            if (options.includeStops) {
                writeStops(gos, options);
            }

            if (options.includeRoutes) {
                writeRoutes(gos);
            }

            if (options.includeRouteStops) {
                writeRouteStops(gos, options);
            }

            if (options.includeStopPhotos) {
                writeStopPhotos(gos);
            }

            if (options.includeRouteStopPhotos) {
                writeRouteStopPhotos(gos);
            }

            activity.currentStep++;
            activity.updateView();
            // finish writes the remaining compressed data and the gzip trailer before the
            // try-with-resources closes the streams, gzip first. Without the trailer, reading the
            // file back raises an IOException.
            gos.finish();
        }
    }

    /**
     * The header holds version 2, a millisecond timestamp, the app version name and the
     * per-section totals. The totals come from activity fields whose names differ from the header
     * fields; for example, routeCount is taken from failureCount.
     */
    public final void writeHeader(GZIPOutputStream gos, BackupOptions options) throws IOException {
        BackupFormat.BackupHeader header = new BackupFormat.BackupHeader();
        header.version = 2;
        header.timestamp = System.currentTimeMillis();
        header.appVersion = AppUtils.getAppVersionName(activity);
        header.options = options;
        header.routeCount = activity.failureCount;
        header.routeStopCount = activity.retryCount;
        header.addressBookCount = activity.successCount;
        header.stopPhotoCount = activity.uploadCount;
        header.routeStopPhotoCount = activity.skipCount;

        String headerJson = activity.httpClient.toJson(header);
        writeLengthPrefixedString(gos, headerJson);
    }

    public final void writeStops(GZIPOutputStream gos, BackupOptions options) throws IOException {
        writeLengthPrefixedString(gos, "STOPS_START");

        // With no stops, the section is still written as just its start and end markers, and
        // setCounts and the step counter are left untouched.
        if (activity.successCount == 0) {
            writeLengthPrefixedString(gos, "STOPS_END");
            return;
        }

        // Progress runs from 0 to the expected stop total, and each written stop adds 1 through
        // setProgressOnUi.
        activity.setCounts(0, activity.successCount);

        int offset = 0;
        int batchSize = 100;

        // Offset paging asks for the next 100 rows on each pass and ends only on an empty page. A
        // table of 250 stops is read at offsets 0, 100 and 200, plus one more empty query at 300.
        while (true) {
            java.util.List<tr.com.brataro.android.database.Stop> batch = activity.database.getStopDao().getBatch(offset, batchSize);
            if (batch.isEmpty()) {
                break;
            }

            for (tr.com.brataro.android.database.Stop stop : batch) {
                // Notes are blanked on the fetched objects before serialization so they never
                // reach the output, and photo paths are blanked too when stop photos are off.
                if (!options.includeNotes) {
                    stop.setStopNote("");
                }
                if (!options.includeStopPhotos) {
                    stop.setPhoto("");
                }

                String stopJson = activity.httpClient.toJson(stop);

                // Coordinates are stored encoded with the backup key
                try {
                    // The serialized stop is round-tripped through JSONObject to replace non-zero
                    // lat and lon numbers with encoded strings. For lat 41.5, String.valueOf gives
                    // "41.5", which is encoded with activity.selectedPath and stored as a string.
                    // A coordinate that is missing, exactly 0.0 or not numeric (optDouble falls
                    // back to 0.0) is left as it was.
                    JSONObject jobj = new JSONObject(stopJson);

                    if (jobj.has("lat")) {
                        double lat = jobj.optDouble("lat", 0.0);
                        if (lat != 0.0) {
                            jobj.put("lat", BackupCodec.encode(String.valueOf(lat), activity.selectedPath));
                        }
                    }

                    if (jobj.has("lon")) {
                        double lon = jobj.optDouble("lon", 0.0);
                        if (lon != 0.0) {
                            jobj.put("lon", BackupCodec.encode(String.valueOf(lon), activity.selectedPath));
                        }
                    }
                    stopJson = jobj.toString();
                } catch (Exception e) {
                    String[] logTags = AppUtils.LOG_TAGS;
                    e.printStackTrace();
                }
                writeLengthPrefixedString(gos, stopJson);

                activity.setProgressOnUi(1);
            }

            batch.clear();
            offset += batchSize;

            System.gc();
        }

        // The step counter advances only after a non-empty stop section, not on the early return
        // above.
        activity.currentStep++;
        activity.updateView();
        writeLengthPrefixedString(gos, "STOPS_END");
    }

    /**
     * Uses the same paging and marker scheme as writeStops, but routes are written as serialized,
     * with no option filtering or coordinate encoding, and this section does not advance the step
     * counter.
     */
    public final void writeRoutes(GZIPOutputStream gos) throws IOException {
        writeLengthPrefixedString(gos, "ROUTES_START");

        if (activity.failureCount == 0) {
            writeLengthPrefixedString(gos, "ROUTES_END");
            return;
        }

        activity.setCounts(0, activity.failureCount);

        int offset = 0;
        int batchSize = 100;

        while (true) {
            java.util.List<tr.com.brataro.android.database.Route> batch = activity.database.getRouteDao().getBatch(batchSize, offset);
            if (batch.isEmpty()) {
                break;
            }

            for (tr.com.brataro.android.database.Route route : batch) {
                String routeJson = activity.httpClient.toJson(route);
                writeLengthPrefixedString(gos, routeJson);

                activity.setProgressOnUi(1);
            }

            batch.clear();
            offset += batchSize;

            System.gc();
        }

        writeLengthPrefixedString(gos, "ROUTES_END");
    }

    public final void writeRouteStops(GZIPOutputStream gos, BackupOptions options) throws IOException {
        writeLengthPrefixedString(gos, "ROUTESTOPS_START");

        // An empty route-stop section still gets both markers.
        if (activity.retryCount == 0) {
            writeLengthPrefixedString(gos, "ROUTESTOPS_END");
            return;
        }

        activity.setCounts(0, activity.retryCount);

        int offset = 0;
        int batchSize = 100;

        while (true) {
            java.util.List<tr.com.brataro.android.database.RouteStop> batch = activity.database.getRouteStopsDao().getBatch(offset, batchSize);
            if (batch.isEmpty()) {
                break;
            }

            for (tr.com.brataro.android.database.RouteStop routeStop : batch) {
                if (!options.includeNotes) {
                    routeStop.setNote("");
                }
                // When route-stop photos are off, the image path list is replaced by a new empty
                // list so no paths are serialized.
                if (!options.includeRouteStopPhotos) {
                    routeStop.setImagePaths(new java.util.ArrayList<>());
                }

                String routeStopJson = activity.httpClient.toJson(routeStop);
                writeLengthPrefixedString(gos, routeStopJson);

                activity.setProgressOnUi(1);
            }

            batch.clear();
            offset += batchSize;

            System.gc();
        }

        activity.currentStep++;
        activity.updateView();
        writeLengthPrefixedString(gos, "ROUTESTOPS_END");
    }

    public final void writeStopPhotos(GZIPOutputStream gos) throws IOException, JSONException {
        // Unlike the record sections, an empty photo section writes no markers and only advances
        // the step, so the file can lack STOP_PHOTOS_START entirely.
        if (activity.uploadCount == 0) {
            activity.currentStep++;
            activity.updateView();
            return;
        }

        writeLengthPrefixedString(gos, "STOP_PHOTOS_START");

        activity.setCounts(0, activity.uploadCount);

        int offset = 0;
        int batchSize = 100;

        while (true) {
            java.util.List<tr.com.brataro.android.database.Stop> batch = activity.database.getStopDao().getBatchWithPhotos(offset, batchSize);
            if (batch.isEmpty()) {
                break;
            }

            // One image entry is written per stop with a non-empty photo path, keyed by the stop's
            // sid, and progress still advances for stops without one.
            for (tr.com.brataro.android.database.Stop stop : batch) {
                if (stop.getPhoto() != null && !stop.getPhoto().isEmpty()) {
                    writeImageEntry(gos, stop.getSid(), stop.getPhoto());
                }

                activity.setProgressOnUi(1);
            }

            batch.clear();
            offset += batchSize;

            System.gc();
        }

        activity.currentStep++;
        activity.updateView();
        writeLengthPrefixedString(gos, "STOP_PHOTOS_END");
    }

    public final void writeRouteStopPhotos(GZIPOutputStream gos) throws IOException, JSONException {
        if (activity.skipCount == 0) {
            activity.currentStep++;
            activity.updateView();
            return;
        }

        activity.setCounts(0, activity.skipCount);

        writeLengthPrefixedString(gos, "ROUTE_PHOTOS_START");

        int offset = 0;
        int batchSize = 100;

        while (true) {
            java.util.List<tr.com.brataro.android.database.RouteStop> batch = activity.database.getRouteStopsDao().getBatchWithRoutePhotos(offset, batchSize);
            if (batch.isEmpty()) {
                break;
            }

            for (tr.com.brataro.android.database.RouteStop routeStop : batch) {
                if (routeStop.getImagePaths() != null && !routeStop.getImagePaths().isEmpty()) {
                    // Every path in a route stop's list becomes its own image entry keyed by the
                    // rsid. One route stop can therefore produce several entries while progress
                    // advances only once for it.
                    for (String photoPath : routeStop.getImagePaths()) {
                        writeImageEntry(gos, routeStop.getRsid(), photoPath);
                    }
                }

                activity.setProgressOnUi(1);
            }

            batch.clear();
            offset += batchSize;

            System.gc();
        }

        activity.currentStep++;
        activity.updateView();
        writeLengthPrefixedString(gos, "ROUTE_PHOTOS_END");
    }

    /**
     * A written backup is good when it is a non-empty gzip stream that reads to its end and whose
     * last entry is an end marker.
     */
    public static boolean verify(File file) {
        // Null arguments, non-files and zero-length files are rejected before any decompression is
        // tried.
        if (file == null || !file.isFile() || file.length() == 0) {
            return false;
        }
        try (GZIPInputStream in = new GZIPInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            byte[] buffer = new byte[8192];
            byte[] tail = new byte[0];
            int n;
            // Only the last 64 decompressed bytes are kept across reads. A first 8192-byte read
            // gives joined length 64 and fromTail 0, which copies buffer[8128..8191]. A following
            // 10-byte read gives length 64 and fromTail 54, which keeps the last 54 tail bytes and
            // appends all 10 new ones.
            while ((n = in.read(buffer)) > 0) {
                byte[] joined = new byte[Math.min(64, tail.length + n)];
                int fromTail = Math.max(0, joined.length - n);
                System.arraycopy(tail, tail.length - fromTail, joined, 0, fromTail);
                System.arraycopy(buffer, n - (joined.length - fromTail), joined, fromTail, joined.length - fromTail);
                tail = joined;
            }
            // A substring match for "_END" in the tail passes when the last entry is any end
            // marker, such as ROUTE_PHOTOS_END. A backup with every section off ends with the
            // header JSON and fails unless that JSON contains "_END". A truncated gzip stream
            // raises IOException and yields false.
            return new String(tail, StandardCharsets.UTF_8).contains("_END");
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The prefix counts UTF-8 bytes, not characters, so "STOPS_END" gets 00 00 00 09 and each
     * non-ASCII character adds two to four bytes.
     */
    public static void writeLengthPrefixedString(GZIPOutputStream gos, String str) throws IOException {
        final byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;

        // 4-byte big-endian length prefix
        gos.write((length >> 24) & 0xFF);
        gos.write((length >> 16) & 0xFF);
        gos.write((length >> 8) & 0xFF);
        gos.write(length & 0xFF);

        gos.write(bytes);
    }

    public static void writeImageEntry(GZIPOutputStream gos, long id, String path) throws IOException, JSONException {
        File file = new File(path);
        // A missing file is skipped and nothing is written for it.
        if (!file.exists()) {
            return;
        }

        try (FileInputStream fis = new FileInputStream(file);
             BufferedInputStream bis = new BufferedInputStream(fis)) {

            // The metadata entry holds the id as a string, the path cut to start at its first
            // "images" (so "/data/files/images/a.jpg" becomes "images/a.jpg"), and the file size
            // at this moment.
            JSONObject meta = new JSONObject();
            meta.put("", String.valueOf(id));
            meta.put("path", path.contains("images") ?
                    path.substring(path.indexOf("images")) : path);
            meta.put("size", file.length());

            writeLengthPrefixedString(gos, meta.toString());

            byte[] buffer = new byte[8192];
            int bytesRead;

            // Each chunk is written with its own 4-byte length prefix
            while ((bytesRead = bis.read(buffer)) != -1) {
                // Chunks are at most 8192 bytes and no terminator follows the last one, so only
                // the size in the metadata tells where the image data ends.
                gos.write((bytesRead >> 24) & 0xFF);
                gos.write((bytesRead >> 16) & 0xFF);
                gos.write((bytesRead >> 8) & 0xFF);
                gos.write(bytesRead & 0xFF);

                gos.write(buffer, 0, bytesRead);
            }
        }
    }

    /**
     * Checks only that the whole file decompresses, unlike verify, which also needs an end marker
     * in the tail. Any exception gives false.
     */
    public static boolean isValidGzip(File file) {
        if (file == null || !file.exists() || file.length() == 0) {
            return false;
        }
        try (FileInputStream fis = new FileInputStream(file);
             BufferedInputStream bis = new BufferedInputStream(fis);
             GZIPInputStream in = new GZIPInputStream(bis)) {

            // Reading the whole stream verifies the gzip data
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
            }
            return true;

        } catch (Exception e) {
            String[] logTags = AppUtils.LOG_TAGS;
            e.printStackTrace();
            return false;
        }
    }
}
