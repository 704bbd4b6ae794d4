/*
 * Shows a static guide screen about the team feature. onCreate inflates the layout and loads six
 * remote images through loadImage. It then gives three click targets their own TeamClickListener,
 * each built with a different index (0, 1 or 2). The action bar's Up arrow closes the screen
 * through onOptionsItemSelected.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import tr.com.evrilin.smartrouteplanner.R;

import unnamed.BaseActivity;
import unnamed.CornerTransform;
import unnamed.CropTransform;
import unnamed.FitTransform;
import unnamed.ImageOptions;
import unnamed.ImageRequest;
import unnamed.ImageRequestManager;
import unnamed.TeamClickListener;

public class RoutinTeamActivity extends BaseActivity {

    /**
     * Index passed to the call-to-action button's listener; the step card and the second button
     * use 1 and 2, so one listener class can tell the three targets apart.
     */
    public static final int INITIAL_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routin_team);
        setTitle("Routin Team");
        // Screens without an action bar skip this; when present, the Up arrow it enables is
        // handled in onOptionsItemSelected.
        if (getActionBarCompat() != null) {
            getActionBarCompat().setHomeAsUpEnabled(true);
        }

        loadImage(R.id.iv_hero, "https://app.example/assets/image/png/how_to_use_team_poster.png", true);
        loadImage(R.id.iv_step_1, "https://app.example/assets/image/webp/web-upload-excel-file.webp", true);
        loadImage(R.id.iv_step_2, "https://app.example/assets/image/png/optimize-plan-dialog-v2.png", true);
        loadImage(R.id.iv_step_3, "https://app.example/assets/image/webp/web-plan-form-2.webp", true);
        loadImage(R.id.iv_step_4, "https://app.example/assets/image/webp/web-address-book-list.webp", true);
        // Only this last screenshot passes rounded as false, so it is scaled with the fit
        // transform instead of being cropped.
        loadImage(R.id.iv_step_5, "https://app.example/assets/image/webp/team_mobile_ss_min.webp", false);

        Button ctaButton = (Button) findViewById(R.id.btn_team_cta);
        ctaButton.setOnClickListener(new TeamClickListener(this, INITIAL_INDEX));

        FrameLayout stepCard = (FrameLayout) findViewById(R.id.fl_step_card);
        stepCard.setOnClickListener(new TeamClickListener(this, 1));

        Button excelToWebButton = (Button) findViewById(R.id.btn_excel_to_web);
        excelToWebButton.setOnClickListener(new TeamClickListener(this, 2));
    }

    /**
     * Does nothing if the id is not found in the current layout. Both branches apply a 12-pixel
     * corner radius and the same fallback image, so the rounded flag only picks crop versus fit
     * scaling.
     */
    public final void loadImage(int imageViewId, String url, boolean rounded) {
        ImageView imageView = (ImageView) findViewById(imageViewId);
        if (imageView == null) return;
        ImageOptions requestOptions;
        if (rounded) {
            requestOptions = (ImageOptions) new ImageOptions()
                    .transform(new CropTransform(), new CornerTransform(12))
                    .fallbackImage(2131231120);
        } else {
            requestOptions = (ImageOptions) new ImageOptions()
                    .transform(new FitTransform(), new CornerTransform(12))
                    .fallbackImage(2131231120);
        }
        // The request manager is obtained for this activity and the request is typed to Drawable
        // before the URL, options and target view are applied.
        ImageRequestManager requestManager = com.bumptech.glide.a.b(this).b(this);
        new ImageRequest(requestManager.loader, requestManager, Drawable.class, requestManager.context)
                .load(url).apply(requestOptions).into(imageView);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the action bar Up arrow; returning true marks the event consumed, and
        // other items fall through to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
