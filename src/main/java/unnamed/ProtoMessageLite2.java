/*
 * Lite protobuf message with a bit field and one int field. Its dynamicMethod dispatches on a
 * 1-based method number to report initialization, build message info, create instances or
 * builders, return the default instance, or lazily create a shared parser.
 */
package unnamed;

public final class ProtoMessageLite2 extends LiteMessageBase implements MessageAccessor {
   private static volatile MessageParser PARSER;
   private static final ProtoMessageLite2 DEFAULT_INSTANCE = new ProtoMessageLite2();
   private int bitField;
   private int version;

   static {
      // Registering the default instance when the class loads lets the runtime find it by class.
      LiteMessageBase.registerDefaultInstance(ProtoMessageLite2.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessageBase other) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            Object[] objects = new Object[]{"", "", CapabilityLevel.VERIFIER};
            ProtoMessageLite2 instance = DEFAULT_INSTANCE;
            return new CompactMessageInfo(instance, "", objects);
         case 3:
            return new ProtoMessageLite2();
         case 4:
            return new ProtoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking on the volatile PARSER field creates at most one parser; the
            // second read inside the lock picks up a parser that another thread has just stored.
            MessageParser parser = PARSER;
            if (parser == null) {
               MessageParser created;
               synchronized (ProtoMessageLite2.class) {
                  created = PARSER;
                  if (created == null) {
                     created = new DefaultParser(DEFAULT_INSTANCE);
                     PARSER = created;
                  }
               }

               return created;
            }

            return parser;
      }
   }
}
