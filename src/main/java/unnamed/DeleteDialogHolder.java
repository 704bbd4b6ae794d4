package unnamed;

import android.content.Context;

/**
 * The stop list row binder that TaskDispatchRunnable 20/21 fill the "last visit" line for: its
 * context opens the database and formats the dates.
 */
public final class DeleteDialogHolder {
    public final Context context;

    public DeleteDialogHolder(Context context) {
        this.context = context;
    }
}
