/*
 * Keeps an ordered set of pending markers for a host listener and can drop them all at once.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class CallbackRegistry {
    public FirstListenerType firstListener;
    public final ConfirmListener hostCopy;
    public final ConfirmListener host;
    public final LinkedHashSet pending;
    public SecondListenerType secondListener;
    public ItemPredicate thirdListener;

    public CallbackRegistry(ConfirmListener host2) {
        this.host = host2;
        // Both fields refer to the same host object passed to the constructor.
        this.hostCopy = this.host;
        this.pending = new LinkedHashSet();
    }

    public final void cancelAll() {
        Iterator iterator = this.pending.iterator();
        while (iterator.hasNext()) {
            Marker2 marker = (Marker2) iterator.next();
            // Each marker is removed and also taken out of the host's markers map, so the host
            // keeps no entry for a cancelled marker.
            marker.remove();
            ((HashMap) this.hostCopy.markers).remove(marker);
        }
        // Clearing after the loop rather than inside it avoids changing the set while its iterator
        // is in use.
        this.pending.clear();
    }
}
