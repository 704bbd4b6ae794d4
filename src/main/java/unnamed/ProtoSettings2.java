/*
 * Lite protobuf message whose fields default to version 1 and capacity 5; dynamicMethod maps
 * method numbers to initialization status, message info, new instances, builders and the default
 * instance.
 */
package unnamed;

public final class ProtoSettings2 extends GeneratedMessageLiteBase {
   private static final ProtoSettings2 DEFAULT_INSTANCE = new ProtoSettings2();
   private int bitField;
   private int version = 1;
   private int capacity = 5;

   static {
      GeneratedMessageLiteBase.registerDefaultInstance(ProtoSettings2.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLiteBase other) {
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            // Unlike ProtoMessageLite2, any other method number, including the parser request,
            // yields null here.
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", SettingsMode.VERIFIER, ""};
            ProtoSettings2 instance = DEFAULT_INSTANCE;
            return new LiteMessageInfo(instance, "", objects);
         case 3:
            return new ProtoSettings2();
         case 4:
            return new LiteBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
