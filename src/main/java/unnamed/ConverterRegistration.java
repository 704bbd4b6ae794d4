/*
 * Registers with TypeRegistry2, when the class loads, a nested chain of FieldBinding class
 * bindings tagged 1 through 7. It also offers a singleton PairAction whose accept never returns
 * normally.
 */
package unnamed;

public final class ConverterRegistration implements PairAction {
   public static final ConverterRegistration INSTANCE = new ConverterRegistration();

   static {
      // The innermost binding holds TagValue(1); each outer bindClass and chainTag pair wraps the
      // previous result and adds the next tag, ending at 7.
      TypeRegistry2.register(BitMixer.bindClass(FieldBinding.class,
            BitMixer.chainTag(BitMixer.bindClass(FieldBinding.class,
            BitMixer.chainTag(BitMixer.bindClass(FieldBinding.class,
            BitMixer.chainTag(BitMixer.bindClass(FieldBinding.class,
            BitMixer.chainTag(BitMixer.bindClass(FieldBinding.class,
            BitMixer.chainTag(BitMixer.bindClass(FieldBinding.class,
            BitMixer.chainTag(BitMixer.bindClass(FieldBinding.class, new TagValue(1)), 2)), 3)), 4)), 5)), 6)), 7)));
   }

   // A null value fails with a NullPointerException, any other value with a ClassCastException.
   @Override
   public final void accept(Object value, Object context) {
      if (value == null) {
         // The cast runs before the throw, so a null value with a context that is not an
         // EncoderContext fails with a ClassCastException instead.
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
