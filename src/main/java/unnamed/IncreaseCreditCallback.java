package unnamed;

/** Callback of one request (see CallbackDispatcher). */
public interface IncreaseCreditCallback {
    void handle(tr.com.brataro.android.model.IncreaseCredit increaseCredit);
}
