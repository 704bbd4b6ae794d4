/*
 * Message with a timestamp and a type whose presence is tracked by bits in zza; setters store
 * values and set bits, and dynamicMethod answers base-class requests, including a lazily created
 * shared parser.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage2 {
  private static volatile MessageParser2 PARSER;
  private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
  private int zza;
  private long zzb;
  private int zzc;

  static {
    GeneratedMessage2.registerDefaultInstance(
      ProtoMessage.class, DEFAULT_INSTANCE);
  }

  /**
   * Builders start from the shared default instance through the base class's createBuilder.
   */
  public static ProtoMessageBuilder newBuilder() {
    return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final void setTimestamp(long value) {
    // Bit 0x1 of zza marks the timestamp as set; bit 0x2 marks the type.
    zza |= 0x00000001;
    zzb = value;
  }

  // The type arrives one-based and is stored zero-based.
  public final void setType(int type) {
    // For example setType(3) stores 2.
    zzc = type - 1;
    zza |= 0x00000002;
  }

  @Override
  public final Object dynamicMethod(int method, GeneratedMessage2 unused) {
    // The number first passes through EnumIndexes.toOrdinal; ordinals with no case reach throw
    // null and raise NullPointerException.
    switch (EnumIndexes.toOrdinal(method)) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
            DataTypeWrapper.VERIFIER,
          };
          return new RawMessageInfo4(
              DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ProtoMessage();
      }
      case 4: {
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // The volatile PARSER is read once without the lock and again inside it, so only one
        // LazyMessageParser is created even under concurrent calls.
        MessageParser2 parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new LazyMessageParser(DEFAULT_INSTANCE);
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
