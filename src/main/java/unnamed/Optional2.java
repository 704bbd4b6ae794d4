package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * A holder that may contain a non-null value.
 */
public abstract class Optional2 implements Serializable {
  /**
   * Returns an instance holding the specified non-null reference.
   */
  public static Present of(Object ref) {
    return new Present(Objects.requireNonNull(ref));
  }

  public abstract boolean isPresent();

  public abstract Object get();

  @Override
  public abstract boolean equals(Object object);

  @Override
  public abstract int hashCode();

  public abstract Object orNull();
}
