/*
 * Applies one deferred value to a Drawable2, chosen by operation. Operation 0 moves the upper end
 * of the frame range, 1 sets the minimum frame, and any other value sets progress. The first two
 * need the target's composition to turn the fraction into frames. While no composition is set,
 * they queue a copy of themselves in the target's pendingTasks instead.
 */
package unnamed;

public final class DeferredValueUpdate implements DeferredTask {
    public final int operation;
    public final Drawable2 target;
    public final float value;

    public DeferredValueUpdate(Drawable2 target, float value, int operation) {
        this.operation = operation;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int operation = this.operation;
        float value = this.value;
        Drawable2 target = this.target;
        switch (operation) {
            case 0: {
                AnimationComposition composition = target.composition;
                if (composition == null) {
                    // A new task with the same value and operation is queued on the target instead
                    // of being applied now.
                    target.pendingTasks.add(new DeferredValueUpdate(target, value, 0));
                } else {
                    FrameAnimator animator = target.animator;
                    float working = KeyPathResolver.lerp(composition.startFrame, composition.endFrame, value);
                    // Keeps the animator's current minimum and moves only the upper end.
                    animator.setFrameRange(animator.minFrame, working);
                }
                return;
            }
            case 1: {
                AnimationComposition composition = target.composition;
                if (composition == null) {
                    target.pendingTasks.add(new DeferredValueUpdate(target, value, 1));
                } else {
                    // The interpolated frame is truncated to an int here, while the upper end
                    // above stays a float.
                    target.setMinFrame((int) KeyPathResolver.lerp(composition.startFrame, composition.endFrame, value));
                }
                return;
            }
            default:
                // Progress needs no composition, so it is applied at once.
                target.setProgress(value);
                return;
        }
    }
}
