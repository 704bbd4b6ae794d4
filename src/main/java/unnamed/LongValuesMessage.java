/*
 * Message type with an int field and three long fields that default to -1. All runtime support
 * goes through handleMethod, which maps an integer method code to an ordinal. Each ordinal returns
 * one thing: an initialization flag, schema info, a new instance, a builder, the shared default
 * instance or the lazily created parser.
 */
package unnamed;

public final class LongValuesMessage extends GeneratedMessage2 {
   /**
    * Volatile, so the parser created under double-checked locking in handleMethod is published to
    * other threads.
    */
   private static volatile MessageParser2 PARSER;
   private static final LongValuesMessage DEFAULT_INSTANCE = new LongValuesMessage();

   // Instance field names are read reflectively by the message schema.
   private int zza;
   private long zzb = -1L;
   private long zzc = -1L;
   private long zzd = -1L;

   static {
      // Registers the default instance when the class loads, before any handleMethod call can ask
      // for it.
      GeneratedMessage2.registerDefault(LongValuesMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object handleMethod(int method, GeneratedMessage2 message) {
      // Any ordinal other than 0, 2, 3, 4, 5 or 6 reaches throw null, which raises a
      // NullPointerException.
      int ordinal = DialogUtils.toOrdinal(method);
      if (ordinal != 0) {
         if (ordinal != 2) {
            if (ordinal != 3) {
               if (ordinal != 4) {
                  if (ordinal != 5) {
                     if (ordinal != 6) {
                        throw null;
                     }

                     MessageParser2 parser = PARSER;
                     if (parser == null) {
                        MessageParser2 created;
                        // Checks again inside the lock, so two threads racing past the first check
                        // still create only one parser.
                        synchronized (LongValuesMessage.class) {
                           created = PARSER;
                           if (created == null) {
                              created = new LazyMessageParser(DEFAULT_INSTANCE);
                              PARSER = created;
                           }
                        }
                        return created;
                     }
                     return parser;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new MessageFactory(DEFAULT_INSTANCE);
            }
            return new LongValuesMessage();
         }
         // Schema info is built from the default instance, an info string and one entry per listed
         // field.
         Object[] fields = {"", "", "", ""};
         LongValuesMessage defaultInstance = DEFAULT_INSTANCE;
         return new RawMessageInfo4(defaultInstance, "", fields);
      }
      // Ordinal 0 answers with byte 1.
      return (byte) 1;
   }
}
