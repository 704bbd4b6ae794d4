/*
 * Reads one resource-id attribute from the platform Animation_Activity style, returning -1 when
 * the style leaves it unset.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeUtils {
   public static int resolveAttributeResId(Context context, int attrResId) {
      TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attrResId});
      int attrId = array.getResourceId(0, -1);
      array.recycle();
      return attrId;
   }
}
