/*
 * A ShapeData subtype built from an int, whose asSelf returns this same instance.
 */
package unnamed;

public final class SelfTypedNode extends ShapeData {
    public SelfTypedNode(int i) {
        super(i);
    }

    @Override // unnamed.ShapeData
    public final ShapeData asSelf() {
        return this;
    }
}
