/*
 * List node bound to one AwaitResultHolder job: detach removes the node from that job, getParent
 * returns it, and toString prints both identities. The job field must be set before any of these
 * calls, because requireJob throws when it is null.
 */
package unnamed;

public abstract class JobHolder extends ListNode implements Scheduled, Incomplete {
    public AwaitResultHolder job;

    public abstract boolean isCancellable();

    public abstract void onFailure(Throwable th);

    @Override
    public final void detach() {
        requireJob().removeNode(this);
    }

    public ParentJob getParent() {
        return requireJob();
    }

    @Override
    public final CompletionHandle getCompletionHandle() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    public final AwaitResultHolder requireJob() {
        AwaitResultHolder awaitResultHolder = this.job;
        if (awaitResultHolder != null) {
            return awaitResultHolder;
        }
        ClosedMarker.throwUninitialized("job");
        throw null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + DebugStrings.addressOf(this) + "[job@" + DebugStrings.addressOf(requireJob()) + ']';
    }
}
