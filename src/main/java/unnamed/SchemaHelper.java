/*
 * Exposes one shared instance. Loading the class, as reading INSTANCE does, registers with
 * TypeRegistry2 a FeatureFlag binding nested by BitMixer with indexes 2, 3 and 4 around
 * Options(1).
 */
package unnamed;

public final class SchemaHelper implements PairAction {

  public static final SchemaHelper INSTANCE = new SchemaHelper();

  static {
    Class<FeatureFlag> flag = FeatureFlag.class;
    TypeRegistry2.register(
        BitMixer.bind(
            flag, BitMixer.indexed(BitMixer.bind(flag, BitMixer.indexed(BitMixer.bind(flag, BitMixer.indexed(BitMixer.bind(flag, new Options(1)), 2)), 3)),
                4)));
  }

  @Override
  public final void accept(Object first, Object second) {
    if (first == null) {
      ValueSink sink = (ValueSink) second;
      throw null;
    }
    throw new ClassCastException();
  }
}
