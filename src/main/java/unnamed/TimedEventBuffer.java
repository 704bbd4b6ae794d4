/*
 * Keeps per-id, per-type queues of event timestamps, each bounded by a count limit per type, an
 * age limit per type and a global total, with every limit read from SdkSettings flags. recordEvent
 * appends a timestamp and trims that queue, then runs evictExpired. It then drops the oldest
 * timestamps across all queues until the total fits. Nothing is recorded while the enabled flag is
 * false.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimedEventBuffer {
   /**
    * Maps CacheKey(id, type) to an ArrayDeque of timestamps in the order they were added; queues
    * that become empty are removed from the map.
    */
   public final ConcurrentHashMap deques = new ConcurrentHashMap();


   public final synchronized void recordEvent(int type, long id, long timestamp) {
      Flag enabledFlag = FlagKeys.BUFFER_ENABLED;
      SdkSettings settings = SdkSettings.instance;
      if(((Boolean)settings.flags.get(enabledFlag)).booleanValue()) {
         if(type == 2) {
            // A type 2 event consumes the oldest pending type 1 event for the same id
            CacheKey previousKey = new CacheKey(id, 1);
            ConcurrentHashMap deques = this.deques;
            ArrayDeque previous = (ArrayDeque)deques.get(previousKey);
            if(previous != null && !previous.isEmpty()) {
               previous.removeFirst();
               if(previous.isEmpty()) {
                  deques.remove(previousKey);
               }
            }

            type = 2;
         }

         CacheKey key = new CacheKey(id, type);
         int maxSize;
         // Only types 1 to 3 have a count limit; type 0 or any other type gets 0, and the event is
         // dropped without being stored.
         if(type != 0) {
            if(type == 1) {
               maxSize = ((Integer)settings.flags.get(FlagKeys.MAX_EVENTS_TYPE_1)).intValue();
            } else if(type == 2) {
               maxSize = ((Integer)settings.flags.get(FlagKeys.MAX_EVENTS_TYPE_2)).intValue();
            } else if(type == 3) {
               maxSize = ((Integer)settings.flags.get(FlagKeys.MAX_EVENTS_TYPE_3)).intValue();
            } else {
               maxSize = 0;
            }
         } else {
            maxSize = 0;
         }

         if(maxSize <= 0) {
            return;
         }

         ConcurrentHashMap deques = this.deques;
         ArrayDeque deque = (ArrayDeque)deques.get(key);
         if(deque == null) {
            deque = new ArrayDeque();
            deques.put(key, deque);
         }

         deque.addLast(timestamp);

         // Keeps the newest maxSize timestamps: with a limit of 3, adding 40 to [10, 20, 30]
         // leaves [20, 30, 40].
         while(deque.size() > maxSize) {
            deque.removeFirst();
         }

         this.evictExpired();
         int maxTotal = ((Integer)SdkSettings.instance.flags.get(FlagKeys.MAX_TOTAL_EVENTS)).intValue();
         // A non-positive global limit empties the whole buffer, including the event just added.
         if(maxTotal <= 0) {
            deques.clear();
            return;
         }

         // Drop the globally oldest entries until the total fits
         while(true) {
            // The total is recounted on each pass, and each pass removes exactly one timestamp.
            int total = 0;

            ArrayDeque current;
            for(Iterator values = this.deques.values().iterator(); values.hasNext(); total += current.size()) {
               current = (ArrayDeque)values.next();
            }

            if(total <= maxTotal) {
               return;
            }

            if(this.deques.isEmpty()) {
               return;
            }

            // Compares only queue heads, which are each queue's oldest entry when timestamps
            // arrive in non-decreasing order; for example, queues [5, 9] and [7] with a limit of 2
            // lose 5 first.
            Long oldest = Long.MAX_VALUE;
            Map.Entry oldestEntry = null;
            Iterator entries = this.deques.entrySet().iterator();

            while(entries.hasNext()) {
               Map.Entry entry = (Map.Entry)entries.next();
               ArrayDeque value = (ArrayDeque)entry.getValue();
               if(!value.isEmpty()) {
                  Long first = (Long)value.peekFirst();
                  if(first != null && first.longValue() < oldest.longValue()) {
                     oldest = first;
                     oldestEntry = entry;
                  }
               }
            }

            if(oldestEntry == null) {
               break;
            }

            ArrayDeque oldestDeque = (ArrayDeque)oldestEntry.getValue();
            if(oldestDeque == null || oldestDeque.isEmpty()) {
               break;
            }

            oldestDeque.removeFirst();
            if(oldestDeque.isEmpty()) {
               this.deques.remove(oldestEntry.getKey());
            }
         }

      }
   }

   /**
    * Removes timestamps older than their type's max age from the front of each queue and drops
    * queues that end up empty. A max age of 0, which every type other than 1 to 3 gets, removes
    * the whole queue, and a negative max age leaves the queue untouched.
    */
   public final void evictExpired() {
      AppState.instance.clock.getClass();
      long now = System.currentTimeMillis();
      Iterator entries = this.deques.entrySet().iterator();

      while(entries.hasNext()) {
         Map.Entry entry = (Map.Entry)entries.next();
         CacheKey key = (CacheKey)entry.getKey();
         ArrayDeque deque = (ArrayDeque)entry.getValue();
         int type = key.type;
         long maxAge;
         if(type != 0) {
            if(type == 1) {
               maxAge = ((Long)SdkSettings.instance.flags.get(FlagKeys.MAX_AGE_TYPE_1)).longValue();
            } else if(type == 2) {
               maxAge = ((Long)SdkSettings.instance.flags.get(FlagKeys.MAX_AGE_TYPE_2)).longValue();
            } else if(type == 3) {
               maxAge = ((Long)SdkSettings.instance.flags.get(FlagKeys.MAX_AGE_TYPE_3)).longValue();
            } else {
               maxAge = 0L;
            }
         } else {
            maxAge = 0L;
         }

         if(maxAge == 0L) {
            entries.remove();
            continue;
         }

         if(maxAge > 0L) {
            Iterator timestamps = deque.iterator();

            // Stops at the first timestamp that is still young enough, relying on oldest-first
            // order: with now at 100 and maxAge 30, it removes 60 and 65 but stops at 75.
            while(timestamps.hasNext()) {
               long timestamp = ((Long)timestamps.next()).longValue();
               if(now - timestamp > maxAge) {
                  timestamps.remove();
               } else {
                  break;
               }
            }

            if(deque.isEmpty()) {
               entries.remove();
            }
         }
      }

   }
}
