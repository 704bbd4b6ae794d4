/*
 * Applies a frame range to a Drawable2. If the composition is not loaded yet, the update is queued
 * for later.
 */
package unnamed;

public final class ScheduledProgressUpdate implements PendingTask {
    public final Drawable2 owner;
    public final int startIndex;
    public final int endIndex;

    public ScheduledProgressUpdate(Drawable2 lottieDrawable, int i, int i2) {
        this.owner = lottieDrawable;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override // unnamed.PendingTask
    public final void run() {
        Drawable2 owner = this.owner;
        AnimationComposition animationComposition = owner.composition;
        int startIndex = this.startIndex;
        int endIndex = this.endIndex;
        if (animationComposition == null) {
            // Re-queues a new copy with the same range on the owner's pendingTasks.
            owner.pendingTasks.add(new ScheduledProgressUpdate(owner, startIndex, endIndex));
        } else {
            // Adding 0.99 makes the end frame fully playable: a range of 10 to 20 becomes 10 to
            // 20.99, which includes all of frame 20.
            owner.animator.setFrameRange(startIndex, endIndex + 0.99f);
        }
    }
}
