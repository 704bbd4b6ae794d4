/*
 * Protobuf message with a string field, a nested message and two bit ints. It answers the
 * runtime's requests through dynamicMethod, keyed by DialogUtils.ordinalOf. The default instance
 * is registered at class load. The parser is created lazily and shared by all threads.
 */
package unnamed;

public final class ProtoStringMessage extends GeneratedMessage2 {

  public static final int TYPE_ONE = 1;
  public static final int TYPE_TWO = 2;
  public static final int TYPE_THREE = 3;

  private static final ProtoStringMessage DEFAULT_INSTANCE;

  private int bitField0;
  private int bitField1;
  private ProtoNestedMessage nested;
  private String name;

  private static volatile MessageParser2 PARSER;

  public ProtoStringMessage() {
    // The string field starts empty, never null.
    name = "";
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 other) {
    // Codes 0, 2, 3, 4, 5 and 6 give byte 1, the message info, a new instance, a MessageFactory,
    // the default and the parser. Any other code reaches throw null, which raises
    // NullPointerException.
    int code = DialogUtils.ordinalOf(methodToInvoke);
    if (code != 0) {
      if (code != 2) {
        if (code != 3) {
          if (code != 4) {
            if (code != 5) {
              if (code != 6) {
                throw null;
              }

              // Double-checked locking: the volatile PARSER is read once without the lock and
              // re-read inside it, so only one LazyMessageParser is built and every thread sees it
              // fully set up.
              MessageParser2 parserInstance = ProtoStringMessage.PARSER;
              if (parserInstance == null) {
                MessageParser2 newParser = null;
                synchronized (ProtoStringMessage.class) {
                  newParser = ProtoStringMessage.PARSER;
                  if (newParser == null) {
                    ProtoStringMessage defaultInstance = ProtoStringMessage.DEFAULT_INSTANCE;
                    newParser = new LazyMessageParser(defaultInstance);
                    ProtoStringMessage.PARSER = newParser;
                  }
                }
                parserInstance = newParser;
              }
              return parserInstance;
            }

            return ProtoStringMessage.DEFAULT_INSTANCE;
          }

          return new MessageFactory(ProtoStringMessage.DEFAULT_INSTANCE);
        }

        return new ProtoStringMessage();
      }

      Object[] objects = new Object[]{"", "", "", ProtoConstants.verifier, ""};
      ProtoStringMessage defaultInstance = ProtoStringMessage.DEFAULT_INSTANCE;
      return new RawMessageInfo4(defaultInstance,
              "",
              objects);
    }

    return (byte) 1;
  }

  static {
    // The default is built before registration, because the parser and the factory both depend on
    // it.
    DEFAULT_INSTANCE = new ProtoStringMessage();
    GeneratedMessage2.registerDefaultInstance(ProtoStringMessage.class, DEFAULT_INSTANCE);
  }
}
