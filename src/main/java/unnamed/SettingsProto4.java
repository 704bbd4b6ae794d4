/*
 * Message type holding two nested messages. Its default instance is registered at class load, and
 * a parser is created on first request.
 */
package unnamed;

public final class SettingsProto4 extends LiteMessage implements LiteMessageOrBuilder {
  private static volatile MessageParser parser;
  /**
   * Declared above the static block, so the instance is already built when it is registered.
   */
  private static final SettingsProto4 DEFAULT_INSTANCE = new SettingsProto4();
  private int bitField;
  private ScheduleMessage nestedA;
  private ConfigMessage11 nestedB;

  static {
    LiteMessage.registerDefaultInstance(
        SettingsProto4.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int methodId, LiteMessage arg) {
    switch (methodId - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        return new RawMessageInfo3(
            DEFAULT_INSTANCE,
            "",
            new Object[] {"", "", ""});
      }
      case 3: {
        return new SettingsProto4();
      }
      case 4: {
        return new SettingsProto4Builder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked locking: the volatile field lets later callers skip the lock, and the
      // second read under the lock keeps two threads from each building a parser.
      case 6: {
        MessageParser result = parser;
        if (result == null) {
          synchronized (SettingsProto4.class) {
            result = parser;
            if (result == null) {
              result = new DefaultParser(DEFAULT_INSTANCE);
              parser = result;
            }
          }
        }
        return result;
      }
      default:
        throw null;
    }
  }
}
