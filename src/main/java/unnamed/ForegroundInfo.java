/*
 * Immutable value that pairs a notification id, a Notification and a foreground service type, with
 * equals, hashCode and toString over all three.
 */
package unnamed;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class cls = o.getClass();
            if (ForegroundInfo.class == cls) {
                ForegroundInfo other = (ForegroundInfo) o;
                // The two ints are compared first, so the notification's equals runs only when
                // both match; a null notification on this side throws NullPointerException.
                if (notificationId == other.notificationId && foregroundServiceType == other.foregroundServiceType) {
                    return this.notification.equals(other.notification);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For id 1 and type 8 this is (31 + 8) * 31 = 1209, and the notification's hash is added
        // to that.
        int hash = (notificationId * 31 + foregroundServiceType) * 31;
        return notification.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The printed labels use m-prefixed names that differ from the field names.
        return "ForegroundInfo{mNotificationId=" + notificationId + ", mForegroundServiceType=" + foregroundServiceType + ", mNotification=" + notification + "}";
    }
}
