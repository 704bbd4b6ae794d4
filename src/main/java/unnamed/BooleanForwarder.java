/*
 * Forwards a boolean flag change to one of three targets, chosen by which constructor built the
 * instance: `type` records the target kind and onFlagChanged casts `target` back to match it. A
 * ComponentCache is enabled or disabled directly. A FlagReceiver or FlagObserver gets the value
 * only while the TOGGLE_FORWARDING entry in SdkSettings reads true.
 */
package unnamed;

import java.util.Objects;

public final class BooleanForwarder implements FlagChangeListener {
    public final int type;
    public final Object target;

    public BooleanForwarder(FlagReceiver flagReceiver) {
        this.type = 1;
        Objects.requireNonNull(flagReceiver);
        this.target = flagReceiver;
    }

    public BooleanForwarder(FlagObserver flagObserver) {
        this.type = 2;
        Objects.requireNonNull(flagObserver);
        this.target = flagObserver;
    }

    public BooleanForwarder(ComponentCache componentCache) {
        this.type = 0;
        Objects.requireNonNull(componentCache);
        this.target = componentCache;
    }

    @Override
    public final void onFlagChanged(boolean enabled) {
        FlagKey flagKey;
        switch (this.type) {
            case 0 -> {
                ComponentCache componentCache = (ComponentCache) this.target;
                if (enabled) {
                    componentCache.enable();
                } else {
                    componentCache.disable();
                }
            }
            case 1 -> {
                flagKey = FlagKeys.TOGGLE_FORWARDING;
                // The setting is looked up on every change rather than at construction, so
                // switching it affects later calls without rebuilding the forwarder.
                if ((Boolean) SdkSettings.instance.flags.get(flagKey)) {
                    ((FlagReceiver) this.target).applyFlag(enabled);
                }
            }
            // Type 2 is the only other value a constructor sets, so FlagObserver targets land
            // here.
            default -> {
                flagKey = FlagKeys.TOGGLE_FORWARDING;
                if ((Boolean) SdkSettings.instance.flags.get(flagKey)) {
                    ((FlagObserver) this.target).updateFlag(enabled);
                }
            }
        }
    }

}
