/*
 * Presents the user's credit balance and subscription status, and serves interstitial ads.
 * onCreate reads the stored credit count, binds the views, switches to the subscribed layout when
 * AppUtils reports a subscription, and attaches listeners whose behaviour lives in ClickListener,
 * MailClickListener and a result launcher. It then builds an ad request keyed on the device id and
 * makes the MobileAds call. showInterstitialAd uses the interstitialAd field when it is set and
 * otherwise calls loadInterstitialAd, which hands an AdLoadCallback to fc.a. The view and ad
 * fields are public, and every helper listener is constructed with this activity.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.Sb;
import com.google.android.gms.internal.ads.fc;
import com.google.android.gms.internal.ads.zzbzo;

import adrequest.AdRequestWrapper;
import contract.IntentContract;
import identity.DeviceIdentity;
import params.QueryParams;
import text.StringFormatter;
import tr.com.evrilin.smartrouteplanner.R;
import utils.AppConfig;
import utils.AppUtils;
import utils.PreferenceStore;

public class SubAndCreditsActivity extends BaseActivity {
    public static final int initialFlag = 0;
    public TextView creditAmountView;
    public TextView messageView;
    public TextView subscriptionInfoView;
    public TextView animatedTextView;
    public ProgressBar progressBar;
    public Button buyButton;
    public Button backButton;
    public ImageButton subscribeButton;
    public ImageView statusIcon;
    public ImageView logoView;
    public LinearLayout subscribedLayout;
    public LinearLayout subscribeLayout;
    public ImageButton closeButton;
    /**
     * Null means no ad is ready; showInterstitialAd then starts a load instead of showing
     * anything.
     */
    public fc interstitialAd;
    /**
     * Carries the device-based user id built in onCreate; showInterstitialAd reads its w field, so
     * onCreate must run before any show.
     */
    public K2.C_2 adRequest;
    public boolean isLoading = false;
    /**
     * Reset to false each time an ad is about to be shown.
     */
    public boolean adDismissed = false;
    public boolean adLoadFailed = false;


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_and_credit);
        setTitle(R.string.menu_sub_title);

        creditAmountView = findViewById(R.id.txtCredit);
        subscriptionInfoView = findViewById(R.id.txtNotifi2);
        // The stored integer is shown as plain text, e.g. 12 becomes "12".
        creditAmountView.setText(String.valueOf(PreferenceStore.getInt(this, "credit_amount")));

        backButton = findViewById(R.id.btnCredit);
        closeButton = findViewById(R.id.btnClose);
        progressBar = findViewById(R.id.progressCredit);
        statusIcon = findViewById(R.id.imgSub);
        Button creditButton = findViewById(R.id.btnAddCredit);
        buyButton = findViewById(R.id.btnPurchase);
        Button debugButton = findViewById(R.id.btnDebug);
        logoView = findViewById(R.id.imgSubLogo);
        subscribeButton = findViewById(R.id.btnSubscribe);
        animatedTextView = findViewById(R.id.textWarning);
        LinearLayout premiumFeaturesLayout = findViewById(R.id.privilages);
        subscribeLayout = findViewById(R.id.layoutSubscribe);
        subscribedLayout = findViewById(R.id.layoutPurchased);

        // The debug button is visible only when AppConfig.debugMode is set, but it still gets a
        // listener below either way.
        if (AppConfig.debugMode) {
            debugButton.setVisibility(View.VISIBLE);
        } else {
            debugButton.setVisibility(View.GONE);
        }

        messageView = findViewById(R.id.txtNotifi);
        // Applied before the listeners are attached; when no subscription is stored it leaves the
        // layout as inflated.
        this.showSubscribedState();

        TextView premiumLabel = findViewById(R.id.txtPrice);
        // One ClickListener type serves several views, told apart only by the integer code given
        // to its constructor.
        premiumLabel.setOnClickListener(new ClickListener(this, 0));

        messageView.setOnClickListener(new ClickListener(this, 3));

        premiumFeaturesLayout.setOnClickListener(new ClickListener(this, 4));

        subscriptionInfoView.setOnClickListener(new ClickListener(this, 5));

        subscribeButton.setOnClickListener(new ClickListener(this, 6));




        // Obtains a launcher from u, pairing ResultCallback code 3 with IntentContract(2); it is
        // handed to the buy button's MailClickListener below.
        e.b_2 subscriptionLauncher = u(
                new ResultCallback(this, 3),
                new IntentContract(2)
        );

        // showSubscribedState checks AppUtils.isSubscribed itself, so this extra call changes
        // nothing unless that check passes.
        if (getIntent().getBooleanExtra("result", false)) {
            this.showSubscribedState();
        }

        closeButton.setOnClickListener(new ClickListener(this, 7));

        creditButton.setOnClickListener(new ClickListener(this, 8));

        debugButton.setOnClickListener(new ClickListener(this, 1));

        // The cast assumes the launcher returned by u is an e.d_2.
        MailClickListener subscribeClickListener = new MailClickListener(this, (e.d_2) subscriptionLauncher, 23);
        buyButton.setOnClickListener(subscribeClickListener);

        backButton.setOnClickListener(new ClickListener(this, 2));




         // The user id becomes "android#" followed by the Secure ANDROID_ID, e.g. android#abc123;
         // the empty assignment just before it is overwritten at once.
         DeviceIdentity deviceIdentity = new DeviceIdentity();
         deviceIdentity.userId = "";
         deviceIdentity.userId = "android#" + Settings.Secure.getString(this.getContentResolver(), "android_id");
         K2.C_2 adRequest = new K2.C_2();
         adRequest.w = deviceIdentity.userId;
         this.adRequest = adRequest;
         // Any exception from the MobileAds call is printed so onCreate still completes;
         // SdkInitCallback is given this activity.
         try {
             MobileAds.a(this, new SdkInitCallback(this));
         } catch (Exception e) {
             e.printStackTrace();
         }
    }
    /**
     * Does nothing when AppUtils.isSubscribed is false, so it never switches back to the
     * unsubscribed layout.
     */
    public final void showSubscribedState() {
        if (AppUtils.isSubscribed(this)) {
            String planTitle = getString(R.string.title_sub_holder);

            int drawableRes;

            drawableRes = R.drawable.premium;


            String subscriptionDetails = PreferenceStore.getString(this, "subscriptionTitle", "");

            if (!subscriptionDetails.isEmpty()) {
                // Example: title "Premium" and a stored subscriptionTitle "Monthly" give "Premium
                // (Monthly)"; an empty stored title leaves the plain title.
                planTitle = planTitle  + " (" + subscriptionDetails + ")";
            }
            // The plan title and the date placeholder string are joined on two lines.
            String remainingTime = StringFormatter.concat(planTitle , "\n").append(getString(R.string.sub_date_holder)).toString();
            subscriptionInfoView.setText(remainingTime);
            // The purchase button is hidden while the subscribe button is shown, and the
            // subscribed layout replaces the subscribe layout.
            buyButton.setVisibility(View.GONE);

            subscribeButton.setVisibility(View.VISIBLE);

            subscribedLayout.setVisibility(View.VISIBLE);
            subscribeLayout.setVisibility(View.GONE);

            statusIcon.setImageDrawable(A4.b_2.t(this, drawableRes));

            messageView.setText(R.string.subscribed);

        }
    }
    /**
     * Fades animatedTextView in over 750 ms and out over the next 750 ms, so the effect lasts 1500
     * ms. Two DelayedTask runnables (codes 1 and 2) are posted for the 1500 ms mark, and a
     * SetProgressTask carrying startPosition and endPosition for the 750 ms midpoint, when the
     * text is fully visible.
     */
    public final void fadeInOutMessage(final int startPosition, final int endPosition) {
        try {
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(750);

            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            // The start offset makes the fade-out begin only after the fade-in ends.
            fadeOut.setStartOffset(750);
            fadeOut.setDuration(750);

            // false lets each child keep its own interpolator instead of sharing one.
            AnimationSet animation = new AnimationSet(false);
            animation.addAnimation(fadeIn);
            animation.addAnimation(fadeOut);
            animation.setAnimationListener(new AnimationEndListener(this, 1));
            animatedTextView.setAnimation(animation);

            // new Handler() binds to the calling thread's looper, so this method must run on a
            // thread that has one, normally the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new DelayedTask(this, 1), 1500);




            try {
                Handler handlers = new Handler();
                handlers.postDelayed(new DelayedTask(this, 2), 1500);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Handler handlers = new Handler();
                handlers.postDelayed(new SetProgressTask(this, startPosition, endPosition, 0), 750);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads with a placement QueryParams(1) wrapped in AdRequestWrapper, passing AdLoadCallback
     * with this activity.
     */
    public final void loadInterstitialAd() {
        QueryParams placement = new QueryParams(1);
        AdRequestWrapper mediationContext = new AdRequestWrapper(placement);
        String zoneId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        fc.a(this, zoneId, mediationContext, new AdLoadCallback(this));
    }

    /**
     * If nothing is loaded this call only starts a load and shows nothing; a later call is needed
     * to show it.
     */
    public final void showInterstitialAd() {
        fc interstitialAd = this.interstitialAd;

        if (interstitialAd == null) {
            loadInterstitialAd();
        } else {
            // The content callback is attached and adDismissed cleared before the show call.
            com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this);
            interstitialAd.c.w = contentCallback;
            adDismissed = false;
            K2.C_2 adRequest = this.adRequest;
            // Passes the device-based user id to the loaded ad
            try {
                Sb adService = interstitialAd.a;
                if (adService != null) {
                    String userId = adRequest.w;
                    adService.U3(new zzbzo("", userId));
                }
            } catch (RemoteException e) {
                // A RemoteException is logged and the show still goes ahead without the user id.
                L2.g_2.k("#007 Could not call remote method.", e);
            }
            // ResultCallback code 1 is passed to b along with this activity.
            interstitialAd.b(this, new ResultCallback(this, 1));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home item closes the screen; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
