/*
 * Encoder singleton whose class initializer registers a FeatureFlag binding nested three levels
 * deep, with counts 3 and 2, in TypeRegistry2. Its encode never returns normally, and any non-null
 * value raises ClassCastException.
 */
package unnamed;

public final class XdEncoder implements PairAction {
   public static final XdEncoder INSTANCE = new XdEncoder();

   static {
      TypeRegistry2.register(
         BitMixer.bind(
            FeatureFlag.class,
            BitMixer.withCount(
               BitMixer.bind(
                  FeatureFlag.class,
                  BitMixer.withCount(BitMixer.bind(FeatureFlag.class, new Options(1)), 2)
               ),
               3
            )
         )
      );
   }

   @Override
   public final void encode(Object value, Object target) {
      if (value == null) {
         Callback4 context = (Callback4)target;
         throw null;
      }

      throw new ClassCastException();
   }
}
