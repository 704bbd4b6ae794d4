/*
 * Wraps one int as a value object whose equality, hash and text depend only on that int, and keeps
 * a shared list of six instances holding 0 through 5.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AfMode {
  public AfMode(final int value) {
    this.value = value;
  }
  
  @Override
  public boolean equals(final Object other) {
    return (other instanceof AfMode) && this.value == ((AfMode)other).value;
  }
  
  @Override
  public int hashCode() {
    return Integer.hashCode(this.value);
  }
  
  @Override
  public String toString() {
    return "AfMode(value=" + this.value + ')';
  }
  
  public final int value;
  
  /**
   * A new AfMode(3) equals the fourth entry of VALUES, because equals compares value alone.
   */
  public static final List VALUES = CollectionsKt.listOf(new AfMode[]{new AfMode(0), new AfMode(1), new AfMode(2), new AfMode(3), new AfMode(4), new AfMode(5)});
}
