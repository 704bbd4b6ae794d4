/*
 * Each getValue gets a BuilderSource from the held reference and returns the AdManager its create
 * call yields.
 */
package unnamed;

public final class DelegatingSupplier implements ProviderSource {
  public final ProviderRef delegate;

  public DelegatingSupplier(ProviderRef delegate) {
    this.delegate = delegate;
  }

  @Override
  public final AdManager getValue() {
    return ((BuilderSource) delegate.get()).create();
  }
}
