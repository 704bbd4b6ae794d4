/*
 * Every call to accept throws: a null value hits throw null, which raises NullPointerException,
 * and any other value raises ClassCastException. The static block chains BitMixer binds over five
 * FeatureFlag class references, inserting indices 2 to 5 between them, and registers the result
 * with TypeRegistry2 when the class loads.
 */
package unnamed;

public final class NestedTypeCheckAdapter implements PairAction {
   public static final NestedTypeCheckAdapter INSTANCE = new NestedTypeCheckAdapter();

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
      Class fifthType = FeatureFlag.class;
      BitMixer bound = BitMixer.bind(firstType, new Options(1));
      // Each withIndex call sits between two binds, so the chain alternates bind, index, bind,
      // ending with the fifth bind.
      BitMixer indexed = BitMixer.withIndex(bound, 2);
      BitMixer mixer = BitMixer.bind(secondType, indexed);
      mixer = BitMixer.withIndex(mixer, 3);
      mixer = BitMixer.bind(thirdType, mixer);
      mixer = BitMixer.withIndex(mixer, 4);
      mixer = BitMixer.bind(fourthType, mixer);
      mixer = BitMixer.withIndex(mixer, 5);
      mixer = BitMixer.bind(fifthType, mixer);
      TypeRegistry2.register(mixer);
   }
}
