/*
 * Registers a schema once, when the class is initialized, and exposes one shared PairAction whose
 * accept never returns normally. The schema argument is built from the inside out: SchemaOption(1)
 * is wrapped with SerializedType.class, then nextEventField is applied with 2, 3 and 4 in turn,
 * and each result is wrapped again.
 */
package unnamed;

public final class EventSchemaRegistrar implements PairAction {
  public static final EventSchemaRegistrar INSTANCE = new EventSchemaRegistrar();

  static {
    TypeRegistry2.register(
        BitMixer.wrapEventField(
            SerializedType.class,
            BitMixer.nextEventField(
                BitMixer.wrapEventField(
                    SerializedType.class,
                    BitMixer.nextEventField(
                        BitMixer.wrapEventField(
                            SerializedType.class,
                            BitMixer.nextEventField(
                                BitMixer.wrapEventField(
                                    SerializedType.class,
                                    new SchemaOption(1)),
                                2)),
                        3)),
                4)));
  }

  /** Always fails: a null key ends in a NullPointerException, anything else in a ClassCastException. */
  @Override
  public final void accept(Object key, Object data) {
    // data is cast before the throw, so a null key with non-null data that is not a Callback4 ends
    // in ClassCastException rather than NullPointerException.
    if (key == null) {
      Callback4 context = (Callback4) data;
      throw null;
    }
    throw new ClassCastException();
  }
}
