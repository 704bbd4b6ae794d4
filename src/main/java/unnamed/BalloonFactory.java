/*
 * Provider whose kind picks one of three results for a balloon. Kind 0 builds a DismissRunnable,
 * and kind 1 returns the shared SingletonHolder, creating it once under a lock. Any other kind
 * hides the balloon and returns NoResult.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class BalloonFactory implements Provider2 {

   public final int kind;
   public final BalloonParams balloon;

   public BalloonFactory(BalloonParams balloon, int kind) {
      this.kind = kind;
      this.balloon = balloon;
   }

   @Override
   public final Object provide() {
      int kind = this.kind;
      BalloonParams balloon = this.balloon;
      switch(kind) {
      case 0:
         return new DismissRunnable(balloon);
      case 1:
         LockToken lock = SingletonHolder.lock;
         Context context = balloon.context;
         SingletonHolder holder = SingletonHolder.instance;
         // lazily creates the shared instance (double-checked)
         if(holder == null) {
            synchronized(lock) {
               // The second read inside the lock stops two threads that both saw null from each
               // creating a holder.
               holder = SingletonHolder.instance;
               if(holder == null) {
                  holder = new SingletonHolder();
                  SingletonHolder.instance = holder;
                  // The preferences file is opened only when the holder is first created; the
                  // returned object is not kept.
                  context.getSharedPreferences("com.skydoves.balloon", 0);
               }
            }
         }
         return holder;
      default:
         // Both popups are dismissed and the pending dismiss task is removed from the handler, so
         // it does not run later on an already hidden balloon.
         balloon.isShowing = false;
         balloon.bodyPopup.dismiss();
         balloon.arrowPopup.dismiss();
         ((Handler)balloon.handler.getValue()).removeCallbacks((DismissRunnable)balloon.dismissTask.getValue());
         return NoResult.INSTANCE;
      }
   }
}
