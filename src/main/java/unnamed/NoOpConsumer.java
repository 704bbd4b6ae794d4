/*
 * Provides one shared INSTANCE. When the class loads, it hands TypeRegistry2.k a value built by
 * nesting BitMixer.k and BitMixer.p calls over ApiKeyHolder three levels deep, with
 * SchemaOption(1) at the core.
 */
package unnamed;

public final class NoOpConsumer implements PairAction {

  public static final NoOpConsumer INSTANCE = new NoOpConsumer();

  static {
      TypeRegistry2.k(
              BitMixer.k(ApiKeyHolder.class,
                      BitMixer.p(
                              BitMixer.k(ApiKeyHolder.class,
                                      BitMixer.p(BitMixer.k(ApiKeyHolder.class, new SchemaOption(1)), 2)),
                              3)));
  }

  @Override
  public final void accept(final Object object, final Object object2) {
    if (object == null) {
      final Callback4 callback4 = (Callback4) object2;
      throw null;
    }
    throw new ClassCastException();
  }
}
