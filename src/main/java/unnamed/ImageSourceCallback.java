package unnamed;

/** Hears which photo source the user chose. */
public interface ImageSourceCallback {
    void onSourceSelected(ImageSource source);
}
