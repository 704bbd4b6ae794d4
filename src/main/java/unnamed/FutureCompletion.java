/*
 * Runnable that completes a SettableFutureImpl with another ListenableFuture's result once that
 * future finishes.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletion implements Runnable {
    public final SettableFutureImpl owner;
    public final ListenableFuture future;

    public FutureCompletion(SettableFutureImpl settableFutureImpl, ListenableFuture listenableFuture) {
        this.owner = settableFutureImpl;
        this.future = listenableFuture;
    }

    @Override
    public final void run() {
        SettableFutureImpl settableFutureImpl = this.owner;
        // Acts only while the owner's value is still this runnable; if it has already been
        // replaced, the run does nothing.
        if (settableFutureImpl.value == this) {
            Object futureValue = FutureState.getFutureValue(this.future);
            // The compare-and-set makes a single writer win; only that winner runs the completion.
            if (FutureState.atomicHelper.casValue(settableFutureImpl, this, futureValue)) {
                FutureState.complete(settableFutureImpl);
            }
        }
    }
}
