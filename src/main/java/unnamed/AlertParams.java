package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The fields of an alert that callers set directly on AlertBuilder.params (appcompat's
 * AlertController.AlertParams, which the app cannot reach): AlertBuilder.create applies the ones
 * that were set.
 */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeListener;
    public Boolean cancelable;

    public AlertParams(Context context) {
        this.context = context;
    }
}
