package unnamed;

import android.content.Context;

/**
 * The app's plain dialog (R8 renamed appcompat's AppCompatDialog): callers request no title, set a
 * layout, find views in it, show and dismiss it. A Dialog2 (ComponentDialog), as AppCompatDialog is.
 */
public class AppDialog extends Dialog2 {
    public AppDialog(Context context) {
        super(context);
    }
}
