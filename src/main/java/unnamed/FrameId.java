/*
 * Wraps a long frame id as a value object: two instances are equal exactly when their ids match,
 * hashing follows Long.hashCode, and the text form comes from frameName.
 */
package unnamed;

public final class FrameId {
    public final long frameId;

    public FrameId(long frameId) {
        this.frameId = frameId;
    }

    public static String frameName(long frameId) {
        return DialogUtils.concat("Frame-", frameId);
    }

    public final boolean equals(Object obj) {
        // instanceof rejects null and other types before the ids are compared.
        if (obj instanceof FrameId) {
            long frameId = ((FrameId) obj).frameId;
            if (this.frameId == frameId) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Long.hashCode(this.frameId);
    }

    public final String toString() {
        return frameName(frameId);
    }
}
