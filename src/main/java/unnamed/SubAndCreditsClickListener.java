/*
 * Click handler that opens SubAndCreditsActivity from the stored context and then closes the
 * stored dialog. Every id value leads to the same steps, and any exception from either step is
 * printed instead of reaching the view system.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.SubAndCreditsActivity;

public final class SubAndCreditsClickListener implements View.OnClickListener {
    public final int id;
    public final Context context;
    public final AppCompatDialog dialog;

    public SubAndCreditsClickListener(Context context, AppCompatDialog dialog, int id) {
        this.id = id;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0 -> {
                try {
                    context.startActivity(new Intent(context, SubAndCreditsActivity.class));
                    // Dismiss runs only after startActivity returns, so a failed launch leaves the
                    // dialog open.
                    dialog.dismiss();
                } catch (Exception e) {
                    // Printing is itself guarded, so a failure while printing is also swallowed
                    // and the click never throws.
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
            default -> {
                try {
                    context.startActivity(new Intent(context, SubAndCreditsActivity.class));
                    dialog.dismiss();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }
}
