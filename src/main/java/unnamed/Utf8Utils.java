package unnamed;

/** Utility methods for UTF-8. */
public abstract class Utf8Utils {
  public static boolean isNotContinuationByte(byte b) {
    return b > -0x41;
  }
}
