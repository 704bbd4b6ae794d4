/*
 * Mutable holder for a list of items, a capacity fixed at 5, and first and last timestamps that
 * start at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class BufferState {
   public final int capacity;
   public final ArrayList items;
   public long firstTimestamp;
   public long lastTimestamp;

   public BufferState() {
      this.items = new ArrayList();
      this.capacity = 5;
      this.firstTimestamp = 0L;
      this.lastTimestamp = 0L;
   }
}
