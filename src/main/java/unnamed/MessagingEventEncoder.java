/*
 * Encodes a MessagingEventWrapper as a single field, writing its event under the
 * messagingClientEvent name through the Callback4 context.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingEventEncoder implements PairAction {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();
    public static final FieldName MESSAGING_CLIENT_EVENT_KEY;

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        MessagingEventWrapper wrapper = (MessagingEventWrapper) object;
        ((Callback4) object2).add(MESSAGING_CLIENT_EVENT_KEY, wrapper.event);
    }

    static {
        // The key carries an unmodifiable property map from FieldMarker to FieldTag(1).
        HashMap hashMap = PropertyMaps.of(FieldMarker.class, new FieldTag(1));
        MESSAGING_CLIENT_EVENT_KEY = new FieldName("messagingClientEvent", PropertyMaps.unmodifiable(hashMap));
    }
}
