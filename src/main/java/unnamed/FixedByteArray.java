/*
 * Reads bytes from the j0b backing array Y as a view of length 47.
 */
package unnamed;

// Byte view with a fixed length of 47.
public final class FixedByteArray extends j0b {

    public FixedByteArray(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte a(int i) {
        // a() is the checked read, and b() indexes Y directly with no checks.
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException(MathUtils.i(i, "Index < 0: "));
        }
        // For example, i = 47 is rejected here even when Y holds more bytes, because d() fixes the
        // length at 47.
        if (i >= d()) {
            throw new ArrayIndexOutOfBoundsException(StringFormatter.j(i, "Index > length: ", ", 47"));
        }
        return this.Y[i];
    }

    @Override
    public final byte b(int i) {
        return this.Y[i];
    }

    @Override
    public final int d() {
        return 47;
    }
}
