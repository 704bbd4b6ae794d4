/*
 * Singleton PairAction whose apply throws on every call, while its static initializer builds a
 * nested descriptor for MessageType and seals it in TypeRegistry2 when the class loads.
 */
package unnamed;

public final class SharedRegistrar implements PairAction {

   public static final SharedRegistrar INSTANCE = new SharedRegistrar();

   @Override
   public final void apply(Object value, Object context) {
      if (value == null) {
         Callback4 callback = (Callback4) context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      Class type = MessageType.class;
      Class sameType = MessageType.class;
      // The descriptor nests three pairs of MessageType, starting from IntTag 1 and wrapped at
      // nest levels 2 and 3.
      TypeRegistry2.seal(BitMixer.pair(MessageType.class, TypeRegistry2.nest(BitMixer.pair(sameType, TypeRegistry2.nest(BitMixer.pair(type, new IntTag(1)), 2)), 3)));
   }
}
