/*
 * Provides one shared pair action whose accept never returns normally, and at class load registers
 * with TypeRegistry2 a value built from a FieldOptions(1) seed by alternately mixing in
 * ModelType.class (ten times) and the integers 2 through 10.
 */
package unnamed;

public final class ClassMapInitializer implements PairAction {
  @Override
  public final void accept(Object from, Object to) {
    verify(from, to);
  }
  public final void verify(Object from, Object to) {
    // The cast of to runs before throw null, so a to that is not a ValueSink raises
    // ClassCastException instead of the NullPointerException that throw null produces.
    if (from == null) {
      ValueSink sink = (ValueSink) to;
      throw null;
    }
    // Every non-null from ends here, so verify has no normal return path.
    throw new ClassCastException();
  }
  public static final ClassMapInitializer INSTANCE;
  static {
    INSTANCE=new ClassMapInitializer();
    // Evaluation runs inside out: mixClass(ModelType.class, FieldOptions(1)) first, then mixInt
    // with 2, mixClass again, mixInt with 3, and so on up to mixInt with 10, with one final
    // mixClass outermost.
    TypeRegistry2.register(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
    BitMixer.mixInt(BitMixer.mixClass(ModelType.class,
            new FieldOptions(1))
    , 2))
    , 3))
    , 4))
    , 5))
    , 6))
    , 7))
    , 8))
    , 9))
    , 10))
    );
  }
}
