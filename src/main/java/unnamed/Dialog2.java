package unnamed;

import android.content.Context;

import androidx.activity.ComponentDialog;

/**
 * A plain dialog (R8 renamed androidx.activity's ComponentDialog): callers request no title, set
 * a layout and find views in it.
 */
public class Dialog2 extends ComponentDialog {
    public Dialog2(Context context) {
        super(context);
    }
}
