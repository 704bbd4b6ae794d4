/*
 * Pairs a Descriptor with a Provider2 in two final fields.
 */
package unnamed;

public final class ServicePair {
  public final Descriptor primary;
  public final Provider2 secondary;

  public ServicePair(Descriptor desc, Provider2 impl) {
    primary = desc;
    secondary = impl;
  }
}
