/*
 * Message type with a bit field, a ChildMessage and a count. Its default instance is registered
 * with DecoderConfig when the class loads, and dispatch answers operation codes 1 and 3 through 7.
 */
package unnamed;

public final class UserMessage extends DecoderConfig implements DecoderMarker {
  private static volatile MessageParser PARSER;
  private static final UserMessage DEFAULT_INSTANCE;
  private int bitField;
  private ChildMessage child_;
  private int count;

  static {
    DEFAULT_INSTANCE = new UserMessage();
    DecoderConfig.registerDefault(UserMessage.class, DEFAULT_INSTANCE);
  }

  // Answers the message runtime by operation code
  @Override
  public final Object dispatch(int operation, DecoderConfig arg) {
    switch (operation) {
      case 1:
        return (byte) 1;
      case 3: {
        Object[] objects = {"", "", "", FieldTypes.VERIFIER
        };
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      }
      case 4:
        return new UserMessage();
      case 5:
        return new UserMessageBuilder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      // Double-checked locking on the volatile PARSER makes every caller share one DefaultParser,
      // created at most once even when first calls run at the same time.
      case 7: {
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (UserMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        // Codes outside 1 and 3 to 7, such as 2, throw a NullPointerException.
        throw null;
    }
  }
}
