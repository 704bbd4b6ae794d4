/*
 * Value object holding one presentation time in microseconds. Its equality, hashing and text form
 * depend only on that field.
 */
package unnamed;

public final class ThumbnailMetadata implements Callback2 {
    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class is compared, so only another ThumbnailMetadata with the same time is
        // equal.
        if (obj != null && ThumbnailMetadata.class == obj.getClass() && this.presentationTimeUs == ((ThumbnailMetadata) obj).presentationTimeUs) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal times always hash the same. For example, a time of 0 hashes to 527.
        return Long.hashCode(this.presentationTimeUs) + 527;
    }

    @Override
    public String toString() {
        long timeUs = this.presentationTimeUs;
        // Capacity is the digit count plus the 38-character prefix. For example, 1500 gives 4 + 38
        // = 42, so the builder never grows.
        int length = String.valueOf(timeUs).length();
        StringBuilder sb = new StringBuilder(length + 38);
        sb.append("ThumbnailMetadata: presentationTimeUs=");
        sb.append(timeUs);
        return sb.toString();
    }
}
