/*
 * Wraps a camera error code as a callback result, with equality based on that code.
 */
package unnamed;

// Represents a camera error result
public final class CameraError implements CameraCallbackResult {
    public final CameraErrorCode lastCameraError;

    public CameraError(CameraErrorCode lastCameraError) {
        this.lastCameraError = lastCameraError;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraError)) return false;

        CameraError otherError = (CameraError) other;
        // Equality.areEqual handles the comparison, so this method does no null check of its own
        // on the codes.
        return Equality.areEqual(this.lastCameraError, otherError.lastCameraError);
    }

    @Override
    public final int hashCode() {
        CameraErrorCode lastCameraError = this.lastCameraError;
        if (lastCameraError == null) {
            // A null error code hashes to 0 rather than throwing.
            return 0;
        }
        // The hash uses only the numeric code field of the error code.
        return Integer.hashCode(lastCameraError.code);
    }

    @Override
    public final String toString() {
        return "Error(lastCameraError=" + lastCameraError + ")";
    }
}
