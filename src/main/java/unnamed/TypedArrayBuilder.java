/*
 * Finishes an em1 builder: build sets c to true, then returns km1.j(b, a).
 */
package unnamed;

public final class TypedArrayBuilder extends em1 {
  public TypedArrayBuilder(int initialCapacity, int expandedCapacity) {
    super(initialCapacity, expandedCapacity);
  }

  @Override
  public final kr2 build() {
    c = true;
    return km1.j(b, a);
  }
}
