/*
 * Immutable wrapper around a long nanosecond value, with equality, hashing and text all based on
 * that value.
 */
package unnamed;

public final class TimestampNs {
   public final long value;

   public TimestampNs(long value) {
      this.value = value;
   }

   /**
    * The static form formats a raw long without creating a wrapper; for example, 42 gives
    * TimestampNs(value=42).
    */
   public static String toString$impl(long value) {
      return "TimestampNs(value=" + value + ")";
   }

   @Override
   public final boolean equals(Object object) {
      // Any object that is not a TimestampNs, including null, compares unequal.
      if (object instanceof TimestampNs) {
         long otherValue = ((TimestampNs) object).value;
         if (this.value == otherValue) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return toString$impl(this.value);
   }
}
