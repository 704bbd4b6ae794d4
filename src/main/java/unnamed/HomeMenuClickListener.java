package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Locale;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.ImportActivity;
import tr.com.brataro.android.activity.ImportOcrActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.RoutinTeamActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.activity.WebViewActivity;
import tr.com.brataro.android.fragment.HomeFragment;

/**
 * The home cards. The kind is the card: 0 route list, 1 all stops on the map, 2 import by address
 * search, 3 team page, 4 file import, 5 new stop at the current location, 6 scan a list, 7 help
 * page, 8 settings, 9 credits (videos), 10 subscriptions, 11 address book.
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
        if (!fragment.isAdded()) {
            return;
        }
        Class<?> target = null;
        switch (this.kind) {
            case 0:
            case 11: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromBottomMenu", true);
                // selectTab counts from 1: 2 is the route list, 3 the stop list.
                ((MainActivity) fragment.requireActivity()).selectTab(this.kind == 0 ? 2 : 3, bundle);
                return;
            }
            case 1:
                target = MapActivity.class;
                break;
            case 2:
                target = ImportSearchActivity.class;
                break;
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
            case 7: {
                Intent intent = new Intent(fragment.requireContext(), WebViewActivity.class);
                intent.putExtra("url", "https://www.service.example/mobile/help/" + Locale.getDefault().getLanguage() + "/");
                intent.putExtra("title", fragment.getString(R.string.help));
                fragment.startActivity(intent);
                return;
            }
            case 8:
                target = SettingsActivity.class;
                break;
            case 9:
                target = SubAndCreditsActivity.class;
                break;
            default:
                target = SubscriptionActivity.class;
                break;
        }
        fragment.startActivity(new Intent(fragment.requireContext(), target));
    }
}
