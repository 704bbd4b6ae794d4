package unnamed;

/** Callback of one request (see CallbackDispatcher). */
public interface SessionCallback {
    void handle(tr.com.brataro.android.model.SessionClass session);
}
