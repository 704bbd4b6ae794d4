/*
 * A concrete subclass that passes the host and platform insets unchanged to Api30WindowInsets.
 */
package unnamed;

import android.view.WindowInsets;

public class RootWindowInsets extends Api30WindowInsets {
    public RootWindowInsets(InsetsHost host, WindowInsets insets) {
        super(host, insets);
    }
}
