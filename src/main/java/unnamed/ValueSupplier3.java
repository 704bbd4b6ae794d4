/*
 * Returns the cache's current instance field on every call, cast to ComponentInstance, without
 * keeping its own copy.
 */
package unnamed;

public final class ValueSupplier3 implements ProviderSource {

  public final ComponentCache source;

  public ValueSupplier3(ComponentCache source) {
    this.source = source;
  }

  @Override
  public final Object getValue() {
    return (ComponentInstance) source.instance;
  }
}
