/*
 * A message type whose default instance is registered when the class loads. dispatch answers
 * numbered requests with a check byte, a field description, instances, the default or a lazily
 * created parser.
 */
package unnamed;

public final class FloatSettings extends bn6 implements oo6 {
    private static volatile MessageParser parser;
    private static final FloatSettings DEFAULT_INSTANCE = new FloatSettings();
    private int radius;
    private int scale;
    private float alpha;
    private int duration;
    private boolean enabled;
    private int padding;
    private int bitField;

    static {
        bn6.register(FloatSettings.class, FloatSettings.DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, bn6 other) {
        // Request codes are shifted down by one. Code 1 returns byte 1, 3 the field description
        // with its verifiers, 4 a new instance, 5 an ImmutableMessage, 6 the default and 7 the
        // parser. Any other code reaches throw null, which raises NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo3(FloatSettings.DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTypes.RADIUS_VERIFIER, "", FieldTypes.SCALE_VERIFIER, "", CapabilityLevel.LEVEL_0, "", FieldTypes.PADDING_VERIFIER, "", ""});
            }
            case 4: {
                return new ImmutableMessage(FloatSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return FloatSettings.DEFAULT_INSTANCE;
            }
            case 3: {
                return new FloatSettings();
            }
            case 6: {
                // Double-checked locking. The volatile field is read once without the lock, then
                // rechecked under the class lock, so concurrent first calls create a single
                // DefaultParser.
                MessageParser current = FloatSettings.parser;
                if (current == null) {
                    synchronized (FloatSettings.class) {
                        current = FloatSettings.parser;
                        if (current == null) {
                            current = new DefaultParser(FloatSettings.DEFAULT_INSTANCE);
                            FloatSettings.parser = current;
                        }
                    }
                }

                return current;
            }
        }

        throw null;
    }
}
