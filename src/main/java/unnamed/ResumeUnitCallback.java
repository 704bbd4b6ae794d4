/*
 * Callback that ignores its argument, resumes the held continuation with Cancellations.INSTANCE
 * and returns that same object.
 */
package unnamed;

public final class ResumeUnitCallback implements Function3 {
    public final Continuation3 continuation;

    public ResumeUnitCallback(Continuation3 continuation3) {
        this.continuation = continuation3;
    }

    @Override
    public final Object invoke(Object obj) {
        Cancellations cancellations = Cancellations.INSTANCE;
        this.continuation.resume(cancellations);
        return cancellations;
    }
}
