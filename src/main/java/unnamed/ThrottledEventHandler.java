/*
 * Delivers queued events on a Looper's thread while capping each handler message at about 10 ms of
 * dispatch. enqueue adds to the queue and posts a message only when none is pending, which it
 * tracks in scheduled under the handler's lock. handleMessage drains the queue and checks it again
 * under the lock before clearing scheduled, so an event enqueued at the same moment is not left
 * without a message. When the time slice runs out, it posts another message and keeps scheduled
 * set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class ThrottledEventHandler extends Handler {
   public final EventBus dispatcher;
   public final DependencyDao queue;
   public boolean scheduled;
   public final int maxTimeSlice;

   public ThrottledEventHandler(EventBus dispatcher, Looper looper) {
      super(looper);
      this.dispatcher = dispatcher;
      this.maxTimeSlice = 10;
      this.queue = new DependencyDao();
   }

   public final void enqueue(Subscription subscription, Object event) {
      PendingEvent pending = PendingEvent.obtain(subscription, event);
      synchronized(this) {
         this.queue.enqueue(pending);
         if(!this.scheduled) {
            this.scheduled = true;
            if(!this.sendMessage(this.obtainMessage())) {
               // sendMessage returns false, for example after the looper has quit, and that is
               // raised as MapException with code 2.
               throw new MapException("Could not send handler message", 2);
            }
         }
      }
   }

   public final void handleMessage(Message message) {
      try {
         long start = SystemClock.uptimeMillis();

         while(true) {
            // The first poll takes no lock; the lock is taken only when the queue looks empty.
            PendingEvent pending = this.queue.poll();
            if(pending == null) {
               synchronized(this) {
                  pending = this.queue.poll();
                  if(pending == null) {
                     this.scheduled = false;
                     return;
                  }
               }
            }

            this.dispatcher.dispatch(pending);
            // Hand the rest of the queue to a new message once the time slice is used up.
            if(SystemClock.uptimeMillis() - start >= (long)this.maxTimeSlice) {
               if(!this.sendMessage(this.obtainMessage())) {
                  throw new MapException("Could not send handler message", 2);
               }

               break;
            }
         }
      } catch (Throwable e) {
         // A failed dispatch clears scheduled so that the next enqueue posts a fresh message.
         this.scheduled = false;
         throw e;
      }

      // Reached only after the rescheduling break, while the newly posted message is still
      // pending.
      this.scheduled = true;
   }
}
