/*
 * Value class holding a session id, the first session id, a session index and a start timestamp.
 * The four-argument constructor assigns the fields directly. The five-argument one first checks a
 * leading bit mask. Equality, hashing and the text form all use all four fields.
 */
package unnamed;

public final class SessionDetails {
    public static final g43 Companion = new g43();
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;
    public final String sessionId;

    public SessionDetails(int i, long j, String str, String str2) {
        this.sessionId = str;
        this.firstSessionId = str2;
        this.sessionIndex = i;
        this.sessionStartTimestampUs = j;
    }

    public SessionDetails(int i, String str, String str2, int i2, long j) {
        // The mask needs bits 0 to 3 set (15 is binary 1111), one bit per field. A mask of 7 lacks
        // the fourth bit, so dsa.a is called and construction does not complete.
        if (15 != (i & 15)) {
            dsa.a(i, 15, f43.a.d());
            throw null;
        }
        this.sessionId = str;
        this.firstSessionId = str2;
        this.sessionIndex = i2;
        this.sessionStartTimestampUs = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        // The two ids are compared with xo1.a, and the two numbers with ==.
        if (!xo1.a(this.sessionId, sessionDetails.sessionId)) {
            return false;
        }
        if (!xo1.a(this.firstSessionId, sessionDetails.firstSessionId)) {
            return false;
        }
        if (this.sessionIndex != sessionDetails.sessionIndex) {
            return false;
        }
        return this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in with a factor of 31 between steps, and the timestamp's hash is
        // added last. sessionId must be non-null, because its hashCode is called directly.
        return Long.hashCode(this.sessionStartTimestampUs) + MathUtils.addHash(this.sessionIndex, StringFormatter.appendHash(this.sessionId.hashCode() * 31, 31, this.firstSessionId), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SessionDetails(sessionId=");
        sb.append(this.sessionId);
        sb.append(", firstSessionId=");
        sb.append(this.firstSessionId);
        sb.append(", sessionIndex=");
        sb.append(this.sessionIndex);
        sb.append(", sessionStartTimestampUs=");
        sb.append(this.sessionStartTimestampUs);
        sb.append(')');
        return sb.toString();
    }
}
