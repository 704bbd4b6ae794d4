/*
 * Opens the store's subscription management page when any item of the menu is chosen. The link
 * carries AppConstants.lastErrorMessage as the sku and the app's package name, and it is opened
 * with ACTION_VIEW.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.SubAndCreditsActivity;

/**
 * Kind 2: the subscription menu of the credits screen; its item opens the store's page where the
 * subscription is managed.
 */
public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public PopupMenuItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The target is cast on each click, so a target that is not a SubAndCreditsActivity throws
        // here.
        SubAndCreditsActivity activity = (SubAndCreditsActivity) this.target;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                    + AppConstants.lastErrorMessage + "&package=" + activity.getApplicationContext().getPackageName())));
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when no app can open the link. That
            // failure, like any other, shows an error toast.
            AppUtils.showErrorToast(activity, R.string.key_part2);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
