package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The app's plain dialog (R8 renamed appcompat's AppCompatDialog): callers request no title, set a
 * layout, find views in it, show and dismiss it.
 */
public class AppDialog extends AppCompatDialog {
    public AppDialog(Context context) {
        super(context);
    }
}
