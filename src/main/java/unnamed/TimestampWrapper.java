/*
 * A TimestampNode adapter that forwards getTimestamp and writeTo to a wrapped Timestamped. It has
 * no chunk, so getChunk always returns null.
 */
package unnamed;

public final class TimestampWrapper extends TimestampNode {
    public final Timestamped timestamp;

    public TimestampWrapper(Timestamped timestamped) {
        this.timestamp = timestamped;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp.getTimestamp();
    }

    @Override
    public final Chunk getChunk() {
        return null;
    }

    @Override
    public final void writeTo(RecordWriter writer) {
        writer.writeTimestamped(this.timestamp);
    }
}
