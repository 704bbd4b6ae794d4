/*
 * Registers a three-level nested binding for FeatureFlag, built around new Options(1) with tags 2
 * and 3, when the class loads. accept never returns: a null first argument gives
 * NullPointerException, and anything else gives ClassCastException.
 */
package unnamed;

public final class VoidHandler implements PairAction {

  public static final VoidHandler INSTANCE = new VoidHandler();

  static {
    TypeRegistry2.register(
      BitMixer.bind(
        FeatureFlag.class,
        BitMixer.tag(
          BitMixer.bind(
            FeatureFlag.class,
          BitMixer.tag(
              BitMixer.bind(
                FeatureFlag.class,
                new Options(1)
            ),
            2
        )
        ),
            3
        )
    )
    );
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
