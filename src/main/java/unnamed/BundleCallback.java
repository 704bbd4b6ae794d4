/*
 * Callback that receives a Bundle together with two strings.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
    void onBundleReceived(String str, Bundle bundle, String str2);
}
