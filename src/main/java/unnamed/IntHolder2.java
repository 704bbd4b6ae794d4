/*
 * Mutable holder for a single int in its public field.
 */
package unnamed;

public final class IntHolder2 {
   public int value;
}
