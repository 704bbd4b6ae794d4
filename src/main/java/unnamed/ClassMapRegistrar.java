/*
 * Registers a nested chain of bindings for SerializedType with TypeRegistry2 once, when the class
 * loads, and exposes one shared INSTANCE. accept never returns normally: a null first argument
 * ends in a NullPointerException from throw null after the second argument is cast to Callback4,
 * and any other first argument raises ClassCastException.
 */
package unnamed;

public final class ClassMapRegistrar implements PairAction {

  public static final ClassMapRegistrar INSTANCE = new ClassMapRegistrar();

  static {
    // The chain is built inside out: the innermost binding holds new SchemaOption(1), and each
    // outer level wraps the one inside it with the next number, from 2 up to 7.
    TypeRegistry2.register(
        BitMixer.bindKey(
            SerializedType.class,
            BitMixer.wrap(
                BitMixer.bindKey(
                    SerializedType.class,
                    BitMixer.wrap(
                        BitMixer.bindKey(
                            SerializedType.class,
                            BitMixer.wrap(
                                BitMixer.bindKey(
                                    SerializedType.class,
                                    BitMixer.wrap(
                                        BitMixer.bindKey(
                                            SerializedType.class,
                                            BitMixer.wrap(
                                                BitMixer.bindKey(
                                                    SerializedType.class,
                                                    BitMixer.wrap(
                                                        BitMixer.bindKey(
                                                            SerializedType.class,
                                                            new SchemaOption(1)),
                                                        2)),
                                                3)),
                                        4)),
                                5)),
                        6)),
                7)));
  }

  @Override
  public void accept(Object first, Object second) {
      if (first == null) {
          Callback4 target = (Callback4) second;
          throw null;
      }
      throw new ClassCastException();
  }
}
