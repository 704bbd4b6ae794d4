/*
 * Frame consumer whose kind selects one of two behaviours. Kind 0 schedules work on a weakly held
 * frame worker. Any other kind releases one pending use of a SharedCloser and then forwards the
 * frame to the closer's next consumer.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CallbackWrapper2 implements ThrowingConsumer {
   public final int kind;
   public final Object target;

   public CallbackWrapper2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(ImageFrame frame) throws Exception {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         FrameProcessorWorkerWrapper worker = (FrameProcessorWorkerWrapper)((WeakReference)((WorkerHandle)target).reference).get();
         // The worker may already have been collected; then nothing is scheduled.
         if(worker != null) {
            worker.executor.execute(new IndexedRunnable(27, worker));
         }
         return;
      default:
         SharedCloser closer = (SharedCloser)target;
         ThrowingConsumer next;
         synchronized(closer.lock) {
            // The decrement and the close check share the closer's lock, so only the release that
            // brings pending to zero after a close request closes it.
            int pending = --closer.pending;
            if(closer.closeRequested && pending == 0) {
               closer.close();
            }

            // next is read under the lock but called outside it, so the downstream consumer does
            // not run while holding the lock.
            next = closer.next;
         }

         if(next != null) {
            next.accept(frame);
         }
      }

   }
}
