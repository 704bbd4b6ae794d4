/*
 * Runs the subscription and credits screen. It shows the stored credit balance, can switch to a
 * subscribed layout, animates credit changes, and loads and shows a rewarded ad. onCreate binds
 * the views and wires click listeners whose integers select actions. It also registers a result
 * launcher for the purchase button, builds the server-side verification options used when an ad is
 * shown, and initializes Mobile Ads. The ad flow keeps its state in fields: interstitialAd holds
 * the loaded ad, and the constructor starts the adShown, rewardEarned and pendingResult flags at
 * false.
 */
package tr.com.brataro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;

import tr.com.brataro.android.R;

import unnamed.AdActionTask;
import unnamed.RewardedAdLoadListener;
import unnamed.CreditsFadeListener;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.CheckBoxClickListener;
import unnamed.CreditsCallback;
import unnamed.CreditsRunnable;
import unnamed.EdgeToEdgeActivity;
import unnamed.MathUtils;
import unnamed.PickerRequestContract;
import unnamed.PrefsHelper;
import unnamed.ResourceDrawables;
import unnamed.SubAndCreditsHolder;
import unnamed.SubscriptionClickListener;

public class SubAndCreditsActivity extends EdgeToEdgeActivity {

    /**
     * Holds the loaded rewarded ad; while it is null, showInterstitialAd starts a load instead of
     * showing anything.
     */
    public RewardedAd interstitialAd;
    public TextView              creditAmount;
    public TextView              subscriptionStatus;
    public TextView              subscriptionTitle;
    public TextView              fadingText;
    public LinearLayout          unsubscribedPanel;
    public LinearLayout          subscribedPanel;
    public ProgressBar           loadingBar;
    public ImageView             leftIcon;
    public ImageView             rightIcon;
    public ImageButton           backButton;
    public ImageButton           shareButton;
    public Button                purchaseButton;
    public Button                subscribeButton;
    /**
     * Built in onCreate from the device ANDROID_ID and attached to the ad just before each
     * showing.
     */
    public ServerSideVerificationOptions adRequest;
    public boolean               adsReady;
    public boolean               mobileDataWarning;
    public boolean               pendingResult;
    public boolean               adShown;
    public boolean               rewardEarned;
    public static final int initialMode = 0;

    public SubAndCreditsActivity() {
        this.pendingResult = false;
        this.adShown       = false;
        this.rewardEarned  = false;
    }

    /**
     * AppUtils.loadSettings runs before AppConstants.isDebugBuild is read. Only when that flag is
     * true does the screen switch to the subscribed layout. The status text gets the stored
     * subscription title in parentheses when one exists, for example "<active text> (Gold)", and
     * then an info hint on a new line. When the flag is false, nothing changes and the views keep
     * their layout defaults. Every view touched here must already be bound.
     */
    public final void updateSubscriptionUi() {
        AppUtils.loadSettings(this);

        if (AppConstants.isDebugBuild) {
            String statusText = getString(R.string.active_subscription);
            String title      = PrefsHelper.getString2(this, "subscriptionTitle", "");

            if (!title.isEmpty()) {
                statusText = statusText + " (" + title + ")";
            }

            statusText = MathUtils.withSeparator(statusText, "\n").append(getString(R.string.you_can_click_for_more_information)).toString();

            subscriptionStatus.setText(statusText);
            purchaseButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
            subscribedPanel.setVisibility(View.VISIBLE);
            unsubscribedPanel.setVisibility(View.GONE);
            rightIcon.setImageDrawable(ResourceDrawables.getDrawable2(this, R.drawable.ic_arrow_forward_accent_24px));
            subscriptionTitle.setText(R.string.my_subscription);
        }
    }

    /**
     * fadingText fades in over 750 ms, then, from a 750 ms offset, fades out over 750 ms, so the
     * whole effect ends at 1500 ms. AnimationSet(false) lets each child keep its own interpolator.
     * The runnable that receives oldVal and newVal fires at 750 ms, when the text is fully
     * visible. The two other runnables fire at 1500 ms, after the fade has finished.
     */
    public final void playCreditsAnimation(int oldVal, int newVal) {
        try {
            // Fade-in animation (phase 1)
            Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(750L);

            // Fade-out animation (phase 2)
            Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setStartOffset(750L);
            fadeOut.setDuration(750L);

            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(fadeIn);
            animSet.addAnimation(fadeOut);
            animSet.setAnimationListener(new CreditsFadeListener(this, 1));

            // setAnimation only attaches the set, which starts when the view is next drawn, so the
            // Handler delays are counted from this call rather than from the first frame.
            fadingText.setAnimation(animSet);

            // new Handler() binds to the calling thread's Looper, so this method has to be called
            // on a thread that has one, normally the main thread.
            Handler handler1 = new Handler();
            handler1.postDelayed(new CreditsRunnable(this, 0, 0, 1), 1500L);

            try {
                Handler handler2 = new Handler();
                handler2.postDelayed(new CreditsRunnable(this, 0, 0, 2), 1500L);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Handler handler3 = new Handler();
                handler3.postDelayed(new CreditsRunnable(this, oldVal, newVal, 4), 750L);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadInterstitialAd() {
        // The load is asynchronous; the result arrives at RewardedAdLoadListener.
        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new RewardedAdLoadListener(this));
    }

    /**
     * With no loaded ad, this only starts a load and shows nothing; a later call is needed to show
     * it. Before showing, it installs a fresh listener and resets adShown so the flag reflects
     * this showing only. adRequest comes from onCreate, so this must not run before onCreate
     * completes.
     */
    public final void showInterstitialAd() {
        RewardedAd ad = interstitialAd;
        if (ad != null) {
            AdActionTask listener = new AdActionTask(this);
            ad.setFullScreenContentCallback(listener);
            adShown       = false;
            ServerSideVerificationOptions request = adRequest;
            ad.setServerSideVerificationOptions(request);
            // CreditsCallback mode 1 is the reward listener for this showing and is called when
            // the user earns the reward.
            interstitialAd.show(this, new CreditsCallback(this, 1));
        } else {
            loadInterstitialAd();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_credits);
        setTitle(R.string.sub_and_credits);

        creditAmount       = findViewById(R.id.textView26);
        subscriptionStatus = findViewById(R.id.status);
        // credit_amount is read only once here; a later change to the balance needs an explicit
        // setText.
        creditAmount.setText(String.valueOf(PrefsHelper.getInt(this, "credit_amount")));
        subscribeButton = findViewById(R.id.subscriptionButton);
        backButton = findViewById(R.id.back);
        loadingBar = findViewById(R.id.loading);
                 rightIcon       = findViewById(R.id.payment_options);
        Button  shareEarnButton = findViewById(R.id.shareEarnButton);
        purchaseButton  = findViewById(R.id.purchaseButton);
        Button creditInfoButton = findViewById(R.id.creditInfoButton);
        leftIcon = findViewById(R.id.sub_info);
        shareButton     = findViewById(R.id.shareButton);
        fadingText         = findViewById(R.id.removeAdButton);
        LinearLayout creditsPanel = findViewById(R.id.units_available);
                         unsubscribedPanel = findViewById(R.id.unsubscribedPanel);
                     subscribedPanel  = findViewById(R.id.sub_qualifies);
        // Show or hide based on login state
        creditInfoButton.setVisibility(AppConstants.isLoggedIn ? View.VISIBLE : View.GONE);

        // Has to be bound before updateSubscriptionUi runs, because that method sets this view's
        // text, just as it uses the status, panel, icon and button views bound above.
        subscriptionTitle = findViewById(R.id.subscription_label);

        // Update subscription UI based on loaded settings
        updateSubscriptionUi();

        TextView infoLabel = findViewById(R.id.sub_label);
        infoLabel.setOnClickListener(new SubscriptionClickListener(this, 0));
        subscriptionTitle.setOnClickListener(new SubscriptionClickListener(this, 3));
        creditsPanel.setOnClickListener(new SubscriptionClickListener(this, 4));
        subscriptionStatus.setOnClickListener(new SubscriptionClickListener(this, 5));
        shareButton.setOnClickListener(new SubscriptionClickListener(this, 6));

        PickerRequestContract pickerContract = new PickerRequestContract(3);
        // registerForActivityResult has to be called before the activity is started, so it is done
        // here in onCreate; the launcher is handed to the purchase button's listener, and its
        // results go to CreditsCallback mode 3.
        ActivityResultLauncher loginLauncher = registerForActivityResult(pickerContract, new CreditsCallback(this, 3));

        Intent resultIntent = getIntent();
        if (resultIntent.getBooleanExtra("result", false)) {
            updateSubscriptionUi();
        }

        backButton.setOnClickListener(new SubscriptionClickListener(this, 7));
        shareEarnButton.setOnClickListener(new SubscriptionClickListener(this, 8));
        creditInfoButton.setOnClickListener(new SubscriptionClickListener(this, 1));
        purchaseButton.setOnClickListener(new CheckBoxClickListener(5, this, loginLauncher));
        subscribeButton.setOnClickListener(new SubscriptionClickListener(this, 2));

        ServerSideVerificationOptions.Builder requestBuilder = new ServerSideVerificationOptions.Builder();
        // The empty id is replaced by the next call, so the final user id is "android#" followed
        // by the device ANDROID_ID.
        requestBuilder.setUserId("");
        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        requestBuilder.setUserId("android#" + androidId);
        adRequest = requestBuilder.build();

        try {
            // A failure to initialize is only logged; SubAndCreditsHolder receives the
            // initialization-complete callback.
            MobileAds.initialize(this, new SubAndCreditsHolder(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
