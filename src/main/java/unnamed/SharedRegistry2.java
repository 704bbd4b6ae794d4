/*
 * Shares one static lock object and one HashMap. HashMap has no internal synchronization, and LOCK
 * is the object provided alongside it.
 */
package unnamed;

import java.util.HashMap;

public abstract class SharedRegistry2 {
    public static final Object LOCK = new Object();
    public static final HashMap CACHE = new HashMap();
}
