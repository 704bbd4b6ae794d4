/*
 * Holds the attachments returned for one support ticket. The outer object reports success and
 * message, and each SyncSupportFileItem describes one file by name, extension, MIME type and
 * base64 content. The content stays base64 text here; decoding it to bytes is up to the caller.
 */
package tr.com.brataro.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of support/files: the attachments of one support ticket, each with its bytes in base64.
 */
public class SyncSupportFilesResponse {
    private boolean success;
    private String message;
    /**
     * Null until set; each element is one attachment.
     */
    private List<SyncSupportFileItem> data;

    public List<SyncSupportFileItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<SyncSupportFileItem> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class SyncSupportFileItem {
        /**
         * SerializedName ties each field to its snake_case JSON key, so the Java field names can
         * change without breaking the mapping, but the quoted keys must stay as they are.
         */
        @SerializedName("name")
        private String name;
        /**
         * With the leading dot, e.g. ".jpg".
         */
        @SerializedName("extension")
        private String extension;
        @SerializedName("mime_type")
        private String mimeType;
        /**
         * Holds the whole file as text, about a third larger than the decoded bytes.
         */
        @SerializedName("base64_data")
        private String base64Data;

        public String getBase64Data() {
            return base64Data;
        }

        public String getExtension() {
            return extension;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getName() {
            return name;
        }

        public void setBase64Data(String base64Data) {
            this.base64Data = base64Data;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Leaves out base64Data, so logging an item prints only its metadata and not the file
         * content.
         */
        @Override
        public String toString() {
            return "SyncSupportFileItem{name='" + name + "', extension='" + extension + "', mimeType='" + mimeType + "'}";
        }
    }
}
