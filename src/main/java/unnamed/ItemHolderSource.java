/*
 * Interface for objects that hand out a RouteSource.
 */
package unnamed;

public interface ItemHolderSource {
    RouteSource getRouteSource();
}
