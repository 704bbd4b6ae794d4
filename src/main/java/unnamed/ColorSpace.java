package unnamed;

/**
 * Represents a color space.
 */
public enum ColorSpace {
    /**
     * Standard RGB color space.
     */
    SRGB,

    /**
     * Display P3 color space.
     */
    DISPLAY_P3
}
