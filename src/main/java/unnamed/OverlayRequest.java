/*
 * Holds a config, a version and a kq9 mode value on top of cr9, with one shared default instance
 * registered with cr9 at class load. The static parseFrom, newBuilder and getParser all go through
 * DEFAULT_INSTANCE, and v answers operation codes with a marker byte, an rs9, a new instance, a
 * builder, the default instance or a shared parser.
 */
package unnamed;

/** Generated message holding a config, a version and a byte payload. */
public final class OverlayRequest extends cr9 {

  private static final OverlayRequest DEFAULT_INSTANCE;
  private static volatile ns9 parser = null;
  private int bitField0;
  private int version;
  private ViewConfig config;
  private kq9 mode = kq9.Y;

  public static OverlayRequest parseFrom(kq9 payload, qq9 extensionRegistry) {
    return (OverlayRequest)
        cr9.m(DEFAULT_INSTANCE, payload, extensionRegistry);
  }

  public static MessageBuilder3 newBuilder() {
    return (MessageBuilder3) DEFAULT_INSTANCE.q();
  }

  public static ns9 getParser() {
    return DEFAULT_INSTANCE.o();
  }

  // Dispatches the generated-message operations by method code.
  @Override
  public final Object v(int methodToCall, cr9 arg1) {
    // The raw code is mapped by IntEnums.ordinal, and the nested checks branch on that ordinal,
    // with 1 and unknown ordinals throwing.
    int i = IntEnums.ordinal(methodToCall);

    if (i != 0) {
      if (i != 2) {
        if (i != 3) {
          if (i != 4) {
            if (i != 5) {
              if (i != 6) {
                throw null;
              } else {
                // The volatile read skips locking once a parser exists, and the re-check under the
                // class lock keeps racing threads from creating a second br9.
                ns9 lazy2 = OverlayRequest.parser;
                if (lazy2 != null) {
                  return lazy2;
                }

                synchronized (OverlayRequest.class) {
                  lazy2 = OverlayRequest.parser;
                  if (lazy2 == null) {
                    lazy2 = new br9(OverlayRequest.DEFAULT_INSTANCE);
                    OverlayRequest.parser = lazy2;
                  }

                  return lazy2;
                }
              }
            } else {
              return OverlayRequest.DEFAULT_INSTANCE;
            }
          } else {
            return new MessageBuilder3(OverlayRequest.DEFAULT_INSTANCE);
          }
        } else {
          return new OverlayRequest();
        }
      } else {
        Object[] objects = {"", "", "", ""};
        OverlayRequest generatedmessagelite = OverlayRequest.DEFAULT_INSTANCE;
        return new rs9(generatedmessagelite, "", objects);
      }
    } else {
      return (byte) 1;
    }
  }

  static {
    // The default instance must exist before any static method runs, because each one dereferences
    // DEFAULT_INSTANCE.
    OverlayRequest overlayRequest = new OverlayRequest();
    DEFAULT_INSTANCE = overlayRequest;
    cr9.t(OverlayRequest.class, overlayRequest);
  }

  public final ViewConfig getConfig() {
    return config == null ? ViewConfig.getDefaultInstance() : config;
  }

  public final int getVersion() {
    return version;
  }

  public final kq9 getMode() {
    return mode;
  }

  // config setter.
  public final void setConfig(ViewConfig viewConfig) {
    config = viewConfig;
    // Bit 0 records that config was set, and setMode sets no such bit.
    bitField0 |= 1;
  }

  // mode setter.
  public final void setMode(kq9 byteString) {
    // Calling getClass() throws NullPointerException on null, so mode is never set to null here.
    byteString.getClass();
    mode = byteString;
  }
}
