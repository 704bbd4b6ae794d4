/*
 * Cancels the job held by its JobOwner target, passing the reference through JobOwner.checkNotNull
 * first.
 */
package unnamed;

public abstract class ScopedJobHolder extends ShapeData {

    public ScopedJobHolder(JobOwner job) {
        super(job);
    }

    @Override
    public final void cancel() {
        JobRef jobRef = ((JobOwner) target).job;
        JobOwner.checkNotNull(jobRef);
        jobRef.cancel();
    }
}
