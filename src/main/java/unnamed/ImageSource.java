package unnamed;

/** Where a photo comes from: the camera or the gallery. */
public enum ImageSource {
    CAMERA,
    GALLERY
}
