/*
 * Checks that zoom levels strictly increase from minimum to medium to maximum and reports only the
 * first broken ordering through Log2, without throwing; for example, 1, 1, 3 reports only the
 * minimum-medium message.
 */
package unnamed;

public abstract class ZoomValidator {
    public static void validateZoomLevels(float minZoom, float mediumZoom, float maxZoom) {
        if (minZoom >= mediumZoom) {
            Log2.report("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (mediumZoom >= maxZoom) {
            Log2.report("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }
}
