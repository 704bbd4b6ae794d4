/*
 * Holds a fixed set of integer IDs built once when the class loads. Below SDK 32 the set has four
 * entries. From SDK 32 up it also holds further IDs.
 */
package unnamed;

import android.os.Build;

public abstract class LegacyIdTable {

   public static final ImmutableHashSet IDS;

   static {
      int sdkInt = Build.VERSION.SDK_INT;
      Integer first = Integer.valueOf(12);
      Integer second = Integer.valueOf(252);
      Integer third = Integer.valueOf(6396);
      Integer fourth = Integer.valueOf(4);
      ImmutableHashSet ids;
      if(sdkInt < 32) {
         ids = ImmutableHashSet.construct(4, new Object[]{first, second, third, fourth});
      } else {
         // The trailing array holds the extra elements beyond the six passed one by one, so this
         // set has eighteen values.
         ids = ImmutableHashSet.of(first, second, third, fourth, Integer.valueOf(3145980), Integer.valueOf(82172), new Integer[]{Integer.valueOf(737532), Integer.valueOf(9126140), Integer.valueOf(33904892), Integer.valueOf(202070268), Integer.valueOf(744444), Integer.valueOf(67108860), Integer.valueOf(743676), Integer.valueOf(3152124), Integer.valueOf(88316), Integer.valueOf(81980), Integer.valueOf(205215996), Integer.valueOf(3890172)});
      }

      IDS = ids;
   }
}
