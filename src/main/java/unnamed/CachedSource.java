/*
 * Abstract source exposing a DataSink, a current time and buffer writing; TIMESTAMP wraps
 * Clock.INSTANCE.
 */
package unnamed;

public abstract class CachedSource {
    public static final TimestampWrapper TIMESTAMP = new TimestampWrapper(Clock.INSTANCE);

    public abstract DataSink getSource();

    public abstract long now();

    public abstract void write(DataBuffer dataBuffer);
}
