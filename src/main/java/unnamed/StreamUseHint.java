/*
 * Immutable wrapper around a long, compared by value. Two hints with the same value are equal and
 * hash alike through Long.hashCode, and toString prints, for example, StreamUseHint(value=3).
 * valuesEqual compares two raw longs without wrapping them.
 */
package unnamed;

public final class StreamUseHint {
   public final long value;

   public StreamUseHint(long value) {
      this.value = value;
   }

   public static final boolean valuesEqual(long first, long second) {
      return first == second;
   }

   public boolean equals(Object other) {
      boolean result = false;
      if(this == other) {
         return true;
      } else if(!(other instanceof StreamUseHint)) {
         return result;
      } else {
         StreamUseHint that = (StreamUseHint)other;
         if(this.value == that.value) {
            result = true;
         }

         return result;
      }
   }

   public int hashCode() {
      return Long.hashCode(this.value);
   }

   public String toString() {
      return "StreamUseHint(value=" + this.value + ")";
   }
}
