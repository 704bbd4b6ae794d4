/*
 * Pairs a ReadOnlyTag with a Session in two final fields that only the constructor sets.
 */
package unnamed;

public final class RequestPair {
    public final ReadOnlyTag tag;
    public final Session handler;

    public RequestPair(ReadOnlyTag readOnlyTag, Session session) {
        this.tag = readOnlyTag;
        this.handler = session;
    }
}
