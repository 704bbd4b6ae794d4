package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog (R8 renamed androidx.activity's ComponentDialog): callers request no title, set
 * a layout and find views in it. AppCompatDialog is a ComponentDialog; built on it, AppDialog can
 * extend this class, so the code's casts of an AppDialog to Dialog2 hold as they do in the app.
 */
public class Dialog2 extends AppCompatDialog {
    public Dialog2(Context context) {
        super(context);
    }
}
