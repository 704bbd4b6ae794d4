/*
 * A CallbackBase whose start, data and end hooks all have empty bodies, so events passed to it
 * have no effect.
 */
package unnamed;

/**
 * Ignores every stream callback.
 */
public final class NoopCallbacks extends CallbackBase {

    @Override
    public final void onStreamStart(int id, StreamInfo streamInfo) {
    }

    @Override
    public final void onStreamData(int streamId, StackTraceTrimmer data) {
    }

    @Override
    public final void onStreamEnd(int streamId) {
    }
}
