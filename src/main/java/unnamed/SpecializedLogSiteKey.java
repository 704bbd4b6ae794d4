package unnamed;

/**
 * A {@link LogSiteKey} with an additional "qualifier" used to distinguish
 * between multiple keys for the same log site.
 */
public final class SpecializedLogSiteKey implements LogSiteKey {
  public final LogSiteKey delegate;
  public final Object qualifier;

  public SpecializedLogSiteKey(LogSiteKey delegate, Object qualifier) {
    this.delegate = delegate;
    Checks.checkNotNull(qualifier, "log site qualifier");
    this.qualifier = qualifier;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof SpecializedLogSiteKey)) {
      return false;
    }
    SpecializedLogSiteKey that = (SpecializedLogSiteKey) o;
    return this.delegate.equals(that.delegate) && this.qualifier.equals(that.qualifier);
  }

  @Override
  public final int hashCode() {
    // XOR is symmetric, so swapping the delegate and qualifier hashes gives the same value; equals
    // still tells such keys apart.
    return delegate.hashCode() ^ qualifier.hashCode();
  }

  @Override
  public final String toString() {
    return "SpecializedLogSiteKey{ delegate='" + delegate.toString() + "', qualifier='" + qualifier.toString() + "' }";
  }
}
