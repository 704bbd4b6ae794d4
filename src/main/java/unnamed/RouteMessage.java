/*
 * Lite protobuf-style message with four sub-message fields and a bit field. Its dynamicMethod maps
 * the method code minus one to the byte 1, a RawMessageInfo2, a new message, a LiteBuilder or the
 * default instance.
 */
package unnamed;

public final class RouteMessage extends GeneratedMessageLite1 {
   private static final RouteMessage DEFAULT_INSTANCE = new RouteMessage();
   private int bitField;
   private FirstFieldMessage firstField;
   private SecondFieldMessage secondField;
   private ThirdFieldMessage thirdField;
   private FourthFieldMessage fourthField;

   static {
      GeneratedMessageLite1.registerDefaultInstance(RouteMessage.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite1 other) {
      switch (methodToInvoke - 1) {
         case 0:
            return (byte)1;
         case 1:
         // Code 2 and every unlisted code, 7 included, return null instead of throwing.
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", ""};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new RouteMessage();
         case 4:
            return new LiteBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
