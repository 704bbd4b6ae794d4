/*
 * Accessor over sun.misc.Unsafe that handles floating-point fields through their raw bits. Doubles
 * go through 64-bit long reads and writes, and floats through 32-bit int ones. Byte and boolean
 * writes, and boolean reads, go to MemoryAccess helpers chosen by the byte-order flag.
 */
package unnamed;

import sun.misc.Unsafe;

// Unsafe accessor that stores doubles and floats through their raw bit patterns.
public final class UnsafeMemoryAccessor extends UnsafeAccessor {

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDoubleVolatile(Object target, long offset) {
        // The long at the offset is reinterpreted bit for bit, so a stored 0x3FF0000000000000L
        // reads as 1.0.
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloatVolatile(Object target, long offset) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public final void putBooleanRelease(Object target, long offset, boolean value) {
        // The flag is checked on every call, and the boolean is stored as byte 1 or 0.
        if (MemoryAccess.bigEndian) {
            MemoryAccess.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            MemoryAccess.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByteRelease(Object target, long offset, byte value) {
        if (MemoryAccess.bigEndian) {
            MemoryAccess.putByteBigEndian(target, offset, value);
        } else {
            MemoryAccess.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putDoubleRelease(Object target, long offset, double value) {
        // doubleToLongBits folds every NaN into one canonical pattern before it is stored.
        long bits = Double.doubleToLongBits(value);
        this.unsafe.putLong(target, offset, bits);
    }

    @Override
    public final void putFloatOpaque(Object target, long offset, float value) {
        int bits = Float.floatToIntBits(value);
        this.unsafe.putInt(target, offset, bits);
    }

    @Override
    public final boolean getBooleanOpaque(Object target, long offset) {
        if (MemoryAccess.bigEndian) {
            return MemoryAccess.getBooleanBigEndian(target, offset);
        }
        return MemoryAccess.getBooleanLittleEndian(target, offset);
    }
}
