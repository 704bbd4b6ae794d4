package tr.com.brataro.android.model;

import com.google.gson.annotations.SerializedName;

public class BackupFormat {

    /**
     * Candidate values for BackupHeader.version; nothing in this file checks a header against
     * them.
     */
    public static final int VERSION_1 = 1;
    public static final int VERSION_2 = 2;

    public static class BackupHeader {

        /**
         * Gson writes each field under the long key and also accepts the one-letter alternate when
         * reading, so headers spelled either way fill the same fields.
         */
        @SerializedName(value = "addressBookCount", alternate = "f")
        public int addressBookCount;
        @SerializedName(value = "appVersion", alternate = "b")
        public String appVersion;
        @SerializedName(value = "options", alternate = "c")
        public BackupOptions options;
        @SerializedName(value = "routeCount", alternate = "d")
        public int routeCount;
        @SerializedName(value = "routeStopCount", alternate = "e")
        public int routeStopCount;
        @SerializedName(value = "routeStopPhotoCount", alternate = "h")
        public int routeStopPhotoCount;
        @SerializedName(value = "stopPhotoCount", alternate = "g")
        public int stopPhotoCount;
        @SerializedName(value = "timestamp", alternate = "a")
        public long timestamp;
        /**
         * Has no annotation, so Gson uses the field name as the key and accepts no alternate.
         */
        public int version;

        @Override
        public String toString() {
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
