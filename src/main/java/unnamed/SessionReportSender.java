/*
 * Sends a session event as a JSON-encoded report under the name "FIREBASE_APPQUALITY_SESSION".
 */
package unnamed;

public final class SessionReportSender {

    public final ol2 transportProvider;

    public SessionReportSender(ol2 transportProvider) {
        this.transportProvider = transportProvider;
    }

    public final void sendSessionReport(i43 event) {
        // The factory is fetched on every call, then a transport is built from the name, encoding
        // and transformer, and the wrapped event is sent.
        final nn3 transportFactory = (nn3) transportProvider.get();
        pw0 encoding = new pw0("json");
        final hf0 transformer = new hf0(24, this);
        ((on3) transportFactory).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer).a(
                new ci(
                        event,
                        sj2.DEFAULT,
                        null
                ),
                new av2(28)
        );
    }
}
