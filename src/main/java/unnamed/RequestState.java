package unnamed;

/**
 * The state of one cloud restore on the restore screen (RestoreV2Activity.restoreController):
 * the screen that owns it, whether the user cancelled it (each step issues the next request only
 * while this is false) and whether the cancel of the queued requests was already asked for.
 */
public final class RequestState {
    public final Object owner;
    public boolean cancelled;
    public boolean requested;

    public RequestState(Object owner) {
        this.owner = owner;
    }
}
