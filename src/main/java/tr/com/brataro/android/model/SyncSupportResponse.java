/*
 * Holds the support-sync reply: success and message report the outcome, and each SyncSupportItem
 * gives one ticket's client token, its answer text, when it was answered and whether it has
 * attachments. The client token lets the caller find the ticket it created locally and update it,
 * and hasAttachment tells whether there are files to fetch for that ticket.
 */
package tr.com.brataro.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of support/sync: the state of the user's support tickets, matched to local ones by their
 * client token.
 */
public class SyncSupportResponse {
    private boolean success;
    private String message;
    private List<SyncSupportItem> items;

    public List<SyncSupportItem> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setItems(List<SyncSupportItem> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class SyncSupportItem {
        /**
         * SerializedName maps the snake_case JSON keys onto camelCase fields; the Java names can
         * change, but the quoted keys must not.
         */
        @SerializedName("client_token")
        private String clientToken;
        @SerializedName("response_message")
        private String responseMessage;
        /**
         * Epoch milliseconds of the answer; null while unanswered.
         */
        @SerializedName("response_at")
        private Long responseAt;
        /**
         * A primitive boolean, so it stays false when never set.
         */
        @SerializedName("has_attachment")
        private boolean hasAttachment;

        public String getClientToken() {
            return clientToken;
        }

        /**
         * Returns the boxed value, which may be null. Assigning it to a long unboxes it and throws
         * NullPointerException while the ticket is unanswered.
         */
        public Long getResponseAt() {
            return responseAt;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public boolean isHasAttachment() {
            return hasAttachment;
        }

        public void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }

        public void setHasAttachment(boolean hasAttachment) {
            this.hasAttachment = hasAttachment;
        }

        public void setResponseAt(Long responseAt) {
            this.responseAt = responseAt;
        }

        public void setResponseMessage(String responseMessage) {
            this.responseMessage = responseMessage;
        }
    }
}
