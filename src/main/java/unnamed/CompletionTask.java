package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Forwards the completion of {@link #future} into its owning future, as long as the owner is
 * still waiting on this task.
 */
public final class CompletionTask implements Runnable {
  public final t29 owner;
  public final ListenableFuture future;

  public CompletionTask(t29 owner, ListenableFuture future) {
    this.owner = owner;
    this.future = future;
  }

  @Override
  public final void run() {
    if (owner.X != this) {
      return;
    }

    Object value = t29.j(future);
    if (b39.o0.g(owner, this, value)) {
      t29.q(owner, false);
    }
  }
}
