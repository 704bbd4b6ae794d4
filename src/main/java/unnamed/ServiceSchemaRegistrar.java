/*
 * Registers a service schema once, at class initialization, and exposes one shared PairAction
 * whose accept never returns normally. The schema argument starts from FieldOptions(1) wrapped
 * with MessageType2.class. nextServiceField is then applied with 2, 3, 4 and 5 in that order, and
 * each result is wrapped again, which gives five wraps in all.
 */
package unnamed;

public final class ServiceSchemaRegistrar implements PairAction {
  public static final ServiceSchemaRegistrar INSTANCE = new ServiceSchemaRegistrar();

  static {
    TypeRegistry2.register(
        BitMixer.wrapServiceField(
            MessageType2.class,
            BitMixer.nextServiceField(
                BitMixer.wrapServiceField(
                    MessageType2.class,
                    BitMixer.nextServiceField(
                        BitMixer.wrapServiceField(
                            MessageType2.class,
                            BitMixer.nextServiceField(
                                BitMixer.wrapServiceField(
                                    MessageType2.class,
                                    BitMixer.nextServiceField(
                                        BitMixer.wrapServiceField(
                                            MessageType2.class,
                                            new FieldOptions(1)),
                                        2)),
                                3)),
                        4)),
                5)));
  }

  /** Always fails: a null key ends in a NullPointerException, anything else in a ClassCastException. */
  @Override
  public final void accept(Object key, Object data) {
    // data is cast before anything is thrown, so a null key with non-null data that is not a
    // Callback4 throws ClassCastException rather than NullPointerException.
    if (key == null) {
      Callback4 context = (Callback4) data;
      throw null;
    }
    throw new ClassCastException();
  }
}
