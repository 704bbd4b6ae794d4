/*
 * Abstract base that holds a sun.misc.Unsafe instance and declares raw reads and writes of
 * boolean, byte, float and double values at an offset within a target object. The accessors come
 * in plain, volatile, acquire, release and opaque forms, and subclasses supply every
 * implementation.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
   /**
    * Stored for subclasses; the base class itself never uses it.
    */
   public final Unsafe unsafe;

   public UnsafeAccessor(Unsafe unsafe) {
      this.unsafe = unsafe;
   }

   /**
    * Each offset is relative to the target object given, which is the usual convention for Unsafe
    * field access.
    */
   public abstract double getDouble(Object target, long offset);

   public abstract float getFloat(Object target, long offset);

   public abstract void putBoolean(Object target, long offset, boolean value);

   public abstract void putByte(Object target, long offset, byte value);

   public abstract void putDouble(Object target, long offset, double value);

   public abstract void putFloat(Object target, long offset, float value);

   public abstract boolean getBoolean(Object target, long offset);

   /**
    * Volatile variants use full volatile ordering, while acquire, release and opaque variants
    * follow the weaker Java memory-model modes of the same names.
    */
   public abstract double getDoubleVolatile(Object target, long offset);

   public abstract void putByteVolatile(Object target, long offset, byte value);

   public abstract boolean getBooleanVolatile(Object target, long offset);

   public abstract float getFloatVolatile(Object target, long offset);

   public abstract void putBooleanVolatile(Object target, long offset, boolean value);

   public abstract boolean getBooleanAcquire(Object target, long offset);

   public abstract float getFloatAcquire(Object target, long offset);

   public abstract void putBooleanOpaque(Object target, long offset, boolean value);

   public abstract float getFloatOpaque(Object target, long offset);

   public abstract void putByteRelease(Object target, long offset, byte value);

   public abstract void putFloatVolatile(Object target, long offset, float value);

   public abstract double getDoubleAcquire(Object target, long offset);

   public abstract void putDoubleVolatile(Object target, long offset, double value);

   public abstract void putFloatRelease(Object target, long offset, float value);

   public abstract double getDoubleOpaque(Object target, long offset);

   public abstract void putDoubleRelease(Object target, long offset, double value);

   public abstract void putFloatOpaque(Object target, long offset, float value);

   public abstract void putDoubleOpaque(Object target, long offset, double value);

   public abstract boolean getBooleanOpaque(Object target, long offset);
}
