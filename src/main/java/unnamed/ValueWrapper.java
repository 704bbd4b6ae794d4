/*
 * An abstract serializable value type that declares a resolved check, a withDefault step taking a
 * ChainExecutor, accessors for value, source and key, and equality and hashing defined by
 * subclasses.
 */
package unnamed;

import java.io.Serializable;

public abstract class ValueWrapper implements Serializable {

  public abstract boolean isResolved();

  public abstract ValueWrapper withDefault(ChainExecutor source);

  public abstract Object getValue();

  public abstract Object getSource();

  public abstract Object getKey();

  @Override
  public abstract boolean equals(Object o);

  @Override
  public abstract int hashCode();
}
