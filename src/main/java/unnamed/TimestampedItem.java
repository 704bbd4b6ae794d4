/*
 * A heap node that carries a mutable long timestamp.
 */
package unnamed;

public final class TimestampedItem extends HeapNode {
    public long timestamp;
}
