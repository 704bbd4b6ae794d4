/*
 * Reads and writes primitive values at raw field offsets. Floats and doubles travel through Unsafe
 * as their int and long bit patterns. Bytes and booleans go through MemoryUtil, taking its direct
 * path when SUPPORTED is set and its fallback otherwise.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor4 extends UnsafeAccessor {

  public UnsafeMemoryAccessor4(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public final float getFloat(Object target, long offset) {
    // Reinterprets the stored int bits written by putFloat, so a value reads back unchanged apart
    // from NaN payloads, which floatToIntBits collapses.
    return Float.intBitsToFloat(unsafe.getInt(target, offset));
  }

  @Override
  public final double getDouble(Object target, long offset) {
    return Double.longBitsToDouble(unsafe.getLong(target, offset));
  }

  @Override
  public final void putByte(Object target, long offset, byte value) {
      if (MemoryUtil.SUPPORTED) {
      MemoryUtil.putByteDirect(target, offset, value);
    } else {
      MemoryUtil.putByteSafe(target, offset, value);
    }
  }

  @Override
  public final void putFloat(Object target, long fieldOffset, float value) {
    unsafe.putInt(target, fieldOffset, Float.floatToIntBits(value));
  }

  @Override
  public final void putDouble(Object target, long fieldOffset, double value) {
    unsafe.putLong(target, fieldOffset, Double.doubleToLongBits(value));
  }

  @Override
  public final void putBoolean(Object target, long fieldOffset, boolean value) {
      if (MemoryUtil.SUPPORTED) {
      // A boolean is stored as byte 1 for true and 0 for false.
      MemoryUtil.putByteDirect(target, fieldOffset, (byte) (value ? 1 : 0));
    } else {
      MemoryUtil.putByteSafe(target, fieldOffset, (byte) (value ? 1 : 0));
    }
  }

  @Override
  public final boolean getBoolean(Object target, long offset) {
      if (MemoryUtil.SUPPORTED) {
      return MemoryUtil.getBooleanDirect(target, offset);
    } else {
      return MemoryUtil.getBooleanSafe(target, offset);
    }
  }
}
