/*
 * Clickable text span that opens an in-app web view showing a legal page when tapped. The mode
 * picks the page: 0 shows the terms of use, any other value shows the privacy policy. The login
 * activity serves as the Context for reading resources and starting the web view, and failures
 * while launching are only logged.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import tr.com.brataro.android.activity.LoginActivity;
import tr.com.brataro.android.activity.WebViewActivity;

public final class LegalLinkSpan extends ClickableSpan {
    /**
     * Login screen hosting the span; it supplies resources and starts the web view activity.
     */
    public final LoginActivity activity;
    /**
     * Only 0 selects the terms of use; every other value, for example 1 or -1, reaches the default
     * branch.
     */
    public final int mode;

    public LegalLinkSpan(LoginActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = activity;
        switch (mode) {
            case 0: {
                try {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                            context.getColor(R.color.link_color)
                    );
                    // WebViewActivity receives the page address under "url" and the heading under
                    // "title"; the heading comes from string resources.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra(
                            "url",
                            "https://www.appvendor.example/mobile/terms-and-conditions/"
                    );
                    intent.putExtra("title", context.getString(R.string.terms_of_use));
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Any exception from resource lookup or from starting the activity is printed
                    // and dropped, so a tap never throws out of onClick.
                    try {
                        e.printStackTrace();
                    } catch (Exception ignore) {
                    }
                }
                break;
            }
            default: {
                try {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                            context.getColor(R.color.link_color)
                    );
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://www.appvendor.example/mobile/privacy-policy/");
                    intent.putExtra("title", context.getString(R.string.privacy_policy));
                    context.startActivity(intent);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ignore) {
                    }
                }

            }
        }
    }
}
