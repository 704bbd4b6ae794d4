/*
 * Holds an ItemList and takes equality and text from it; EMPTY wraps an ItemList built with 0.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Wrapper {

  @SuppressWarnings("rawtypes")
  public static final DefaultValue CACHE =
      new DefaultValue(24);

  public static final Wrapper EMPTY;

  static {
    List list = Collections.EMPTY_LIST;
    EMPTY = new Wrapper(new ItemList(0));
  }

  public final ItemList items;

  public Wrapper(ItemList items) {
    this.items = items;
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof Wrapper
        && ((Wrapper) object).items.equals(items);
  }

  @Override
  public int hashCode() {
    // Bitwise complement keeps equal wrappers equal in hash but differs from the list's own, e.g.
    // list hash 0 gives -1.
    return ~items.hashCode();
  }

  @Override
  public String toString() {
    return items.toString();
  }
}
