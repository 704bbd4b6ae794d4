/*
 * Shows a team promotion screen. Glide loads six remote posters, five of which also get a click
 * handler carrying their image address. A checkbox stores the hide_team_card preference, and the
 * menu offers sharing the app. loadPoster and bindOpenLink both return quietly for ids missing
 * from the layout, so onCreate calls them without checks.
 */
package tr.com.brataro.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import tr.com.brataro.android.R;

import unnamed.CheckChangeListener;
import unnamed.ClickHandler2;
import unnamed.EdgeToEdgeActivity;
import unnamed.Prefs;
import unnamed.TeamClickListener;

public class RoutinTeamActivity extends EdgeToEdgeActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * When rounded is true the image is circle cropped; when false it is fit centred. Either way
     * RoundedCorners with a 12 pixel radius is applied after that, in this order. A failed load
     * shows the routin drawable. Glide.with(this) ties the request to this activity's lifecycle.
     */
    public final void loadPoster(int imageViewId, String imageUrl, boolean rounded) {
        ImageView imageView = findViewById(imageViewId);
        if (imageView == null) {
            return;
        }

        int roundedCornersRadius = 12;
        RequestOptions requestOptions = new RequestOptions();
        if (rounded) {
            requestOptions = requestOptions
                    .transform(new CircleCrop(), new RoundedCorners(roundedCornersRadius));
        } else {
            requestOptions = requestOptions
                    .transform(new FitCenter(), new RoundedCorners(roundedCornersRadius));
        }
        requestOptions = requestOptions
                .error(R.drawable.routin);

        Glide.with(this)
                .as(Drawable.class)
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * A plain ImageView is not clickable by default, so both flags are set before handler 28
     * receives the address.
     */
    public final void bindOpenLink(int imageViewId, String imageUrl) {
        ImageView imageView = findViewById(imageViewId);
        if (imageView == null) {
            return;
        }

        imageView.setClickable(true);
        imageView.setFocusable(true);
        imageView.setOnClickListener(new ClickHandler2(28, this, imageUrl));
    }

    /**
     * Wraps a plain-text send intent in a chooser so the user picks the target app each time; the
     * message and the chooser title come from string resources.
     */
    public final void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_chooser_title)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routin_team);
        setTitle("Fleet Team");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The main poster is only loaded, with no click handler. Items 1 to 5 are loaded and then
        // bound to the same addresses. Item 5 alone is fit centred rather than circle cropped.
        loadPoster(R.id.routin_team_poster,
                "https://media.example/assets/image/png/how_to_use_team_poster.png", true);
        loadPoster(R.id.routin_team_poster_item_1,
                "https://media.example/assets/image/webp/web-upload-excel-file.webp", true);
        loadPoster(R.id.routin_team_poster_item_2,
                "https://media.example/assets/image/png/optimize-plan-dialog-v2.png", true);
        loadPoster(R.id.routin_team_poster_item_3,
                "https://media.example/assets/image/webp/web-plan-form-2.webp", true);
        loadPoster(R.id.routin_team_poster_item_4,
                "https://media.example/assets/image/webp/web-address-book-list.webp", true);
        loadPoster(R.id.routin_team_poster_item_5,
                "https://media.example/assets/image/webp/team_mobile_ss_min.webp", false);

        bindOpenLink(R.id.routin_team_poster_item_1,
                "https://media.example/assets/image/webp/web-upload-excel-file.webp");
        bindOpenLink(R.id.routin_team_poster_item_2,
                "https://media.example/assets/image/png/optimize-plan-dialog-v2.png");
        bindOpenLink(R.id.routin_team_poster_item_3,
                "https://media.example/assets/image/webp/web-plan-form-2.webp");
        bindOpenLink(R.id.routin_team_poster_item_4,
                "https://media.example/assets/image/webp/web-address-book-list.webp");
        bindOpenLink(R.id.routin_team_poster_item_5,
                "https://media.example/assets/image/webp/team_mobile_ss_min.webp");

        FrameLayout routinTeamButton = findViewById(R.id.web_redirect_btn);
        routinTeamButton.setOnClickListener(
                new TeamClickListener(this, 0));
        Button refreshConfigButton = findViewById(R.id.refresh_config_button);
        refreshConfigButton
                .setOnClickListener(new TeamClickListener(this, 1));

        // The checked state is restored before the listener is attached, so restoring it does not
        // fire CheckChangeListener.
        CheckBox hideTeamCard = findViewById(R.id.hideTeamCard);
        hideTeamCard.setChecked(
                Prefs.getBoolean(this, "hide_team_card"));
        hideTeamCard.setOnCheckedChangeListener(
                new CheckChangeListener(6, this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // Hide the plan and route actions
        menu.findItem(R.id.addPlan).setVisible(false);
        // The shared main menu is reused, so plan and route actions that make no sense here are
        // hidden and sharePlan stays visible.
        menu.findItem(R.id.addRoute).setVisible(false);
        menu.findItem(R.id.closeRoute).setVisible(false);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Up simply finishes. sharePlan shares the app rather than a plan on this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }else if(item.getItemId() == R.id.sharePlan){
            shareApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
