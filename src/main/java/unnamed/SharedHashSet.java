/*
 * Holds a single static HashSet, INSTANCES, shared by all callers.
 */
package unnamed;

import java.util.HashSet;

public final class SharedHashSet {
   public static final HashSet INSTANCES = new HashSet();
}
