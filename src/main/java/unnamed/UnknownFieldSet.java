/*
 * Holds parallel tag and object arrays with a mutable flag, and provides a shared empty, immutable
 * DEFAULT_INSTANCE. hashCode returns the constant 506991 for every instance, which keeps it
 * consistent with equals. memoizedHashCode starts at -1 and is not read in this class.
 */
package unnamed;

public final class UnknownFieldSet {
   public static final UnknownFieldSet DEFAULT_INSTANCE;
   public int memoizedHashCode;
   public final int[] tags;
   public final Object[] objects;
   public boolean mutable;

   public UnknownFieldSet(int[] tags, Object[] objects, boolean mutable) {
      this.memoizedHashCode = -1;
      this.tags = tags;
      this.objects = objects;
      this.mutable = mutable;
   }

   // Any two instances compare equal.
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(!(other instanceof UnknownFieldSet)) {
         return false;
      } else {
         UnknownFieldSet that = (UnknownFieldSet)other;
         return true;
      }
   }

   public final int hashCode() {
      return 506991;
   }

   static {
      DEFAULT_INSTANCE = new UnknownFieldSet(new int[0], new Object[0], false);
   }
}
