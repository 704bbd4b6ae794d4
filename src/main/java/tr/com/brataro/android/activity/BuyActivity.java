/*
 * Runs the screen for buying credits with the Play Billing client. onCreate checks Play services,
 * builds the client and starts its connection with this activity as listener. A successful setup
 * fetches two product lists and queries owned in-app purchases; a failed setup or a disconnect
 * goes to retryWithBackoff. Results from the purchase query reach handlePurchases, which sends
 * unacknowledged credit purchases to savePurchaseAndVerify, where the details are stored and sent
 * through ApiClient2.buyCredit. The flags queryInFlight and purchaseInFlight and the static retry
 * delay are shared between these steps.
 */
package tr.com.brataro.android.activity;

import tr.com.brataro.android.R;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import tr.com.brataro.android.activity.support.SupportRequestActivity;

import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.ButtonClickListener;
import unnamed.BuyCallback;
import unnamed.BuyRunnable;
import unnamed.EdgeToEdgeActivity;
import unnamed.PrefsHelper;
import unnamed.PurchaseResultCallback;
import unnamed.RetryCountdownTimer;
import unnamed.SwitchRunnable;
import unnamed.UiTask;

public class BuyActivity extends EdgeToEdgeActivity implements BillingClientStateListener {
    public RecyclerView productList;
    public TextView titleText;
    public TextView balanceText;
    public TextView coinsText;
    public ProgressBar progressBar;
    public TextView priceText;
    public TextView oldPriceText;
    public TextView discountText;
    public TextView footerText;
    public BillingClient billingClient;
    public Button retryButton;
    public LinearLayout contentLayout;
    public CardView supportCard;
    /**
     * Set to true once a purchase has been sent to the server in savePurchaseAndVerify.
     */
    public boolean purchaseInFlight = false;
    public ProgressDialog progressDialog;
    public String lastProductId = "";
    /**
     * Blocks a second queryPurchasesAsync while one is running; onResume clears it before querying
     * again.
     */
    public boolean queryInFlight = false;
    /**
     * Static, so the doubled delay carries over to later instances of this activity in the same
     * process.
     */
    public static long retryDelayMs = 2000L;
    public int retryCount;
    public RetryCountdownTimer countdownTimer;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Acknowledges only a purchase in state 1 that is not yet acknowledged. A null token throws
     * inside the try, so it ends in the same failure toast as any other exception.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        try {
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                String token = purchase.getPurchaseToken();
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                this.billingClient.acknowledgePurchase(params, new PurchaseResultCallback(this, purchase));
            }
        } catch (Exception e) {
            AppUtils.showErrorToast(this, R.string.purchase_failed);
        }

    }

    public final void queryPurchases() {
        if (!this.queryInFlight) {
            this.queryInFlight = true;
            BillingClient billingClient = this.billingClient;
            BuyCallback buyCallback = new BuyCallback(this, 5);
            // When the query cannot be made the callback gets an error result and an empty
            // purchase list.
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), buyCallback);
        }

    }

    /**
     * Exceptions from startConnection are only printed; the activity then waits for no callback.
     */
    public final void loadBillingState() {
        try {
            this.billingClient.startConnection(this);
        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * A non-zero response code or a null list hands off to BuyRunnable mode 2 and stops there.
     * Only the first product id of each purchase is checked for "credit". A missing acknowledged
     * key counts as acknowledged, so such purchases are skipped. Purchases in state 2 mark
     * hasPending, and purchases in state 1 are saved and verified. Any exception, including JSON
     * parsing, ends in a failure toast.
     */
    public final void handlePurchases(BillingResult result, List purchases) {
        try {
            String.valueOf(result.getResponseCode());
            if (result.getResponseCode() != 0 || purchases == null) {
                this.runOnUiThread(new BuyRunnable(this, 2));
                return;
            }

            Iterator iterator = purchases.iterator();
            boolean hasPending = false;

            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                int state = purchase.getPurchaseState();
                JSONObject json = new JSONObject(purchase.getOriginalJson());
                String.valueOf(state);
                if (purchase.getPurchaseState() == 2 && !json.optBoolean("acknowledged", true) && ((String) purchase.getProducts().get(0)).contains("credit")) {
                    hasPending = true;
                }

                if (purchase.getPurchaseState() == 1 && !json.optBoolean("acknowledged", true) && ((String) purchase.getProducts().get(0)).contains("credit")) {
                    this.savePurchaseAndVerify(purchase);
                }
            }

            this.runOnUiThread(new UiTask(this, hasPending, 0));
        } catch (Exception e) {
            AppUtils.showErrorToast(this, R.string.purchase_failed);
        }

    }

    /**
     * Starting at 2000 ms, the delay doubles after each scheduled retry: 2000, 4000, 8000, then
     * 16000. The next call sees 32000 > 20000 and gives up, showing the retry button and an error
     * message instead.
     */
    public final void retryWithBackoff() {
        String.valueOf(retryDelayMs);
        if (retryDelayMs > 20000L) {
            this.retryButton.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
            AppUtils.showErrorMessage(this, this.getString(R.string.purchase_failed));
        } else {
            this.retryButton.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
            (new Handler()).postDelayed(new BuyRunnable(this, 3), retryDelayMs);
            retryDelayMs *= 2L;
        }
    }

    /**
     * Stores the product id, order id and token in preferences, then restarts the countdown timer,
     * cancelling any earlier one. It then sends the purchase to buyCredit with a
     * PurchaseResultCallback. On failure it dismisses any progress dialog and shows a toast.
     */
    public final void savePurchaseAndVerify(Purchase purchase) {
        try {
            PrefsHelper.putString2(this, "lastProductId", (String) purchase.getProducts().get(0));
            PrefsHelper.putString2(this, "lastOrderId", purchase.getOrderId());
            PrefsHelper.putString2(this, "lastPurchaseToken", purchase.getPurchaseToken());
            this.runOnUiThread(new SwitchRunnable(9, this, purchase));
            this.purchaseInFlight = true;

            try {
                CountDownTimer timer = this.countdownTimer;
                if (timer != null) {
                    timer.cancel();
                }

                // Timer errors are swallowed so the server call below still runs.
                countdownTimer = new RetryCountdownTimer(this);
                countdownTimer.start();
            } catch (Exception ignored) {
            }

            ApiClient2.getInstance().buyCredit(this, (String) purchase.getProducts().get(0), purchase.getOrderId(), purchase.getPurchaseToken(), new PurchaseResultCallback(this, purchase));
        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }

            try {
                Dialog dialog = this.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }

            AppUtils.showErrorToast(this, R.string.purchase_failed);
        }

    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // Response code 0 fetches both product lists and queries purchases; only the second fetch
        // has its own try, so a failure there does not skip queryPurchases.
        if (result.getResponseCode() == 0) {
            this.runOnUiThread(new BuyRunnable(this, 4));
            ApiClient2.getInstance().fetchProductList(this, 1, new BuyCallback(this, 6));

            try {
                ApiClient2.getInstance().fetchProductList(this, 2, new BuyCallback(this, 1));
            } catch (Exception e) {
                AppUtils.showErrorToast(this, R.string.purchase_failed);
            }

            this.queryPurchases();
        } else {
            this.retryWithBackoff();
        }

    }

    @Override
    public final void onBillingServiceDisconnected() {
        this.retryWithBackoff();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_buy);
        this.setTitle(this.getString(R.string.buy_credits_title));

        try {
            GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
            int status = checker.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            String.valueOf(status);
            if (status != 0 && checker.isUserResolvableError(status)) {
                Dialog errorDialog = checker.getErrorDialog(this, status, 2404, null);
                Objects.requireNonNull(errorDialog);
                errorDialog.show();
            }
        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        BillingClient.Builder builder = BillingClient.newBuilder(this);
        // Pending purchases must be enabled for one-time products before build(), or the builder
        // rejects the client.
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
        builder.setListener(new BuyCallback(this, 0));
        this.billingClient = builder.build();
        View feedbackView = this.findViewById(R.id.feedbackView);
        this.progressBar = this.findViewById(R.id.progressBar);
        this.coinsText = this.findViewById(R.id.coinsText);
        this.coinsText.setText(String.valueOf(AppUtils.useCredits(this, 0, Boolean.FALSE)));
        this.titleText = this.findViewById(R.id.titleText2);
        this.balanceText = this.findViewById(R.id.titleView);
        this.priceText = this.findViewById(R.id.priceText);
        this.oldPriceText = this.findViewById(R.id.oldPriceText);
        this.discountText = this.findViewById(R.id.discountText);
        this.retryButton = this.findViewById(R.id.retryButton);
        this.contentLayout = this.findViewById(R.id.contentLayout);
        this.footerText = this.findViewById(R.id.footerText);
        // The connection is started before productList and the click listeners are set, so setup
        // callbacks run on other threads may arrive before those views are ready.
        this.loadBillingState();
        this.productList = this.findViewById(R.id.productList);
        this.retryButton.setOnClickListener(new ButtonClickListener(this, 0));
        CardView supportCard = this.findViewById(R.id.supportCard);
        this.supportCard = supportCard;
        supportCard.setOnClickListener(new ButtonClickListener(this, 1));
        feedbackView.setOnClickListener(new ButtonClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        this.billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-queries purchases on return only when the client is ready and no progress dialog is
        // showing; queryInFlight is cleared first so queryPurchases does not skip.
        try {
            BillingClient client = this.billingClient;
            if (client.isReady()) {
                Dialog dialog = this.progressDialog;
                if (dialog == null || !dialog.isShowing()) {
                    this.queryInFlight = false;
                    this.queryPurchases();
                }
            }
        } catch (Exception ignored) {
        }

    }

    public void openFeedback(View view) {
        this.startActivity(new Intent(this, SupportRequestActivity.class));
    }
}
