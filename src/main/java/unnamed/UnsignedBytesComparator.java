/*
 * Singleton comparator for byte[] values; any other argument type fails with ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares unsigned byte arrays lexicographically.
 */
public enum UnsignedBytesComparator implements Comparator {
  INSTANCE;

  @Override
  public int compare(Object o, Object o1) {
    byte[] a = (byte[]) o;
    byte[] b = (byte[]) o1;
    int minLength = Math.min(a.length, b.length);
    for (int i = 0; i < minLength; i++) {
      // Masking reads bytes as 0..255, so -1 (255) sorts after 127; on equal prefixes the shorter
      // array comes first, e.g. {1} before {1,2}.
      int aUnsigned = a[i] & 0xff;
      int bUnsigned = b[i] & 0xff;
      int diff = aUnsigned - bUnsigned;
      if (diff != 0) {
        return diff;
      }
    }
    return a.length - b.length;
  }

  @Override
  public String toString() {
    return "UnsignedBytes.lexicographicalComparator() (pure Java version)";
  }
}
