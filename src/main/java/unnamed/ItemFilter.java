/*
 * Single-method predicate that decides whether a FilterItem passes.
 */
package unnamed;

public interface ItemFilter {
    boolean matches(FilterItem filterItem);
}
