/*
 * Contract for filling a HashMap with static, dynamic, or Context-and-View-based parameter
 * entries.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewParamsFiller {
    void putStaticParams(final HashMap p0);

    void putDynamicParams(final HashMap p0);

    void putViewParams(final HashMap p0, final Context p1, final View p2);
}
