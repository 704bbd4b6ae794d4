/*
 * A ShapeData subclass built from one int, whose self() returns the instance unchanged.
 */
package unnamed;

public final class FixedSizeNode extends ShapeData {

  public FixedSizeNode(int i) {
    super(i);
  }

  @Override
  public ShapeData self() {
    return this;
  }

}
