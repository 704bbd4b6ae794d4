package unnamed;

import java.util.Comparator;
import java.util.Objects;

public abstract class ComparatorProvider {
   public static final Comparator COMPARATOR;

   static {
      // Looks up the nested enum by name and uses its first constant as the comparator.
      final String string = ComparatorProvider.class.getName() + "$UnsafeComparator";
      Comparator comparator;
      try {
         final Object[] enumConstants = Class.forName(string).getEnumConstants();
         Objects.requireNonNull(enumConstants);
         comparator = (Comparator)enumConstants[0];
      }
      catch (Throwable ex) {
         // falls back to the pure Java comparator when the unsafe one is unavailable
         comparator = UnsignedBytesComparator.INSTANCE;
      }
      // Set once, to either the looked-up comparator or UnsignedBytesComparator.
      COMPARATOR = comparator;
   }
}
