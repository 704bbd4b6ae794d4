package unnamed;

public abstract class IntegerBoxer {
    // Boxes the value and discards the result.
    public static final void boxInt(int i) { new Integer(i); }
}
