/*
 * Loads a drawable by resource id through AppCompat's process-wide ResourceManagerInternal rather
 * than through the context's own resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

public abstract class ResourceDrawables {

    public static Drawable getDrawable2(Context context, int resourceId) {
        return ResourceManagerInternal.get().getDrawable(context, resourceId);
    }
}
