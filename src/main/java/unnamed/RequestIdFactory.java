/*
 * Builds the next SessionDetails in a chain from a fresh random id, the previous session and the
 * current time.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class RequestIdFactory {
    public final SystemClockSource clock;
    public final IdGenerator idProvider;

    public RequestIdFactory(SystemClockSource clock, IdGenerator idProvider) {
        super();
        if (clock == null) {
            throw new NullPointerException();
        } else if (idProvider != null) {
            this.clock = clock;
            this.idProvider = idProvider;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Example: a previous session with index 4 and a set firstSessionId gives index 5 and keeps
     * that first id; a null previous session gives index 0 and uses the new id as the first id.
     */
    public final SessionDetails createNext(SessionDetails previous) {
        IdGenerator provider = this.idProvider;
        provider.getClass();
        UUID randomUUID = UUID.randomUUID();
        randomUUID.getClass();
        String uuidText = randomUUID.toString();
        uuidText.getClass();
        // Removing the hyphens and lowercasing gives a 32-character hex id.
        String lowercase = StringOps.replace(uuidText, "-", "").toLowerCase(Locale.ROOT);
        lowercase.getClass();
        String id;
        if (previous == null || (id = previous.firstSessionId) == null) {
            id = lowercase;
        }
        int pid = previous != null ? previous.sessionIndex + 1 : 0;
        SystemClockSource clock = this.clock;
        clock.getClass();
        // The timestamp comes from the static SystemClockSource.now, not from the stored clock
        // instance.
        return new SessionDetails(pid, SystemClockSource.now().timestamp, lowercase, id);
    }
}
