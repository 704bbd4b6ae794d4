/*
 * Lite message class with a text field and an unknown-field store. invokeMethod maps numbered
 * requests to an initialized flag, schema info, a new instance, a builder wrapper, the shared
 * default instance or a lazily created parser. The default instance is created and registered when
 * the class loads.
 */
package unnamed;

public final class ProtoLite extends LiteMessageBase implements LiteMessageView {
   private static final ProtoLite DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   private String text = "";
   private Bytes unknownFields;

   static {
      ProtoLite instance = new ProtoLite();
      DEFAULT_INSTANCE = instance;
      // Registering in the static block makes the default instance known to LiteMessageBase as
      // soon as the class loads.
      LiteMessageBase.registerDefault(ProtoLite.class, instance);
   }

   public ProtoLite() {
      // Unknown fields start as the shared empty Bytes value rather than null.
      Bytes empty = Bytes.EMPTY;
      this.unknownFields = empty;
   }

   public static ProtoLite getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object invokeMethod(int method, LiteMessageBase other) {
      // The request number is shifted down by one. Method 1 gives index 0 and returns byte 1, and
      // method 7 gives index 6 and returns the parser; method 2 and numbers outside 1 to 7 reach
      // throw null.
      int index = method - 1;
      if(index != 0) {
         if(index != 2) {
            if(index != 3) {
               if(index != 4) {
                  if(index != 5) {
                     if(index != 6) {
                        throw null;
                     } else {
                        MessageParser current = PARSER;
                        MessageParser parser = current;
                        // The parser is created at most once: the volatile field plus the recheck
                        // under the class lock stop two threads from each creating one.
                        if(current == null) {
                           synchronized(ProtoLite.class) {
                              parser = PARSER;
                              if(parser == null) {
                                 parser = new DefaultParser(DEFAULT_INSTANCE);
                                 PARSER = parser;
                              }
                           }
                        }

                        return parser;
                     }
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new BridgeWrapper(DEFAULT_INSTANCE);
               }
            } else {
               return new ProtoLite();
            }
         } else {
            // Schema info is built around the default instance, with an empty info string and two
            // empty object entries.
            Object[] objects = new Object[]{"", ""};
            ProtoLite instance = DEFAULT_INSTANCE;
            return new RawMessageInfo3(instance, "", objects);
         }
      } else {
         return Byte.valueOf((byte)1);
      }
   }
}
