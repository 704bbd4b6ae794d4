/*
 * Builds a ListenableFuture over a set of SignalSpec items that the constructor picks by
 * SourceKind. buildFuture reads two shared flags, each under that object's own monitor: first the
 * PayloadEncryptor ready flag, then the StartState started flag. Depending on them it returns an
 * already-completed future, combines one converted future per item, or submits a task to the
 * converter.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Set;

public final class FutureCombiner2 {
   public final Set items;
   public final SignalExecutor converter;
   public final StartState pending;
   public final Settings3 scheduler;
   public final SignalListener listener;
   public final String label;
   public final PayloadEncryptor state;

   public FutureCombiner2(SignalExecutor converter, PayloadEncryptor state, StartState pending, SourceKind kind, String label, Settings3 scheduler, SetProvider firstProvider, SetProvider secondProvider, SetProvider thirdProvider, SignalListener listener) {
      this.converter = converter;
      this.state = state;
      this.label = label;
      this.pending = pending;
      this.scheduler = scheduler;
      this.listener = listener;
      int ordinal = kind.ordinal();
      Set itemSet;
      // Ordinals 0, 1 and 2 pick the first, second and third provider. Any other ordinal calls
      // Failures.fail() and then throw null raises a NullPointerException, so no instance is built
      // without an item set.
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               Failures.fail();
               throw null;
            }

            itemSet = thirdProvider.build();
         } else {
            itemSet = secondProvider.build();
         }
      } else {
         itemSet = firstProvider.build();
      }

      this.items = itemSet;
   }

   public final ListenableFuture buildFuture() {
      boolean ready;
      PayloadEncryptor state = this.state;
      synchronized (state) {
         ready = state.ready;
      }

      if (!ready) {
         // When not ready, nothing is converted and the caller gets a completed future holding the
         // string "7".
         return FutureUtils.immediateFuture(Integer.toString(7));
      }

      boolean started;
      StartState pending = this.pending;
      synchronized (pending) {
         started = pending.started;
      }

      if (started) {
         Set items = this.items;
         ArrayList futures = new ArrayList(items.size());

         for (SignalSpec spec : (Set<SignalSpec>) items) {
            futures.add(this.converter.convert(spec));
         }

         ImmutableListUtils list = ImmutableListUtils.copyOf(futures);
         CombinerTask task = new CombinerTask(this, 0);
         InlineExecutor executor = InlineExecutor.INSTANCE;
         // The task field is set before init() runs, so the AsyncCombineTask (CombinerTask with 0
         // on InlineExecutor) is in place from the start.
         CollectingFuture future = new CollectingFuture(list, false, false);
         future.task = new AsyncCombineTask(future, task, executor);
         future.init();
         return future;
      } else {
         // Not started: CombinerTask with 1 goes through FutureUtils.submit, with the converter as
         // the executor.
         return FutureUtils.submit(new CombinerTask(this, 1), this.converter);
      }
   }
}
