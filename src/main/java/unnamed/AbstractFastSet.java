package unnamed;

import java.util.Set;

/**
 * An abstract subclass of {@link e37} that implements the {@link Set}
 * interface, with {@link #equals} and {@link #hashCode} following the
 * contract of {@link Set#equals(Object)}.
 */
public abstract class AbstractFastSet extends e37 implements Set {
  public transient f67 cachedView;

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (this == object) {
      return true;
    } else if (object instanceof Set) {
      Set<?> that = (Set<?>) object;

      try {
        int sizeDiff = size() - that.size();
        if (sizeDiff != 0) {
          return false;
        }
        return containsAll(that);
      } catch (NullPointerException ignored) {
        return false;
      } catch (ClassCastException ignored) {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return qbb.a(this);
  }
}
