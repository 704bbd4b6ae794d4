/*
 * Value key for an output index: equal when the indexes match, hashed like the int, and printed
 * with a prefix, so index 3 gives "Output-3".
 */
package unnamed;

/**
 * Identifies an output by its index.
 */
public final class OutputId {
  public final int index;

  public OutputId(int index) {
    this.index = index;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof OutputId && this.index == ((OutputId) o).index;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(index);
  }

  @Override
  public final String toString() {
    return "Output-" + index;
  }
}
