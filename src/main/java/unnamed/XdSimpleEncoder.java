/*
 * Encoder singleton that registers a two-level FeatureFlag binding with count 2; encode never
 * returns normally and rejects any non-null value with ClassCastException.
 */
package unnamed;

public final class XdSimpleEncoder implements PairAction {
   public static final XdSimpleEncoder INSTANCE = new XdSimpleEncoder();

   static {
      TypeRegistry2.register(
         BitMixer.bind(
            FeatureFlag.class,
            BitMixer.withCount(BitMixer.bind(FeatureFlag.class, new Options(1)), 2)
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
