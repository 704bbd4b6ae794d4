/*
 * Registers a FeatureFlag binding with TypeRegistry2 when the class loads. accept always throws,
 * NullPointerException when first is null and ClassCastException otherwise.
 */
package unnamed;

public final class ReflectiveRegistrar implements PairAction {
   public static final ReflectiveRegistrar INSTANCE = new ReflectiveRegistrar();

   static {
      TypeRegistry2.register(BitMixer.bind(FeatureFlag.class, BitMixer.withFlags(BitMixer.bind(FeatureFlag.class, new Options(1)), 2)));
   }

   @Override
   public final void accept(Object first, Object second) {
      if(first == null) {
         Callback4 callback = (Callback4)second;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
