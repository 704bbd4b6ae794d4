/*
 * Test applied to a map Marker that returns whether it matches.
 */
package unnamed;

public interface ItemPredicate {
    boolean test(com.google.android.gms.maps.model.Marker marker);
}
