package unnamed;

/** Callback of one request (see CallbackDispatcher). */
public interface ResultConsumer {
    void accept(Object param);
}
