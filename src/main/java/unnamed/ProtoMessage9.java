package unnamed;

public final class ProtoMessage9 extends GeneratedMessageLite2 {
   private static final ProtoMessage9 DEFAULT_INSTANCE;

   static {
      ProtoMessage9 instance;
      DEFAULT_INSTANCE = instance = new ProtoMessage9();
      GeneratedMessageLite2.registerDefaultInstance(ProtoMessage9.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(method - 1) {
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "\u0004\u0000", null);
      case 3:
         return new ProtoMessage9();
      case 4:
         return new ProtoRawValue(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 0:
         return (byte)1;
      default:
         throw null;
      }
   }
}
