/*
 * Registers with TypeRegistry2, when the class loads, three nested TypeBinding class links tagged
 * 1, 2 and 3. It also exposes a singleton PairAction whose accept never returns normally.
 */
package unnamed;

public final class TypeBindingRegistration implements PairAction {
   public static final TypeBindingRegistration INSTANCE = new TypeBindingRegistration();

   static {
      // The innermost link holds TagMarker(1), and each appendTag around it adds the next tag.
      TypeRegistry2.register(BitMixer.linkClass(TypeBinding.class,
            TypeRegistry2.appendTag(BitMixer.linkClass(TypeBinding.class,
            TypeRegistry2.appendTag(BitMixer.linkClass(TypeBinding.class, new TagMarker(1)), 2)), 3)));
   }

   // A null value fails with a NullPointerException, any other value with a ClassCastException.
   @Override
   public final void accept(Object value, Object context) {
      if (value == null) {
         // The cast runs first, so a null value with a context other than an EncoderContext gives
         // a ClassCastException.
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
