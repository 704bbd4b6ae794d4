package unnamed;

/** Callback of one request (see CallbackDispatcher). */
public interface GeneralResponseCallback {
    void handle(tr.com.brataro.android.model.GeneralResponse response);
}
