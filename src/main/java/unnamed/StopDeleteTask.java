/*
 * Runnable whose action selects one of two steps for a duplicate stop. Action 0 deletes the stop
 * through the DAO and then posts action 1 to the UI thread. Action 1 reports success to the
 * activity for the stop's id.
 */
package unnamed;

import tr.com.brataro.android.activity.DedupeStopActivity;
import tr.com.brataro.android.database.Stop;

public final class StopDeleteTask implements Runnable {
   public final int action;
   public final DedupeStopActivity activity;
   public final Stop stop;

   public StopDeleteTask(DedupeStopActivity activity, Stop stop, int action) {
      this.action = action;
      this.activity = activity;
      this.stop = stop;
   }

   @Override
   public final void run() {
      int action = this.action;
      DedupeStopActivity activity = this.activity;
      Stop stop = this.stop;
      switch(action) {
      case 0:
         activity.database.getStopDao().deleteStop(stop);
         // The delete runs on the calling thread, and the result is posted so the activity handles
         // it on the UI thread.
         activity.runOnUiThread(new StopDeleteTask(activity, stop, 1));
         return;
      default:
         int[] limits = DedupeStopActivity.DEDUPE_LIMITS;
         activity.onStopResult(true, stop.getSid());
      }
   }
}
