/*
 * Protobuf-lite style message whose single default instance is created and registered in the
 * static block. dispatch picks a result by method number: 1 gives the byte 1, 3 a MessageLayout
 * over the default instance, 4 a new instance, 5 a builder, and 6 the default instance itself.
 */
package unnamed;

public final class SessionMessage extends GeneratedMessageLite2 {

   private static final SessionMessage zzb;
   private int zzd;
   private long zze;

   @Override
   public final Object dispatch(int method) {
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
             throw null;
         case 2:
            Object[] fields = {"", ""};
            return new MessageLayout(zzb, "", fields);
         case 3:
            return new SessionMessage();
         case 4:
            return new SessionMessageBuilder(zzb);
         case 5:
            return zzb;
      }
   }

   static {
      // The default instance has to exist before registration, and later dispatch calls hand it
      // out.
      SessionMessage instance = new SessionMessage();
      zzb = instance;
      GeneratedMessageLite2.registerDefaultInstance(SessionMessage.class, instance);
   }
}
