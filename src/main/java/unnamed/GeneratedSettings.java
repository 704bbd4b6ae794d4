/*
 * A message type with string, numeric, nested-message and list fields. Its default instance is
 * registered when the class loads. dispatch serves numbered requests, including a parser created
 * once on first use and cached.
 */
package unnamed;

public final class GeneratedSettings extends bn6 implements oo6 {
    private static volatile MessageParser parser;
    private static final GeneratedSettings DEFAULT_INSTANCE = new GeneratedSettings();
    private String name = "";
    private String label = "";
    private int count;
    private boolean enabled;
    private SettingsMessage settings;
    /**
     * The list starts as the shared ArrayBackedList.EMPTY instance rather than null.
     */
    private ProtoList2 items = ArrayBackedList.EMPTY;
    private int limit;
    private long timestamp;
    private int retries;
    private int bitField;

    static {
        bn6.register(GeneratedSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method, bn6 other) {
        // Request codes are shifted down by one. Code 1 returns byte 1, 3 the field description
        // (naming SettingsItem for the list and a verifier for limit), 4 a new instance, 5 an
        // ImmutableMessage, 6 the default and 7 the parser. Other codes throw
        // NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo3(GeneratedSettings.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", SettingsItem.class, "", "", FieldTypes.LIMIT_VERIFIER, ""});
            }
            case 4: {
                return new ImmutableMessage(GeneratedSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return GeneratedSettings.DEFAULT_INSTANCE;
            }
            case 3: {
                return new GeneratedSettings();
            }
            case 6: {
                // The field is volatile and rechecked under the class lock, so only one
                // DefaultParser is published even if several threads arrive at once.
                MessageParser current = GeneratedSettings.parser;
                if (current == null) {
                    synchronized (GeneratedSettings.class) {
                        current = GeneratedSettings.parser;
                        if (current == null) {
                            current = new DefaultParser(GeneratedSettings.DEFAULT_INSTANCE);
                            GeneratedSettings.parser = current;
                        }
                    }
                }

                return current;
            }
        }

        throw null;
    }
}
