/*
 * Holds a single static ConcurrentHashMap shared across the process; it is raw-typed, so callers
 * cast what they read.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class SharedRegistry {
   public static final ConcurrentHashMap registry = new ConcurrentHashMap();
}
