package unnamed;

public final class FallbackBindingRegistration implements PairAction {
   public static final FallbackBindingRegistration INSTANCE = new FallbackBindingRegistration();

   static {
      TypeRegistry2.register(BitMixer.linkClass(TypeBinding.class, new TagMarker(1)));
   }

   // A null value fails with a NullPointerException, any other value with a ClassCastException.
   @Override
   public final void accept(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
