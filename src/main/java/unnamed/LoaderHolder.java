/*
 * Wraps a single AsyncValueLoader in an immutable holder.
 */
package unnamed;

public final class LoaderHolder {
  public final AsyncValueLoader loader;

  public LoaderHolder(AsyncValueLoader loader) {
    this.loader = loader;
  }
}
