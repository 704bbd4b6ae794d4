/*
 * Registers a message schema once, at class initialization, and exposes one shared PairAction
 * whose accept never returns normally. The argument nests IntTag(1) in a MessageType.class wrap,
 * then applies nextMessageField with 2 and with 3, and wraps each result again.
 */
package unnamed;

public final class ObjectAdapter implements PairAction {
  public static final ObjectAdapter INSTANCE = new ObjectAdapter();

  static {
    TypeRegistry2.register(
        BitMixer.wrapMessageField(
            MessageType.class,
            TypeRegistry2.nextMessageField(
                BitMixer.wrapMessageField(
                    MessageType.class,
                    TypeRegistry2.nextMessageField(
                        BitMixer.wrapMessageField(
                            MessageType.class,
                            new IntTag(1)),
                        2)),
                3)));
  }

  /** Always fails: a null key ends in a NullPointerException, anything else in a ClassCastException. */
  @Override
  public final void accept(Object key, Object data) {
    // data is cast first, so a null key with non-null data that is not a Callback4 throws
    // ClassCastException rather than NullPointerException.
    if (key == null) {
      Callback4 context = (Callback4) data;
      throw null;
    }
    throw new ClassCastException();
  }
}
