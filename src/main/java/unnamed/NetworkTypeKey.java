/*
 * Key built from the three slots of a ValueHolder. Equality and hash use only name and type, so
 * two keys that differ in value alone compare equal.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

/** Key made of a name and a type. */
public final class NetworkTypeKey {
  public final String name;
  public final NetworkType type;
  public final String value;

  public NetworkTypeKey(ValueHolder config) {
    this.name = (String) config.first;
    this.type = (NetworkType) config.second;
    this.value = (String) config.third;
  }

  /** Get the lowercase type name. */
  public final String getTypeName() {
    NetworkType type = this.type;
    // The English locale keeps the lowercasing independent of the device locale; a null type
    // yields "unknown".
    return type == null ? "unknown" : type.name().toLowerCase(Locale.ENGLISH);
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof NetworkTypeKey)) {
      return false;
    }
    NetworkTypeKey other = ((NetworkTypeKey) obj);

    return name.equals(other.name)
        && type != null
        && other.type != null
        && type.equals(other.type);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(name, type);
  }
}
