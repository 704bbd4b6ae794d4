/*
 * Every call to accept throws: a null value hits throw null, which raises NullPointerException,
 * and any other value raises ClassCastException. The static block chains BitMixer binds over four
 * FeatureFlag class references, inserting indices 2 to 4, and registers the result when the class
 * loads.
 */
package unnamed;

public final class TypeCheckAdapter implements PairAction {
   public static final TypeCheckAdapter INSTANCE = new TypeCheckAdapter();

   @Override
   public final void accept(Object value, Object target) {
      if (value == null) {
         Callback4 callback = (Callback4) target;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      Class firstType = FeatureFlag.class;
      Class secondType = FeatureFlag.class;
      Class thirdType = FeatureFlag.class;
      Class fourthType = FeatureFlag.class;
      BitMixer bound = BitMixer.bind(firstType, new Options(1));
      // Binds and indices alternate, and the chain ends with the fourth bind.
      BitMixer indexed = BitMixer.withIndex(bound, 2);
      BitMixer mixer = BitMixer.bind(secondType, indexed);
      mixer = BitMixer.withIndex(mixer, 3);
      mixer = BitMixer.bind(thirdType, mixer);
      mixer = BitMixer.withIndex(mixer, 4);
      mixer = BitMixer.bind(fourthType, mixer);
      TypeRegistry2.register(mixer);
   }
}
