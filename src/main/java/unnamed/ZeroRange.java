/*
 * Provides one shared Range of Integer spanning zero to zero.
 */
package unnamed;

import android.util.Range;

public abstract class ZeroRange {
   public static final Range ZERO_RANGE = new Range<Integer>(0, 0);
}
