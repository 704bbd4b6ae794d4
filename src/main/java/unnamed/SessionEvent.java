/*
 * A value object pairing session details with app details, whose event type is always
 * SESSION_START. equals compares the two stored parts. hashCode and toString also include the
 * fixed type.
 */
package unnamed;

public final class SessionEvent {
    public final SessionDetails sessionData;
    public final AppDetails applicationInfo;

    public SessionEvent(SessionDetails sessionDetails, AppDetails appDetails) {
        this.sessionData = sessionDetails;
        this.applicationInfo = appDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SessionEvent
                    && this.sessionData.equals(((SessionEvent) obj).sessionData) &&
                    this.applicationInfo.equals(((SessionEvent) obj).applicationInfo);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines in the order type, sessionData, applicationInfo: ((typeHash*31 +
        // sessionHash)*31 + appHash).
        return this.applicationInfo.hashCode() + ((this.sessionData.hashCode() + (SessionEventType.SESSION_START.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + SessionEventType.SESSION_START + ", sessionData=" + this.sessionData +
                ", applicationInfo=" + this.applicationInfo + ')';
    }
}
