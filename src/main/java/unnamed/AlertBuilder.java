/*
 * Builds an appcompat alert dialog whose title, message, buttons and cancelable flag can be filled
 * in through params. create copies each value that was set onto the builder, so it replaces any
 * value set earlier through the builder's own methods, and then lets the superclass build the
 * dialog.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** appcompat's AlertDialog.Builder whose alert fields callers may also set through params. */
public class AlertBuilder extends AlertDialog.Builder {
    public final AlertParams params;

    public AlertBuilder(Context context) {
        super(context);
        this.params = new AlertParams(getContext());
    }

    @Override
    public AlertDialog create() {
        AlertParams p = this.params;
        if (p.title != null) {
            setTitle(p.title);
        }
        if (p.message != null) {
            setMessage(p.message);
        }
        // positiveButtonText wins over positiveText; a listener alone still adds the button, with
        // null text.
        CharSequence positive = p.positiveButtonText != null ? p.positiveButtonText : p.positiveText;
        if (positive != null || p.positiveListener != null) {
            setPositiveButton(positive, p.positiveListener);
        }
        if (p.negativeButtonText != null || p.negativeListener != null) {
            setNegativeButton(p.negativeButtonText, p.negativeListener);
        }
        // Leaving cancelable null keeps whatever the builder already has.
        if (p.cancelable != null) {
            setCancelable(p.cancelable);
        }
        return super.create();
    }
}
