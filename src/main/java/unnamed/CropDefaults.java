/*
 * Shared crop constants: a 320 by 240 preview size and default options.
 */
package unnamed;

import android.util.Size;

public abstract class CropDefaults {
   public static final Size previewSize = new Size(320, 240);
   public static final CropOptions defaultOptions = new CropOptions(0, false);
}
