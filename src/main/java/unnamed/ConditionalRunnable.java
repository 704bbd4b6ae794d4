/*
 * Runs a Descriptor action chosen by kind: kind 0 calls performAction unconditionally, and any
 * other kind calls performGatedAction only when a settings flag and the global active state are
 * both true.
 */
package unnamed;

public final class ConditionalRunnable implements Runnable {
    public final Descriptor target;
    public final int kind;

    public ConditionalRunnable(Descriptor descriptor, int i) {
        this.kind = i;
        this.target = descriptor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.performAction();
                return;
            default:
                FlagKey flagKey = FlagKeys.conditionalRunFlag;
                // A null flag value would throw when it is unboxed.
                if (!((Boolean) SdkSettings.instance.flags.get(flagKey)).booleanValue() || !GlobalState.instance.active) {
                    return;
                }
                this.target.performGatedAction();
                return;
        }
    }
}
