/*
 * Checks a TypedMessage response against the type from the SignalTypeProvider and an age limit,
 * logging a metric code for each rejection. isValid rejects a null or default-instance response
 * and a type mismatch; isStale counts those cases as stale and also judges freshness by the first
 * message's expiry.
 */
package unnamed;

public final class ResponseValidator implements ResponseCheck {

    public final SignalTypeProvider timeSource;
    public final MetricLogger logger;
    public final long maxAgeMillis;

    public ResponseValidator(SignalTypeProvider timeSource, MetricLogger logger, long maxAgeMillis) {
        this.timeSource = timeSource;
        this.logger = logger;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public final boolean isValid(TypedMessage response) {
        MetricLogger logger = this.logger;
        // Comparing with the default instance treats an unset message the same as null.
        if (response != null && !response.equals(TypedMessage.getDefaultInstance())) {
            // The current type is fetched on every call, so a type change makes earlier responses
            // fail.
            if (response.getType() != timeSource.currentType()) {
                logger.logEvent(15103);
                return false;
            }
            return true;
        }
        logger.logEvent(15102);
        return false;
    }

    @Override
    public final boolean isStale(TypedMessage response) {
        boolean stale = true;
        MetricLogger logger = this.logger;
        if (response != null && !response.equals(TypedMessage.getDefaultInstance())) {
            if (response.getType() != timeSource.currentType()) {
                logger.logEvent(15105);
                return true;
            }
            // Fresh only while the expiry lies more than maxAgeMillis ahead
            if (response.getFirstMessage().getExpirySeconds() * 1000L - System.currentTimeMillis() > maxAgeMillis) {
                // Expiry is in seconds, the clock in milliseconds; with maxAgeMillis 60000, an
                // expiry 90 s ahead gives 90000 > 60000 and is fresh, while 30 s ahead or any past
                // expiry is stale.
                stale = false;
            }
            if (stale) {
                logger.logEvent(15106);
                return stale;
            }
            return stale;
        }
        logger.logEvent(15104);
        return stale;
    }
}
