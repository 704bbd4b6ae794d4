/*
 * Registers one value when the class is first initialized, and exposes a shared instance whose
 * accept call always ends in an exception. The static block builds the value inside out:
 * combine(FeatureFlag.class, new Options(1)), then mix with 2, combine, mix with 3, combine, mix
 * with 4, and a final combine. The result is passed to RegistrationSink.submit. All of this runs
 * once, before INSTANCE or accept can be used.
 */
package unnamed;

public final class ClassRegistration implements PairAction {
    public static final ClassRegistration INSTANCE = new ClassRegistration();

    static {
        RegistrationSink.submit(
                BitMixer.combine(
                        FeatureFlag.class,
                        BitMixer.mix(
                                BitMixer.combine(
                                        FeatureFlag.class,
                                        BitMixer.mix(
                                                BitMixer.combine(
                                                        FeatureFlag.class,
                                                        BitMixer.mix(
                                                                BitMixer.combine(
                                                                        FeatureFlag.class,
                                                                        new Options(1)
                                                                ),
                                                                2
                                                        )
                                                ),
                                                3
                                        )
                                ),
                                4
                        )
                )
        );
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            Callback4 callback4 = (Callback4) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
