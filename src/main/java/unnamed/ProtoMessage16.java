/*
 * Protobuf-lite message with two int fields, a long timestamp and a repeated list of MessageType
 * events. The static setters write fields and set presence bits in zzf. dynamicMethod gives the
 * runtime the message info, new instances, builders, the default instance and a shared parser.
 */
package unnamed;

public final class ProtoMessage16 extends ProtoLiteMessage implements ProtoMessageOrBuilder {
   /**
    * The parser is created lazily under double-checked locking, and volatile makes the published
    * parser visible to other threads.
    */
   private static volatile MessageParser PARSER;
   private static final ProtoMessage16 DEFAULT_INSTANCE = new ProtoMessage16();
   // These field names are resolved by name through the message info.
   private int zzf;
   private int zzg;
   private int zzh;
   private long zzj;
   /**
    * Starts as the shared empty list, which addEvent copies before the first add.
    */
   private ProtoList2 zzi = ArrayBackedList.EMPTY_LIST;

   static {
      ProtoLiteMessage.registerDefaultInstance(ProtoMessage16.class, DEFAULT_INSTANCE);
   }

   public static BoundDecoder newBuilder() {
      return (BoundDecoder) DEFAULT_INSTANCE.createBuilder();
   }

   public static void addEvent(ProtoMessage16 message, MessageType event) {
      // getClass() throws only when the event is null, and it does so before the list is touched.
      event.getClass();
      ProtoList2 events = message.zzi;
      // An immutable list is replaced by a mutable copy asked for double its size; for example,
      // size 3 asks for capacity 6.
      if (!((AbstractProtoList) events).isMutable) {
         int size = events.size();
         message.zzi = events.copyWithCapacity(size + size);
      }
      message.zzi.add(event);
   }

   public static void setTimestampNs(ProtoMessage16 message, long timestampNs) {
      // Bit 4 marks the timestamp as set, while bits 1 and 2 mark the two int values.
      message.zzf |= 4;
      message.zzj = timestampNs;
   }

   public static void setFirstValue(ProtoMessage16 message, int value) {
      // The value is stored offset by 2, so passing 5 stores 3.
      message.zzg = value - 2;
      message.zzf |= 1;
   }

   public static void setSecondValue(ProtoMessage16 message, int value) {
      message.zzh = value - 2;
      message.zzf |= 2;
   }

   @Override
   public final Object dynamicMethod(int method, ProtoLiteMessage argument) {
      // The switch runs on method minus 1, so a method of 2 or anything outside 1 to 7 reaches
      // default and throws a NullPointerException.
      switch (method - 1) {
         case 0:
            // Returns 1 as a boxed Byte.
            return (byte) 1;
         case 2:
            // The object array lists field entries next to the two value verifiers and the
            // MessageType class for the repeated field.
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTypes.firstValueVerifier, "", FieldTypes.secondValueVerifier, "", MessageType.class, ""});
         case 3:
            return new ProtoMessage16();
         case 4:
            return new BoundDecoder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (ProtoMessage16.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw null;
      }
   }
}
