/*
 * Message with two int fields and a list field, whose message info names ProtoRecord;
 * dynamicMethod answers base-class requests by one-based number.
 */
package unnamed;

public final class RecordListMessage extends MessageLiteBase
    implements MessageContract {
  private static volatile MessageParser PARSER;
  private static final RecordListMessage DEFAULT_INSTANCE = new RecordListMessage();
  private int zzf;
  private int zzh;
  /**
   * Each new instance starts on the shared EMPTY_LIST.
   */
  private ProtoList2 zzg = ArrayBackedList.EMPTY_LIST;

  static {
    MessageLiteBase.registerDefaultInstance(
      RecordListMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int method, MessageLiteBase unused) {
    // Method 1 maps to case 0; method 2 and numbers above 7 reach default and throw
    // NullPointerException.
    switch (method - 1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            ProtoRecord.class,
            "",
          };
          return new RawMessageInfo3(
              DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new RecordListMessage();
      }
      case 4: {
        return new RecordListMessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // The parser is created once under the class lock, and the volatile field makes it visible
        // to other threads.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (RecordListMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultMessageParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        throw null;
    }
  }
}
