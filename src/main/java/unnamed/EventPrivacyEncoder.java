/*
 * Encodes an event request into an encoder context by writing two named fields: the privacy
 * context taken from the request and a constant product-id origin.
 */
package unnamed;

import java.io.IOException;

public final class EventPrivacyEncoder implements PairAction {
    public static final EventPrivacyEncoder INSTANCE = new EventPrivacyEncoder();
    public static final FieldName privacyContextKey = FieldName.of("privacyContext");
    public static final FieldName productIdOriginKey = FieldName.of("productIdOrigin");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EventRequest logEvent = (EventRequest) obj;
        Holder2 objectEncoderContext = (Holder2) obj2;
        // Only EventRequestImpl instances are accepted; any other EventRequest, or a context that
        // is not a Holder2, fails with ClassCastException.
        PrivacyContext privacyContext = ((EventRequestImpl) logEvent).privacyContext;
        objectEncoderContext.add(privacyContextKey, privacyContext);
        // The product id origin is always written as an event override
        objectEncoderContext.add(productIdOriginKey, ProductIdOrigin.EVENT_OVERRIDE);
    }
}
