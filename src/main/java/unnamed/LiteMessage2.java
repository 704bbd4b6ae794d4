/*
 * Message type with two int and two long fields. Its shared default instance is created and
 * registered through gk4.d when the class loads.
 */
package unnamed;

public final class LiteMessage2 extends gk4 {
  private static final LiteMessage2 DEFAULT_INSTANCE;
  private int intValue_;
  private int secondIntValue_;
  private long longValue_;
  private long secondLongValue_;

  // Answers the message runtime by operation code
  @Override
  public final Object i(int operation, gk4 arg) {
    switch (operation) {
      // Code 1 yields 1, and codes 4 to 6 give a new message, a builder or the default instance.
      // Unlisted codes return null.
      case 1:
        return (byte) 1;
      case 3: {
        Object[] objects = {"", "", "", ""
        };
        return new el4(DEFAULT_INSTANCE, "", objects);
      }
      case 4:
        return new LiteMessage2();
      case 5:
        return new LiteMessage2Builder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    DEFAULT_INSTANCE = new LiteMessage2();
    gk4.d(LiteMessage2.class, DEFAULT_INSTANCE);
  }
}
