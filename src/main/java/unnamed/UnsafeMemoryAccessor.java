/*
 * Memory accessor over sun.misc.Unsafe. Byte and boolean accesses go to big- or little-endian
 * helpers chosen by UnsafeUtilities.IS_BIG_ENDIAN. Float and double accesses reinterpret bits
 * through Unsafe's int and long accessors.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase
{
    @Override
    public final void putByteVolatile(final Object target, final long offset, final byte value) {
        if (UnsafeUtilities.IS_BIG_ENDIAN) {
            UnsafeUtilities.putByteBigEndian(target, offset, value);
            return;
        }
        UnsafeUtilities.putByteLittleEndian(target, offset, value);
    }
    
    @Override
    public final boolean getBooleanAcquire(final Object target, final long offset) {
        if (UnsafeUtilities.IS_BIG_ENDIAN) {
            return UnsafeUtilities.getBooleanBigEndian(target, offset);
        }
        return UnsafeUtilities.getBooleanLittleEndian(target, offset);
    }
    
    @Override
    public final void putBooleanRelease(final Object target, final long offset, final boolean value) {
        if (UnsafeUtilities.IS_BIG_ENDIAN) {
            // A boolean is stored as one byte, 1 for true and 0 for false, through the same
            // endian-specific helpers that putByteVolatile uses.
            UnsafeUtilities.putByteBigEndian(target, offset, (byte)(value ? 1 : 0));
            return;
        }
        UnsafeUtilities.putByteLittleEndian(target, offset, (byte)(value ? 1 : 0));
    }
    
    @Override
    public final float getFloatOpaque(final Object target, final long offset) {
        // Reads the raw 32 bits at the offset and reinterprets them, so the stored bit pattern
        // comes back unchanged.
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }
    
    @Override
    public final void putFloatVolatile(final Object target, final long offset, final float value) {
        // Float.floatToIntBits turns every NaN into the one canonical NaN pattern before the int
        // is written.
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }
    
    @Override
    public final double getDoubleOpaque(final Object target, final long offset) {
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }
    
    @Override
    public final void putDoubleVolatile(final Object target, final long offset, final double value) {
        // Double.doubleToLongBits likewise canonicalizes NaN before the 64-bit pattern is written.
        this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }
    
    public UnsafeMemoryAccessor(final Unsafe unsafe) {
        // The given Unsafe goes to the base class, and the float and double methods above reach it
        // as this.unsafe.
        super(unsafe);
    }
}
