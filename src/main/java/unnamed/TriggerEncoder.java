/*
 * Singleton encoder that writes a TriggerEvent's payload value under the field key "trigger". The
 * event must also be a TriggerPayload, or the cast throws ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class TriggerEncoder implements PairAction {
    public static final TriggerEncoder INSTANCE = new TriggerEncoder();
    public static final EncodedField TRIGGER_KEY = EncodedField.of("trigger");

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        TriggerEvent input = (TriggerEvent) obj;
        Callback4 objectEncoderContext = (Callback4) obj2;
        objectEncoderContext.add(TRIGGER_KEY, ((TriggerPayload) input).value);
    }
}
