/*
 * Thin ShapeData subclass that passes its kind and target straight to the superclass.
 */
package unnamed;

public final class MarkerClusterItem extends ShapeData {
    public MarkerClusterItem(int kind, Object target) {
        super(kind, target);
    }
}
