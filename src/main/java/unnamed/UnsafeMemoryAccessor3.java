/*
 * Reads and writes primitive values at raw offsets through sun.misc.Unsafe. Booleans and bytes go
 * through MemoryUtil helpers chosen by the platform byte order, while floats and doubles are
 * stored as their int and long bit patterns through the inherited unsafe field. Each getter reads
 * back the format its matching setter writes.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor3 extends UnsafeAccessor
{
    public UnsafeMemoryAccessor3(final Unsafe unsafe) {
        super(unsafe);
    }
    
    @Override
    public final boolean getBoolean(final Object o, final long offset) {
        // A true boolean is stored as byte 1 and false as 0, matching putBoolean.
        return MemoryUtil.IS_BIG_ENDIAN ? MemoryUtil.getBooleanBigEndian(o, offset) : MemoryUtil.getBooleanLittleEndian(o, offset);
    }
    
    @Override
    public final void putBoolean(final Object x, final long offset, final boolean b) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(x, offset, b ? ((byte)1) : 0);
        }
        else {
            MemoryUtil.putByteLittleEndian(x, offset, b ? ((byte)1) : 0);
        }
    }
    
    @Override
    public final void putByte(final Object x, final long offset, final byte b) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(x, offset, b);
        }
        else {
            MemoryUtil.putByteLittleEndian(x, offset, b);
        }
    }
    
    @Override
    public final void putDouble(final Object o, final long n, final double d) {
        // doubleToLongBits turns every NaN into one canonical NaN, so a stored NaN may not keep
        // its exact bits.
        this.unsafe.putLong(o, n, Double.doubleToLongBits(d));
    }
    
    @Override
    public final void putFloat(final Object o, final long n, final float n2) {
        this.unsafe.putInt(o, n, Float.floatToIntBits(n2));
    }
    
    @Override
    public final float getFloat(final Object o, final long n) {
        // This reverses putFloat exactly for every value except NaN payloads, which floatToIntBits
        // has already made canonical.
        return Float.intBitsToFloat(this.unsafe.getInt(o, n));
    }
    
    @Override
    public final double getDouble(final Object o, final long n) {
        return Double.longBitsToDouble(this.unsafe.getLong(o, n));
    }
}
