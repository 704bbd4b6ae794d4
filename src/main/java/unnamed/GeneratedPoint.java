/*
 * Message type with one int and two float fields; dynamicMethod answers base-class requests by
 * number with the initialization flag, message info, a new instance, a builder or the shared
 * default instance.
 */
package unnamed;

public final class GeneratedPoint extends GeneratedMessageLiteBase {
  private static final GeneratedPoint DEFAULT_INSTANCE = new GeneratedPoint();
  private int zbd;
  private float zbe;
  private float zbf;

  static {
    GeneratedMessageLiteBase.registerDefaultInstance(
      GeneratedPoint.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessageLiteBase unused) {
    // Numbers are one-based: method 1 lands on case 0 and returns 1, while numbers without a case,
    // such as 2, return null.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
          };
          return new RawMessageInfo2(
              DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new GeneratedPoint();
      }
      case 4: {
        return new GeneratedPointBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      default:
        return null;
    }
  }
}
