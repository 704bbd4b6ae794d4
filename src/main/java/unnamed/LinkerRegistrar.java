/*
 * Singleton PairAction whose apply throws on every call, while its static initializer builds a
 * descriptor for SerializedType and seals it in TypeRegistry2 when the class loads.
 */
package unnamed;

public final class LinkerRegistrar implements PairAction {

   public static final LinkerRegistrar INSTANCE = new LinkerRegistrar();

   @Override
   public final void apply(Object value, Object context) {
      // A null value ends in a NullPointerException from throw null; any other value gets a
      // ClassCastException.
      if (value == null) {
         Callback4 callback = (Callback4) context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      Class type = SerializedType.class;
      TypeRegistry2.seal(BitMixer.link(SerializedType.class, BitMixer.shift(BitMixer.link(type, new SchemaOption(1)), 2)));
   }
}
