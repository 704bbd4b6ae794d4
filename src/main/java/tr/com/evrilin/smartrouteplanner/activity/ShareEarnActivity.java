/*
 * Shows the share-and-earn screen: a previously created share link replaces the create button, and
 * five buttons get ShareClickListener instances told apart by index. The code-entry section
 * appears only if no code was added yet and the install time stored in seconds lies within the
 * last hour.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import tr.com.evrilin.smartrouteplanner.R;
import util.PreferenceStore;

public class ShareEarnActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public LinearLayout shareCodeLayout, shareLinkLayout;
    public EditText codeInput;
    public Button createCodeButton, shareButton;
    public String shareCodeLink;
    public TextView shareLinkText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setTitle(R.string.shareEarn);
        // An empty stored link means no share code exists yet, and the create button stays
        // visible.
        shareCodeLink = PreferenceStore.getString(this, "shareCodeLink", "");
        Button backButton = findViewById(R.id.back);
        shareCodeLayout = findViewById(R.id.shareCode);
        shareLinkLayout = findViewById(R.id.shareLink);
        createCodeButton = findViewById(R.id.createShareCode);
        shareLinkText = findViewById(R.id.shareLinkText);
        Button copyLinkButton = findViewById(R.id.copyLink);
        shareButton = findViewById(R.id.shareWith);
        Button submitCodeButton = findViewById(R.id.submitCode);
        codeInput = findViewById(R.id.codeInput);
        if (!shareCodeLink.isEmpty()) {
            createCodeButton.setVisibility(View.GONE);
            shareLinkLayout.setVisibility(View.VISIBLE);
            shareLinkText.setText(shareCodeLink);
        }
        backButton.setOnClickListener(new ShareClickListener(this, 0));
        createCodeButton.setOnClickListener(new ShareClickListener(this, 1));
        submitCodeButton.setOnClickListener(new ShareClickListener(this, 2));
        copyLinkButton.setOnClickListener(new ShareClickListener(this, 3));
        shareButton.setOnClickListener(new ShareClickListener(this, 4));

        // The install time is stored as a string of epoch seconds, with "-1" when unknown. For
        // example, installed 1800 seconds ago gives 1800 <= 3600 and the section is shown, while
        // -1 fails the greater-than-zero test and keeps it hidden.
        long appInstalledAt = Long.parseLong(PreferenceStore.getString(this, "appInstalledAt", "-1"));
        boolean shareCodeAdded = PreferenceStore.getFlag(this, "shareCodeAdded");
        boolean canAddShareCode = appInstalledAt > 0 && System.currentTimeMillis() / 1000 - appInstalledAt <= 3600;
        // The layout's own visibility for shareCodeLayout is kept unless both conditions hold.
        if (!shareCodeAdded && canAddShareCode)
            shareCodeLayout.setVisibility(View.VISIBLE);
    }
}
