package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import tr.com.brataro.android.activity.MainActivity;

public final class ConsentFormPresenter implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    public ConsentFormPresenter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A loaded consent form is shown only while consent is required (status 2); once the user
     * closes it, the form is loaded again, as the messaging platform asks.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) {
        MainActivity mainActivity = this.activity;
        if (UserMessagingPlatform.getConsentInformation(mainActivity).getConsentStatus() == 2) {
            form.show(mainActivity, formError -> mainActivity.loadForm());
        }
    }

    /**
     * A bottom-menu item opens the tab at its position, as opened from the bottom menu (as
     * MainActivity.onCreate does); selectTab takes positions counted from 1.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Menu menu = this.activity.bottomNavigation.getMenu();
        for (int index = 0; index < menu.size(); index++) {
            if (menu.getItem(index) == item) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromBottomMenu", true);
                this.activity.selectTab(index + 1, bundle);
                return true;
            }
        }
        return false;
    }
}
