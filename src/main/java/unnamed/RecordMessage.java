/*
 * Defines a message type with a header and a body. `dynamicMethod` maps integer codes to
 * operations: 1 returns `(byte)1`, 3 the field layout, 4 a new instance, 5 a builder seeded from
 * the default, and 6 the shared default instance. The static block builds that default once and
 * registers it with `BaseProtoMessage`.
 */
package unnamed;

public final class RecordMessage extends BaseProtoMessage {

   private static final RecordMessage DEFAULT_INSTANCE;
   private int bitField0;
   private RecordHeader header;
   private RecordBody body;


   // Generated message operations, selected by index.
   @Override
   public final Object dynamicMethod(int method) {
      // The code is shifted down by one. Code 2 and any unlisted code reach the throwing branch.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         throw null;
      case 2:
         return new FieldLayoutInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
      case 3:
         return new RecordMessage();
      case 4:
         return new RecordMessageBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      }
   }

   static {
      RecordMessage instance;
      DEFAULT_INSTANCE = instance = new RecordMessage();
      BaseProtoMessage.registerDefaultInstance(RecordMessage.class, instance);
   }
}
