/*
 * Defines backup format version numbers and a header object that Gson maps to and from JSON,
 * holding the backup time, app version, chosen options and counts per entity kind. Gson writes
 * each annotated field under its full key but accepts either that key or its single-letter
 * alternate when reading.
 */
package tr.com.evrilin.smartrouteplanner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Backup file format constants and structures.
 */
public class BackupFormat {

    /** Format version 1. */
    public static final int VERSION_1 = 1;
    /** Format version 2. */
    public static final int VERSION_2 = 2;

    /**
     * Header block containing file metadata and entity counts.
     * Single-letter names are accepted as alternates when reading.
     */
    public static class BackupHeader {
        @SerializedName(value = "timestamp", alternate = "a")
        public long timestamp;

        @SerializedName(value = "appVersion", alternate = "b")
        public String appVersion;

        /**
         * Nested object whose boolean flags record which entity kinds the backup includes.
         */
        @SerializedName(value = "options", alternate = "c")
        public BackupOptions options;

        @SerializedName(value = "routeCount", alternate = "d")
        public int routeCount;

        @SerializedName(value = "routeStopCount", alternate = "e")
        public int routeStopCount;

        @SerializedName(value = "addressBookCount", alternate = "f")
        public int addressBookCount;

        @SerializedName(value = "stopPhotoCount", alternate = "g")
        public int stopPhotoCount;

        @SerializedName(value = "routeStopPhotoCount", alternate = "h")
        public int routeStopPhotoCount;

        /**
         * No annotation here, so Gson uses the key "version" for both reading and writing, with no
         * alternate.
         */
        public int version;

        @Override
        public String toString() {
            // Prints stopPhotoCount under the label "photoCount", so log output differs from the
            // JSON key.
            return "BackupHeader{" +
                    "version=" + version +
                    ", timestamp=" + timestamp +
                    ", appVersion='" + appVersion + '\'' +
                    ", options=" + options +
                    ", routeCount=" + routeCount +
                    ", routeStopCount=" + routeStopCount +
                    ", addressBookCount=" + addressBookCount +
                    ", photoCount=" + stopPhotoCount +
                    ", routeStopPhotoCount=" + routeStopPhotoCount +
                    '}';
        }
    }
}
