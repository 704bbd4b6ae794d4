package unnamed;

import tr.com.brataro.android.R;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import tr.com.brataro.android.activity.ImportSearchActivity;

/**
 * Clicks in the import search screen's stop dialog (TaskDispatchRunnable 15), which the screen
 * holds as pendingHelper. Kind 4, the stop note option: the note field takes the focus. Kind 5,
 * the colour icon: opens the colour picker as the colour row does (ClickHandler2 11).
 */
public final class IndexClickListener implements View.OnClickListener {
    public final ImportSearchActivity activity;
    public final int kind;

    public IndexClickListener(ImportSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ImportSearchActivity activity = this.activity;
        Dialog dialog = activity.pendingHelper;
        if (dialog == null) {
            return;
        }
        if (this.kind == 4) {
            EditText inputNote = dialog.findViewById(R.id.inputNote);
            inputNote.requestFocus();
            return;
        }
        new ClickHandler2(11, activity, (ImageView) dialog.findViewById(R.id.colorView2)).onClick(view);
    }
}
