/*
 * Click handler whose action code picks what opens: a payment dialog, an informational dialog
 * about free routes, or an in-app web page for the device language. Actions 0, 1 and 3, and any
 * code not listed, all show the same payment dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.WebViewActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;

    public NavigationClickListener(Context context, int i) {
        this.action = i;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Context context = this.context;
        switch (i) {
            case 0:
                AppUtils.showPaymentDialog(context, null, null, true);
                return;
            case 1:
                AppUtils.showPaymentDialog(context, null, null, true);
                return;
            case 2:
                // The context is cast to Activity here, so a listener built with any other context
                // fails with ClassCastException on this action.
                AppUtils.showSimpleDialog((Activity) context, context.getString(R.string.chalkboardFreeRouteTitle), context.getString(R.string.chalkboardFreeRouteDescription), true, null);
                return;
            case 3:
                AppUtils.showPaymentDialog(context, null, null, true);
                return;
            case 4:
                // Takes the first locale in the configuration list; for a device set to Turkish
                // the language is "tr" and the page path ends in "tr/".
                String curLang = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
                String l = MathUtils.concat("https://www.vendor.example/mobile/package-id/", curLang, "/");
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", l);
                intent.putExtra("title", context.getString(R.string.app_name));
                // No FLAG_ACTIVITY_NEW_TASK is set, so the context must be an Activity for
                // startActivity to succeed.
                context.startActivity(intent);
                return;
            default:
                AppUtils.showPaymentDialog(context, null, null, true);
                return;
        }
    }
}
