/*
 * Restores a backup by reading a GZIP-compressed file as a sequence of length-prefixed strings and
 * writing their records into the activity's database and an images folder. restore checks the
 * leading magic entry, reads a JSON header whose counts it copies onto the activity, then loops
 * over marker strings and hands each one to a section reader. Each section reader consumes entries
 * from the same stream up to its matching end marker. All readers share the activity's counts,
 * checkbox choices, database and progress methods. The photo readers also read raw chunked file
 * bytes between their JSON entries, and route-stop photos are attached to route stops that must
 * already have been inserted.
 */
package tr.com.brataro.android.activity.backup_v2.manager;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

import tr.com.brataro.android.activity.backup_v2.RestoreV2Activity;
import tr.com.brataro.android.database.BL;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.BackupFormat;

import unnamed.BackupCodec;

/**
 * Manages the internal restoration of a backup archive.
 */
public final class BackupRestorer {

    /**
     * Supplies everything the restore shares: header counts, checkbox choices, database, files
     * directory, the selectedPath handed to BackupCodec.decrypt, and progress callbacks.
     */
    public final RestoreV2Activity activity;

    public BackupRestorer(RestoreV2Activity activity) {
        this.activity = activity;
    }

    /**
     * Orchestrates the GZIP-based stream restoration from a specified archive file.
     */
    public void restore(File file) throws Exception {
        // Try-with-resources closes all three streams even when a section throws. GZIPInputStream
        // reads the gzip header when it is constructed, so a file that is not gzip fails here.
        try (FileInputStream fileIn = new FileInputStream(file);
                BufferedInputStream bufIn = new BufferedInputStream(fileIn);
                GZIPInputStream gzipIn = new GZIPInputStream(bufIn)) {

            // The magic entry must come first and the header second; the section loop assumes both
            // have already been consumed.
            verifyMagic(gzipIn);

            BackupFormat.BackupHeader header = readHeader(gzipIn);
            // The counts are copied onto the activity because the section readers read them from
            // activity fields. They drive the zero-count early returns and the progress totals.
            activity.routeCount = header.routeCount;
            activity.routeStopCount = header.routeStopCount;
            activity.addressBookCount = header.addressBookCount;
            activity.photoCount = header.stopPhotoCount;
            activity.routeStopPhotoCount = header.routeStopPhotoCount;

            String markerStr;
            // The loop ends when readPrefixedString returns null, which happens only when the
            // stream ends exactly before a 4-byte length. Sections may appear in any order,
            // because each handler reads up to its END marker and leaves the stream at the next
            // marker.
            while ((markerStr = readPrefixedString(gzipIn)) != null) {
                switch (markerStr) {
                    case "STOPS_START":
                        restoreStops(gzipIn);
                        break;
                    case "STOP_PHOTOS_START":
                        restoreStopPhotos(gzipIn);
                        break;
                    case "ROUTES_START":
                        restoreRoutes(gzipIn);
                        break;
                    case "ROUTESTOPS_START":
                        restoreRouteStops(gzipIn);
                        break;
                    case "ROUTE_PHOTOS_START":
                        restoreRoutePhotos(gzipIn);
                        break;
                    // A string that matches no marker is skipped, and the loop reads the next
                    // entry.
                    default:
                        // Ignore unknown markers
                        break;
                }
            }
        }
    }

    /**
     * Verifies if the backup archive contains a valid identifier ("magic"
     * string).
     */
    public void verifyMagic(GZIPInputStream gzipIn) throws Exception {
        // Null here means the stream ended before any entry was read.
        String encryptedMagic = readPrefixedString(gzipIn);
        if (encryptedMagic == null || encryptedMagic.isEmpty()) {
            throw new SecurityException("backup_file_different_user");
        }
        // Every failure inside this try, including the prefix mismatch thrown just below, is
        // caught and rethrown as the same SecurityException. Callers therefore see one message
        // whatever the cause.
        try {
            String magic = BackupCodec.decrypt(encryptedMagic, activity.selectedPath);
            // Only a prefix is required, so a decrypted value with trailing text after the
            // expected prefix is accepted.
            if (!magic.startsWith("Sample-Backup")) {
                throw new SecurityException("backup_file_different_user");
            }
        } catch (Exception e) {
            throw new SecurityException("backup_file_different_user");
        }
    }

    /**
     * Reads and deserializes the backup header from the stream.
     */
    public BackupFormat.BackupHeader readHeader(GZIPInputStream gzipIn) throws Exception {
        // Null (end of stream) and an empty string both fall through to the "Invalid header"
        // exception.
        String headerJson = readPrefixedString(gzipIn);
        if (headerJson != null && !headerJson.isEmpty()) {
            return (BackupFormat.BackupHeader) activity.requestQueue.fromJson(new StringReader(headerJson),
                    TypeToken.get(BackupFormat.BackupHeader.class));
        }
        throw new Exception("Invalid header");
    }

    /**
     * Reads stop JSON entries until STOPS_END and inserts them in batches through
     * BL.insertAllStops. When addressBookCount is zero it returns without reading, so this
     * section's entries are left for the dispatch loop to skip.
     */
    public void restoreStops(GZIPInputStream gzipIn) throws Exception {
        if (activity.addressBookCount == 0) {
            activity.throttleProgress();
            return;
        }

        ArrayList<Stop> db_stops = new ArrayList<>();
        // Progress is reset to 0 out of addressBookCount before any entry is read.
        activity.updatePhotoProgress(0, activity.addressBookCount);

        int position = 0;
        try {
            String json;
            while ((json = readPrefixedString(gzipIn)) != null) {
                if ("STOPS_END".equals(json))
                    break;
                if (json.isEmpty())
                    continue;

                // Coordinates are decrypted before deserialization so that lat and lon reach Stop
                // as numbers whenever decryption succeeds.
                json = fixCoordinates(json);

                Stop stop = (Stop) activity.requestQueue.fromJson(json,
                        new com.google.gson.reflect.TypeToken<Stop>() {
                        }.getType());

                // When a box is unchecked, the matching data is blanked on each entity before
                // insertion, so it never reaches the database.
                if (!activity.stopsCheckBox.isChecked())
                    stop.setStopNote("");
                if (!activity.photosCheckBox.isChecked())
                    stop.setPhoto("");

                db_stops.add(stop);
                position++;

                // Batches hold 100 stops. For example, 250 stops give two inserts of 100 inside
                // the loop and a flush of 50 below, and progress advances by 100, 100 and 50.
                if (db_stops.size() >= 100) {
                    BL.insertAllStops(activity.database, db_stops);
                    activity.setStepOnUi(100);
                    db_stops.clear();
                    System.gc();
                }
            }

            // Flushes the last partial batch; it is skipped when the count was an exact multiple
            // of 100.
            if (!db_stops.isEmpty()) {
                BL.insertAllStops(activity.database, db_stops);
                activity.setStepOnUi(db_stops.size());
                db_stops.clear();
            }
        } catch (Exception e) {
            // position counts parsed entries, not inserted ones. If the 150th entry fails to
            // parse, the message reports 149 processed, of which only 100 were inserted.
            throw new Exception("Error restoring stops (processed " + position + "/" + activity.addressBookCount + "): "
                    + e.getMessage(), e);
        }
        // Reached on success; the zero-count path above also calls throttleProgress.
        activity.throttleProgress();
    }

    /**
     * Restores stop photos from the archive.
     */
    public void restoreStopPhotos(GZIPInputStream gzipIn) throws Exception {
        if (!activity.photosCheckBox.isChecked())
            return;

        if (activity.photoCount == 0) {
            activity.throttleProgress();
            return;
        }

        activity.updatePhotoProgress(0, activity.photoCount);

        int position = 0;
        try {
            String json;
            while ((json = readPrefixedString(gzipIn)) != null) {
                if ("STOP_PHOTOS_END".equals(json))
                    break;
                if (json.isEmpty())
                    continue;

                JSONObject photoData = new JSONObject(json);
                long stopId = Long.parseLong(photoData.getString("id"));
                String fileName = photoData.getString("path");
                long fileSize = photoData.getLong("size");

                // The images directory under getFilesDir is created if it is absent.
                File photosDir = new File(activity.getFilesDir(), "images");
                if (!photosDir.exists())
                    photosDir.mkdirs();
                // Only the last name component of the archived path is kept, so the file lands
                // directly in images. An existing file with that name is overwritten by
                // FileOutputStream.
                File targetFile = new File(photosDir, new File(fileName).getName());

                long bytesReadTotal = 0;
                try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                    // Chunks are read until the written total reaches size. For example, chunks of
                    // 8192, 8192 and 3616 bytes reach a size of 20000 after the third.
                    while (bytesReadTotal < fileSize) {
                        int b1 = gzipIn.read();
                        int b2 = gzipIn.read();
                        int b3 = gzipIn.read();
                        int b4 = gzipIn.read();
                        // A stream that ends inside a length prefix stops this file early, and the
                        // partial file is kept.
                        if (b1 == -1 || b2 == -1 || b3 == -1 || b4 == -1)
                            break;

                        // Bytes 00 00 20 00 assemble to 8192; a first byte of 0x80 or more yields
                        // a negative int, which the bound check below rejects.
                        int chunkLen = ((b1 & 0xFF) << 24) | ((b2 & 0xFF) << 16) |
                                ((b3 & 0xFF) << 8) | (b4 & 0xFF);
                        // The length is checked before allocation, so zero, negative and oversized
                        // lengths throw instead of allocating.
                        if (chunkLen <= 0 || chunkLen > 8192)
                            throw new Exception("Invalid chunk length: " + chunkLen);

                        byte[] chunk = new byte[chunkLen];
                        int totalRead = 0;
                        while (totalRead < chunkLen) {
                            int r = gzipIn.read(chunk, totalRead, chunkLen - totalRead);
                            // At end of stream the partial chunk is still written, and the outer
                            // loop then stops at the next length read.
                            if (r == -1)
                                break;
                            totalRead += r;
                        }

                        fos.write(chunk, 0, totalRead);
                        bytesReadTotal += totalRead;
                    }
                }

                // The id arrives as a string field and is parsed with Long.parseLong; the stop's
                // photo is set to the absolute path of the written file.
                activity.database.getStopDao().updateStopPhoto(targetFile.getAbsolutePath(), stopId);
                // Progress advances by one per photo, not per chunk.
                activity.setStepOnUi(1);
                position++;
            }
        } catch (Exception e) {
            throw new Exception("Error restoring stop photos (processed " + position + "/" + activity.photoCount + "): "
                    + e.getMessage(), e);
        }
        activity.throttleProgress();
    }

    /**
     * Restores routes from the archive.
     */
    public void restoreRoutes(GZIPInputStream gzipIn) throws Exception {
        if (activity.routeCount == 0)
            return;

        ArrayList<Route> db_routes = new ArrayList<>();
        activity.updatePhotoProgress(0, activity.routeCount);

        int position = 0;
        try {
            String json;
            while ((json = readPrefixedString(gzipIn)) != null) {
                if ("ROUTES_END".equals(json))
                    break;
                if (json.isEmpty())
                    continue;

                Route route = (Route) activity.requestQueue.fromJson(json,
                        new com.google.gson.reflect.TypeToken<Route>() {
                        }.getType());

                db_routes.add(route);
                position++;

                if (db_routes.size() >= 100) {
                    // The batch is converted to a Route array for insertAll, then cleared so the
                    // list can be reused.
                    activity.database.getRouteDao().insertAll(db_routes.toArray(new Route[0]));
                    activity.setStepOnUi(100);
                    db_routes.clear();
                    System.gc();
                }
            }

            if (!db_routes.isEmpty()) {
                activity.database.getRouteDao().insertAll(db_routes.toArray(new Route[0]));
                activity.setStepOnUi(db_routes.size());
                db_routes.clear();
            }
        } catch (Exception e) {
            throw new Exception("Error restoring routes (processed " + position + "/" + activity.routeCount + "): "
                    + e.getMessage(), e);
        }
    }

    /**
     * Restores route stops from the archive.
     */
    public void restoreRouteStops(GZIPInputStream gzipIn) throws Exception {
        if (activity.routeStopCount == 0) {
            activity.throttleProgress();
            return;
        }

        ArrayList<RouteStop> db_routeStops = new ArrayList<>();
        activity.updatePhotoProgress(0, activity.routeStopCount);

        int position = 0;
        try {
            String json;
            while ((json = readPrefixedString(gzipIn)) != null) {
                if ("ROUTESTOPS_END".equals(json))
                    break;
                if (json.isEmpty())
                    continue;

                // imagePaths is removed from the JSON before deserialization, so archived paths
                // never reach the entity; the route-photo section appends the restored paths
                // later.
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj.has("imagePaths"))
                    jsonObj.remove("imagePaths");

                RouteStop routeStop = (RouteStop) activity.requestQueue.fromJson(jsonObj.toString(),
                        new com.google.gson.reflect.TypeToken<RouteStop>() {
                        }.getType());

                if (!activity.stopsCheckBox.isChecked())
                    routeStop.setNote("");
                // A route stop whose state is 0 has its transaction date cleared.
                if (routeStop.getState() == 0)
                    routeStop.setTransactionDate(null);

                // Images will be synced separately when photos are checked.
                routeStop.setImagePaths(new ArrayList<>());

                db_routeStops.add(routeStop);
                position++;

                if (db_routeStops.size() >= 100) {
                    activity.database.getRouteStopsDao().insertAll(db_routeStops.toArray(new RouteStop[0]));
                    activity.setStepOnUi(100);
                    db_routeStops.clear();
                    System.gc();
                }
            }

            if (!db_routeStops.isEmpty()) {
                activity.database.getRouteStopsDao().insertAll(db_routeStops.toArray(new RouteStop[0]));
                activity.setStepOnUi(db_routeStops.size());
                db_routeStops.clear();
            }
        } catch (Exception e) {
            throw new Exception("Error restoring route stops (processed " + position + "/" + activity.routeStopCount
                    + "): " + e.getMessage(), e);
        }
        activity.throttleProgress();
    }

    /**
     * Gated by stopPhotosCheckBox and uses the same descriptor-plus-chunks format as the stop
     * photos. There is no zero-count return; progress is measured against routeStopPhotoCount.
     */
    public void restoreRoutePhotos(GZIPInputStream gzipIn) throws Exception {
        if (!activity.stopPhotosCheckBox.isChecked())
            return;

        activity.updatePhotoProgress(0, activity.routeStopPhotoCount);

        int position = 0;
        try {
            String json;
            while ((json = readPrefixedString(gzipIn)) != null) {
                if ("ROUTE_PHOTOS_END".equals(json))
                    break;
                if (json.isEmpty())
                    continue;

                JSONObject photoData = new JSONObject(json);
                long routeStopId = Long.parseLong(photoData.getString("id"));
                String fileName = photoData.getString("path");
                long fileSize = photoData.getLong("size");

                File photosDir = new File(activity.getFilesDir(), "images");
                if (!photosDir.exists()) {
                    photosDir.mkdirs();
                }

                File targetFile = new File(photosDir, new File(fileName).getName());

                long bytesReadTotal = 0;
                try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                    while (bytesReadTotal < fileSize) {
                        int b1, b2, b3, b4;
                        // The || chain stops at the first -1, so the remaining bytes are not read;
                        // all four variables are assigned only when every read succeeds.
                        if ((b1 = gzipIn.read()) == -1 || (b2 = gzipIn.read()) == -1 ||
                                (b3 = gzipIn.read()) == -1 || (b4 = gzipIn.read()) == -1) {
                            break;
                        }
                        int chunkLen = ((b1 & 0xFF) << 24) | ((b2 & 0xFF) << 16) |
                                ((b3 & 0xFF) << 8) | (b4 & 0xFF);

                        if (chunkLen <= 0 || chunkLen > 8192)
                            throw new Exception("Invalid chunk length: " + chunkLen);

                        byte[] chunk = new byte[chunkLen];
                        int totalRead = 0;
                        while (totalRead < chunkLen) {
                            int r = gzipIn.read(chunk, totalRead, chunkLen - totalRead);
                            if (r == -1)
                                break;
                            totalRead += r;
                        }

                        fos.write(chunk, 0, totalRead);
                        bytesReadTotal += totalRead;
                    }
                }

                // Looks up a route stop inserted by the route-stops section. If none matches, the
                // file stays on disk but is not linked to anything.
                RouteStop routeStopObj = activity.database.getRouteStopsDao().getRouteStop(routeStopId);
                if (routeStopObj != null) {
                    // Appends to the existing list, so several photos for one route stop
                    // accumulate in archive order.
                    ArrayList<String> images = routeStopObj.getImagePaths();
                    if (images == null)
                        images = new ArrayList<>();
                    images.add(targetFile.getAbsolutePath());
                    activity.database.getRouteStopsDao().updateRouteStopImages(images, routeStopId);
                }

                activity.setStepOnUi(1);
                position++;
            }
        } catch (Exception e) {
            // Unlike the other sections, the message gives only the processed count, with no
            // total.
            throw new Exception(
                    "Error restoring route stop photos (processed " + position + "): " + e.getMessage(), e);
        }
        activity.throttleProgress();
    }

    /**
     * Reads a length-prefixed string from the GZIP stream.
     * Format: [4-byte Big-Endian length][UTF-8 bytes]
     */
    public static String readPrefixedString(GZIPInputStream gzipIn) throws Exception {
        // Returns null only when the stream ends within the four length bytes. Bytes 00 00 00 0B,
        // for example, announce an 11-byte UTF-8 payload.
        int b1, b2, b3, b4;
        if ((b1 = gzipIn.read()) == -1 || (b2 = gzipIn.read()) == -1 ||
                (b3 = gzipIn.read()) == -1 || (b4 = gzipIn.read()) == -1)
            return null;

        int length = ((b1 & 0xFF) << 24) | ((b2 & 0xFF) << 16) |
                ((b3 & 0xFF) << 8) | (b4 & 0xFF);

        // Zero and negative lengths and anything above 10 MiB (10485760 bytes) throw before
        // allocation, so this framing can never return an empty string.
        if (length <= 0 || length > 10 * 1024 * 1024)
            throw new Exception("Invalid data length: " + length);

        byte[] data = new byte[length];
        int totalRead = 0;
        // read may return fewer bytes than asked, hence the loop. Unlike the chunk loops, an end
        // of stream inside the payload is an error here.
        while (totalRead < length) {
            int r = gzipIn.read(data, totalRead, length - totalRead);
            if (r == -1)
                throw new Exception("Unexpected end of stream");
            totalRead += r;
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Decrypts string lat and lon values with BackupCodec.decrypt and the selectedPath, then
     * parses them to doubles; numeric or empty values are left untouched. A failure on one field
     * leaves that field as it was, and unparseable JSON is returned unchanged.
     */
    public String fixCoordinates(String json) {
        try {
            JSONObject o = new JSONObject(json);
            if (o.has("lat")) {
                Object v = o.get("lat");
                if (v instanceof String && !((String) v).isEmpty()) {
                    try {
                        o.put("lat", Double.parseDouble(BackupCodec.decrypt((String) v, activity.selectedPath)));
                    } catch (Exception ignored) {
                    }
                }
            }
            if (o.has("lon")) {
                Object v = o.get("lon");
                if (v instanceof String && !((String) v).isEmpty()) {
                    try {
                        o.put("lon", Double.parseDouble(BackupCodec.decrypt((String) v, activity.selectedPath)));
                    } catch (Exception ignored) {
                    }
                }
            }
            return o.toString();
        } catch (Exception e) {
            return json;
        }
    }
}
