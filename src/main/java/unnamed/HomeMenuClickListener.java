/*
 * Turns a tap on a home card into navigation. Most kinds only choose an activity class and leave
 * the switch, so one startActivity at the end opens it. The route list instead switches the main
 * activity's tab, the manual opens a web view with a URL and title, and a new stop goes through
 * the fragment's own form opener; these return early. Every path first checks that the fragment is
 * still attached.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Locale;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.ImportOcrActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.ReportActivity;
import tr.com.brataro.android.activity.RoutinTeamActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.WebViewActivity;
import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.fragment.HomeFragment;

/**
 * The home cards. The kind is the card: 0 route list, 1 all stops on the map, 2 the user manual
 * (help pages), 3 team page, 4 file import, 5 new stop at the current location, 6 import from
 * photos, PDFs or text, 7 support requests, 8 settings, 9 credits (videos), 10 subscriptions,
 * 11 route reports.
 */
public final class HomeMenuClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeMenuClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        // A tap can arrive after the fragment has been detached; requireActivity and
        // requireContext would then throw IllegalStateException, so the tap is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        // Stays null only on the paths that return early; each break leaves a class for the single
        // startActivity below.
        Class<?> target = null;
        switch (this.kind) {
            case 0: {
                Bundle bundle = new Bundle();
                // Passed on to selectTab in the bundle, the same flag the favourites task sets
                // before opening the stops tab.
                bundle.putBoolean("fromBottomMenu", true);
                // selectTab counts from 1: 2 is the route list.
                ((MainActivity) fragment.requireActivity()).selectTab(2, bundle);
                return;
            }
            case 1:
                target = MapActivity.class;
                break;
            case 2: {
                Intent intent = new Intent(fragment.requireContext(), WebViewActivity.class);
                // The page path ends in the device's language code, so a Turkish locale appends
                // "tr/" and an English one "en/".
                intent.putExtra("url", "https://www.service.example/mobile/help/" + Locale.getDefault().getLanguage() + "/");
                intent.putExtra("title", fragment.getString(R.string.help));
                fragment.startActivity(intent);
                return;
            }
            case 3:
                target = RoutinTeamActivity.class;
                break;
            case 4:
                target = ImportActivity.class;
                break;
            case 5:
                fragment.openStopForm();
                return;
            case 6:
                target = ImportOcrActivity.class;
                break;
            case 7:
                target = SupportListActivity.class;
                break;
            case 8:
                target = SettingsActivity.class;
                break;
            case 9:
                target = SubAndCreditsActivity.class;
                break;
            case 10:
                target = SubscriptionActivity.class;
                break;
            // Catches 11 and also any kind not listed above, so such a kind opens the reports
            // screen.
            default:
                target = ReportActivity.class;
                break;
        }
        fragment.startActivity(new Intent(fragment.requireContext(), target));
    }
}
