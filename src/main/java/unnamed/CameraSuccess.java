/*
 * Result value pairing an active camera session with its token.
 */
package unnamed;

public final class CameraSuccess implements CameraResult {
    public final ActiveCameraSession activeCamera;
    public final CameraToken token;

    public CameraSuccess(ActiveCameraSession activeCamera, CameraToken token) {
        this.activeCamera = activeCamera;
        this.token = token;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraSuccess)) {
            return false;
        }
        CameraSuccess other2 = (CameraSuccess) other;
        // Equality compares both fields by reference, while hashCode uses their hashCode;
        // identical references always hash alike, and a null field makes hashCode throw
        // NullPointerException.
        return this.activeCamera == other2.activeCamera && this.token == other2.token;
    }

    public int hashCode() {
        return (this.activeCamera.hashCode() * 31) + this.token.hashCode();
    }

    public String toString() {
        return "Success(activeCamera=" + this.activeCamera + ", token=" + this.token + ')';
    }
}
