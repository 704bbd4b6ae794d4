/*
 * One listener class serves many views of the subscription and credits screen, and the index given
 * at construction picks the action. The actions are: opening help pages in WebViewActivity,
 * starting the share or buy screens, the rewarded-ad flow, toggling the unsubscribed panel,
 * opening the store's subscription page, a popup menu and a credit refresh. Each branch reads and
 * writes fields of the owning SubAndCreditsActivity, so it depends on that screen's views and
 * state.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupMenu;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.ShareEarnActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.WebViewActivity;

// Click handler shared by the views of the subscription and credits screen.
public final class SubscriptionClickListener implements View.OnClickListener {
    // index controls which action is performed in onClick
    public final int index;

    /**
     * The owning screen supplies the context for intents, dialogs and preferences, as well as the
     * views and ad state the branches touch.
     */
    public final SubAndCreditsActivity activity;

    public SubscriptionClickListener(SubAndCreditsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                SubAndCreditsActivity ctx = activity;
                // The device language selects the localized page; for example, a Turkish locale
                // appends "tr".
                String lang = ctx.getResources().getConfiguration().locale.getLanguage();
                String url = DialogUtils.concat("https://www.company.example/mobile/credit-usage-table/", lang);

                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", ctx.getString(R.string.faq_part1));

                ctx.startActivity(intent);
                return;
            }
            case 1: {
                SubAndCreditsActivity ctx = activity;
                ctx.startActivity(new Intent(ctx, ShareEarnActivity.class));
                // Finishing removes this screen, so leaving the share screen does not return here.
                ctx.finish();
                return;
            }
            case 2: {
                SubAndCreditsActivity ctx = activity;

                // If no ad is ready, only an error toast is shown and nothing else changes.
                if (!ctx.adsReady) {
                    AppUtils.showErrorToast(ctx, R.string.key_part2);
                    return;
                }

                try {
                    // A missing preference parses as -1, which is always in the past, so the wait
                    // check passes. An unparsable value lands in the catch and is also ignored.
                    long adWatchTime = Long.parseLong(PrefsHelper.getString(ctx, "adWatchTime", "-1"));
                    // Another ad may only be watched once the stored time has passed
                    if (System.currentTimeMillis() < adWatchTime) {
                        // Counts whole minutes left, rounded down; for example, 150000 ms
                        // remaining shows 2.
                        int minutesLeft = (int) ((adWatchTime - System.currentTimeMillis()) / 60000L);
                        new AlertDialog.Builder(ctx).setTitle(R.string.please_wait).setMessage(ctx.getString(R.string.str_part13, minutesLeft)).setPositiveButton(R.string.ok, (dialogInterface, which) -> dialogInterface.dismiss()).show();
                        return;
                    }
                } catch (Exception e) {
                    // ignore
                }

                // The button is hidden and the progress bar shown before the ad is loaded, the
                // user is asked or the ad is shown.
                ctx.subscribeButton.setVisibility(View.GONE);
                ctx.loadingBar.setVisibility(View.VISIBLE);

                // If there is no interstitialAd yet, one is loaded, possibly after the mobile-data
                // prompt. An existing one is shown directly.
                if (ctx.interstitialAd == null) {
                    ctx.mobileDataWarning = PrefsHelper.getBoolean(ctx, "mobileDataWarning");
                    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService("connectivity");
                    // Network type 0 is ConnectivityManager.TYPE_MOBILE. The prompt is skipped on
                    // other networks, when there is no active network, or once the
                    // mobileDataWarning preference is true.
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();

                    // On mobile data, ask before loading the ad
                    if (networkInfo != null && networkInfo.getType() == 0 && !ctx.mobileDataWarning) {
                        AppCompatDialog dialog = new AppCompatDialog(ctx);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.connect_rewarded);

                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        DialogUtils.copyWindowAttributes(dialog, params);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the
                        // window width and its height fits the content.
                        params.width = -1;
                        params.height = -2;

                        CheckBox checkBox = (CheckBox) DialogUtils.applyAttributesAndFindView(dialog, params, R.id.check_button);

                        if (!ctx.mobileDataWarning) {
                            checkBox.setVisibility(View.VISIBLE);
                        }

                        // Both tappable areas get listeners that hold this activity and the
                        // dialog, and ActionClickListener also receives the checkbox.
                        dialog.findViewById(R.id.status_view).setOnClickListener(new ActionClickListener(18, ctx, dialog, checkBox));
                        dialog.findViewById(R.id.item_layout).setOnClickListener(new CheckBoxClickListener(6, ctx, dialog));

                        dialog.show();
                    } else {
                        ctx.loadInterstitialAd();
                    }
                } else {
                    ctx.showInterstitialAd();
                }

                return;
            }
            case 3: {
                SubAndCreditsActivity ctx = activity;
                String url;
                String title;

                // The flag switches between the subscription-cancel help section and the
                // subscription-benefits page, each with its own title.
                if (AppConstants.isDebugBuild) {
                    String lang = ctx.getResources().getConfiguration().locale.getLanguage();
                    url = "https://www.company.example/mobile/help/" + lang + "/#subscription-cancel";
                    title = ctx.getString(R.string.net_part2);
                } else {
                    String lang = ctx.getResources().getConfiguration().locale.getLanguage();
                    url = "https://www.company.example/mobile/subscription-benefits/" + lang + "/";
                    title = ctx.getString(R.string.free_route_part11);
                }

                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                ctx.startActivity(intent);
                return;
            }
            case 4: {
                SubAndCreditsActivity ctx = activity;

                // Toggles the panel and sets the arrow icon to match its new state.
                if (ctx.unsubscribedPanel.getVisibility() == View.VISIBLE) {
                    ctx.unsubscribedPanel.setVisibility(View.GONE);
                    ctx.rightIcon.setImageDrawable(ResourceDrawables.getDrawable2(ctx, R.drawable.ic_expand_less));
                } else {
                    ctx.unsubscribedPanel.setVisibility(View.VISIBLE);
                    ctx.rightIcon.setImageDrawable(ResourceDrawables.getDrawable2(ctx, R.drawable.ic_expand_more));
                }

                return;
            }
            case 5: {
                SubAndCreditsActivity ctx = activity;
                try {
                    // The link carries AppConstants.lastErrorMessage as the sku parameter, plus
                    // the app's package name. If the intent cannot start, for example when no app
                    // handles it, the error toast is shown.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + AppConstants.lastErrorMessage + "&package=" + ctx.getApplicationContext().getPackageName()));
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    AppUtils.showErrorToast(ctx, R.string.key_part2);
                }
                return;
            }
            case 6: {
                SubAndCreditsActivity ctx = activity;

                PopupMenu popupMenu = new PopupMenu(ctx, ctx.shareButton);
                popupMenu.inflate(R.menu.main);
                popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(2, ctx));
                popupMenu.show();
                return;
            }
            case 7: {
                SubAndCreditsActivity ctx = activity;
                // Requests the last credit through ApiClient2.getInstance(); the result is handled
                // by SubAndCreditsCallback with index 0.
                ApiClient2.getInstance().fetchLastCredit(ctx, new SubAndCreditsCallback(ctx, 0));
                return;
            }
            default: {
                SubAndCreditsActivity ctx = activity;
                // Any other index opens BuyActivity with request code 500 and then closes this
                // screen.
                ctx.startActivityForResult(new Intent(ctx, BuyActivity.class), 500);
                ctx.finish();
                return;
            }
        }
    }
}
