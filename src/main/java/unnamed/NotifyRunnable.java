/*
 * Deferred delivery of a range change (argA, argB) to a notifier's RangeListener. Mode 0 treats
 * the target as a PrimaryNotifier and any other mode as a SecondaryNotifier. A null listener means
 * the change is dropped.
 */
package unnamed;

public final class NotifyRunnable implements Runnable
{
    public final int mode;
    public final int argA;
    public final int argB;
    public final NotifierBase target;
    
    /**
     * The constructor takes mode last, after both range values, although the field declarations
     * list it first.
     */
    public NotifyRunnable(final NotifierBase target, final int argA, final int argB, final int mode) {
        this.mode = mode;
        this.argA = argA;
        this.argB = argB;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final int mode = this.mode;
        final int argB = this.argB;
        final int argA = this.argA;
        final NotifierBase target = this.target;
        switch (mode) {
            // Written first but reached only for modes other than 0; a target that is not a
            // SecondaryNotifier throws ClassCastException here.
            default: {
                final RangeListener listener = ((SecondaryNotifier)target).rangeListener;
                if (listener != null) {
                    listener.onRangeChanged(argA, argB);
                    return;
                }
                break;
            }
            case 0: {
                final RangeListener listener = ((PrimaryNotifier)target).rangeListener;
                if (listener != null) {
                    listener.onRangeChanged(argA, argB);
                }
            }
        }
    }
}
