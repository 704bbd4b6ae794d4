package unnamed;

/**
 * Told when a request that showed a progress (the login) has failed, so the screen can take its
 * progress away before the error is reported (CallbackDispatcher2 tag 25).
 */
public interface ProgressCallback2 {
    void dismiss();
}
