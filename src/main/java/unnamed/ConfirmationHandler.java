package unnamed;

/** Hears that a dialog was confirmed. */
public interface ConfirmationHandler {
    void onConfirm();
}
