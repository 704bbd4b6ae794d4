/*
 * Immutable settings bundle whose mode is derived from code at construction.
 */
package unnamed;

public final class PlaybackConfig {
    public final ValueSourceBase source;
    public final int code;
    public final k59 mode;
    public final int count;
    public final boolean enabled;
    public final boolean visible;

    public PlaybackConfig(ValueSourceBase valueSourceBase, int i, int i2, boolean z, boolean z2) {
        this.source = valueSourceBase;
        this.code = i;
        int i3 = i - 2;
        // Code 3 gives k59.Z, code 5 gives k59.m0, and any other code, such as 4, gives k59.l0.
        this.mode = i3 != 1 ? i3 != 3 ? k59.l0 : k59.m0 : k59.Z;
        this.count = i2;
        this.enabled = z;
        this.visible = z2;
    }
}
