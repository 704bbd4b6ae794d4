/*
 * Package-private class with two private constants and an empty constructor; no behavior.
 */
package tr.com.evrilin.smartrouteplanner.model;

class VisionImage {
    private static final String MY_CAMERA_ID = "my_camera_id";
    private static final String TAG = "MLKIT";

    public VisionImage() {
    }
}
