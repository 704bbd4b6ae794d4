package unnamed;

/**
 * R8-merged callback that holds the screen it serves; kind 6 is the duplicate-stops screen
 * (DedupeStopActivity), whose stop menu (MenuActionListener) acts on it.
 */
public final class ActivityRef {
    public final int kind;
    public final Object activity;

    public ActivityRef(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
