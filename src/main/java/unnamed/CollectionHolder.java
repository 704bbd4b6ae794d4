/*
 * Holds one list and one insertion-ordered set, both created empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class CollectionHolder {
   public final ArrayList list = new ArrayList<>();
   public final LinkedHashSet set = new LinkedHashSet<>();
}
