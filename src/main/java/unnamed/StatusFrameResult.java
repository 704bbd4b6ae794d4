/*
 * Immutable pair of an integer status and optional k7 metadata with value equality. toString
 * labels it Result3A and wraps the status as Status(value=...).
 */
package unnamed;

public final class StatusFrameResult {

    public final k7 frameMetadata;
    public final int status;

    public StatusFrameResult(int status, k7 frameMetadata) {
        this.status = status;
        this.frameMetadata = frameMetadata;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StatusFrameResult)) return false;
        obj = (StatusFrameResult) obj;
        // Metadata equality is delegated to ClosedMarker.equal.
        return status == ((StatusFrameResult) obj).status && ClosedMarker.equal(frameMetadata, ((StatusFrameResult) obj).frameMetadata);
    }

    public final int hashCode() {
        // Computes status times 31 plus the metadata hash, with null metadata hashed as 0; for
        // example, status 2 with null metadata gives 62.
        var status_i = Integer.hashCode(status) * 31;
        var frameMetadata_i = frameMetadata == null ? 0 : frameMetadata.hashCode();
        return status_i + frameMetadata_i;
    }

    public final String toString() {
        return "Result3A(status=" + "Status(value=" + status + ")" + ", frameMetadata=" + frameMetadata + ")";
    }

}
