/*
 * Shared PairAction whose class setup registers, with TypeRegistry2, Options(1) attached to
 * FeatureFlag and then tagged 2 through 7, with a further attach after each tag.
 */
package unnamed;

public final class NestedSerializerInit implements PairAction {
  public static final NestedSerializerInit INSTANCE = new NestedSerializerInit();

  static {
    TypeRegistry2.register(BitMixer.attach(FeatureFlag.class, BitMixer.tag(
        BitMixer.attach(FeatureFlag.class, BitMixer.tag(
            BitMixer.attach(FeatureFlag.class, BitMixer.tag(
                BitMixer.attach(FeatureFlag.class, BitMixer.tag(
                    BitMixer.attach(FeatureFlag.class, BitMixer.tag(
                        BitMixer.attach(FeatureFlag.class, BitMixer.tag(
                            BitMixer.attach(FeatureFlag.class, new Options(1)), 2)), 3)), 4)), 5)), 6)), 7)));
  }

  @Override
  public final void apply(Object value, Object target) {
    // apply never returns: a null value reaches throw null, which raises NullPointerException, and
    // any other value raises ClassCastException.
    if (value == null) {
      EncoderContext context = (EncoderContext) target;
      throw null;
    }
    throw new ClassCastException();
  }
}
