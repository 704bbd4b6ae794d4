/*
 * Declares no members of its own and only extends xl1.
 */
package unnamed;

public interface TypedListener extends xl1 {
}
