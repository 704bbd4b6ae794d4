/*
 * Shared PairAction whose class setup registers Options(1) for FeatureFlag with TypeRegistry2,
 * tagged 2 and then 3.
 */
package unnamed;

public final class SerializerInit implements PairAction {
  public static final SerializerInit INSTANCE = new SerializerInit();

  static {
    TypeRegistry2.register(BitMixer.attach(FeatureFlag.class, BitMixer.tag(
        BitMixer.attach(FeatureFlag.class, BitMixer.tag(
            BitMixer.attach(FeatureFlag.class, new Options(1)), 2)), 3)));
  }

  @Override
  public final void apply(Object value, Object target) {
    // apply always ends by throwing: NullPointerException for a null value, ClassCastException
    // otherwise.
    if (value == null) {
      EncoderContext context = (EncoderContext) target;
      throw null;
    }
    throw new ClassCastException();
  }
}
