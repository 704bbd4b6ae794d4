/*
 * A callback contract with a reset, a zzb hook and a step that binds a View.
 */
package unnamed;

import android.view.View;

public interface ViewListener {
    void reset();

    void zzb();

    void bindView(View view);
}
