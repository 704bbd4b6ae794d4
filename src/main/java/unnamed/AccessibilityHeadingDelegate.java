/*
 * Accessibility delegate that first fills a host's node info through the call on a, then sets a
 * RoleInfo built once in the constructor from a string resource.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class AccessibilityHeadingDelegate extends l1 {
    public final RoleInfo roleInfo;

    public AccessibilityHeadingDelegate(Context context, int headerResId) {
        roleInfo = new RoleInfo(16, context.getString(headerResId));
    }


    @Override
    public void d(View host, NodeInfo info) {
        NodeInfo nodeInfo = info;
        a.onInitializeAccessibilityNodeInfo(host, nodeInfo.info);

        nodeInfo.setRoleInfo(roleInfo);
    }
}
