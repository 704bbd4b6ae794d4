/*
 * A timed runnable that, when run, resumes its dispatcher with the stored ThreadState; toString
 * adds the dispatcher to the base text.
 */
package unnamed;

public final class DelayedTask extends DelayedRunnable {
   public final ThreadState task;
   public final Continuation3 dispatcher;

   public DelayedTask(ThreadState task, long time, Continuation3 dispatcher) {
      super(time);
      this.task = task;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void run() {
      this.dispatcher.resume(this.task);
   }

   @Override
   public final String toString() {
      return super.toString() + this.dispatcher;
   }
}
