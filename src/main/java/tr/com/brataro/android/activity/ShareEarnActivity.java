/*
 * Shows the share-and-earn screen. It reads the stored share link and, when one exists, shows it
 * in place of the generate button. Each button gets a ShareEarnClickListener whose integer selects
 * the action. A bonus banner appears only during the first hour after install and only while no
 * share code has been added.
 */
package tr.com.brataro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import tr.com.brataro.android.R;

import unnamed.EdgeToEdgeActivity;
import unnamed.PrefsHelper;
import unnamed.ShareEarnClickListener;

public class ShareEarnActivity extends EdgeToEdgeActivity {

    public static final int initialMode = 0;
    public Button      generateButton;
    public Button      copyButton;
    public EditText    codeInput;
    public LinearLayout bonusBanner;
    public LinearLayout linkContainer;
    public TextView     linkText;
    public String       shareLink;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_and_earn);
        setTitle(R.string.share_and_earn);

        // An empty stored link leaves the generate button shown and the link row at its
        // layout-defined visibility.
        shareLink = PrefsHelper.getString2(this, "shareCodeLink", "");

        Button shareButton           = findViewById(R.id.shareButton);
        bonusBanner                  = findViewById(R.id.beep);
        linkContainer                = findViewById(R.id.juce);
        generateButton               = findViewById(R.id.generateButton);
        linkText                     = findViewById(R.id.textView30);
        Button actionButton          = findViewById(R.id.button3);
        copyButton                   = findViewById(R.id.copyButton);
        codeInput                    = findViewById(R.id.codeEditText);

        if (!shareLink.isEmpty()) {
            generateButton.setVisibility(View.GONE);
            linkContainer.setVisibility(View.VISIBLE);
            linkText.setText(shareLink);
        }

        shareButton.setOnClickListener(new ShareEarnClickListener(this, 4));
        generateButton.setOnClickListener(new ShareEarnClickListener(this, 1));
        findViewById(R.id.informationButton).setOnClickListener(new ShareEarnClickListener(this, 0));
        actionButton.setOnClickListener(new ShareEarnClickListener(this, 2));
        copyButton.setOnClickListener(new ShareEarnClickListener(this, 3));

        // appInstalledAt is kept as a string of epoch seconds, because it is compared with
        // currentTimeMillis()/1000 below; the default "-1" gives a negative value, which fails the
        // installedAt > 0 check, so a missing timestamp never shows the banner.
        long installedAt  = Long.parseLong(PrefsHelper.getString2(this, "appInstalledAt", "-1"));
        boolean codeAdded = PrefsHelper.getBoolean(this, "shareCodeAdded");
        // Example: installed at 1000 s and now 4500 s gives 3500 s elapsed, which is within 3600,
        // so the banner shows; at 4700 s the elapsed time is 3700 and the banner stays hidden.
        if (!codeAdded && installedAt > 0 && (System.currentTimeMillis() / 1000 - installedAt) <= 3600) {
            bonusBanner.setVisibility(View.VISIBLE);
        }
    }
}
