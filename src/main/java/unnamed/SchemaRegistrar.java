/*
 * Registers a MessageType2 type chain with TypeRegistry2 when the class loads. Its accept never
 * returns normally: a null first argument throws a NullPointerException, any other a
 * ClassCastException.
 */
package unnamed;

public final class SchemaRegistrar implements PairAction {

    public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

    @Override
    public final void accept(Object o, Object p) {
        if (o == null) {
            Callback4 callback4 = (Callback4) p;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Four addType calls on MessageType2 wrap mt4(1), tagged by withIndex with 2, 3 and 4 from
        // the inside out.
        Class<MessageType2> common = MessageType2.class;
        TypeRegistry2.register(BitMixer.addType(MessageType2.class,
                BitMixer.withIndex(BitMixer.addType(common,
                        BitMixer.withIndex(BitMixer.addType(common,
                                BitMixer.withIndex(BitMixer.addType(common, new mt4(1)), 2)), 3)), 4)));
    }

}
