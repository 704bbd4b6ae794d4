/*
 * Sells in-app products and credits through the Play billing client and shows the current credit.
 * onCreate checks Play services, creates the billing client, starts its connection and wires the
 * buttons. On a successful setup, onBillingSetupFinished loads two item lists through
 * PurchaseManager and queries "inapp" purchases once. A failed setup or a disconnect goes to
 * retryConnection, which retries with a doubling delay. checkPendingPurchase sends completed but
 * unacknowledged credit purchases to recordPurchase, which stores their ids and saves them through
 * PurchaseManager. acknowledgePurchase confirms a purchase to the billing client.
 * productsRequested keeps setup and onResume from querying purchases twice.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import billing.AcknowledgeParams;
import billing.BillingOutcome;
import billing.PurchasesListener;
import store.PurchaseManager;
import tr.com.evrilin.smartrouteplanner.R;
import utils.AppUtils;
import utils.PreferenceStore;

/**
 * A buy screen that shows cost information and the purchase button
 * Application purchases are made by this screen
 */
public class BuyActivity extends BaseActivity implements PurchasesListener {
    /**
     * Static, so the doubling carries over to later instances of this screen. Retries wait 2000,
     * 4000, 8000 and 16000 ms; the next value, 32000, exceeds 20000 and ends retrying.
     */
    public static long retryDelayMs = 2000;
    public TextView statusText,
            creditText,
            priceText,
            descriptionText,
            durationText,
            footerText;
    public ProgressDialog progressDialog;
    public ProgressBar loadingBar;
    public Button purchaseButton; // Buy button
    public com.android.billingclient.api.a_2 billingClient;

    /**
     * Cancelled and replaced on each recordPurchase, so one watcher runs at a time.
     */
    public PinWatcherThread countDownTimer;
    public RecyclerView productList;
    public int pendingCount;
    public CardView premiumCard;
    public boolean purchaseInProgress = false;
    public String pendingProductId = "";
    /**
     * Set by whichever of onBillingSetupFinished or onResume queries purchases first, so the query
     * is sent once per screen.
     */
    public boolean productsRequested = false;
    public final static int NO_BUY_RESULT_CODE = 0;

    public final void acknowledgePurchase(Purchase purchase) {
        // Check purchase state; a raw state of 4 means pending.
        JSONObject obj = purchase.c;
        try {
            // A missing "purchaseState" defaults to 1, so the purchase counts as not pending.
            int purchaseState = obj.optInt("purchaseState", 1) != 4 ? 1 : 2;
            boolean purchasePending = purchaseState != 1;
            if (!purchasePending) {
                // A missing "acknowledged" flag defaults to true, so nothing is sent.
                boolean purchaseAcknowledged = obj.optBoolean("acknowledged", true);
                if (!purchaseAcknowledged) {
                    String pToken = purchase.b();
                    // A null token throws here, and the catch shows the billing-failed message.
                    if (pToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
                    acknowledgePurchaseParams.purchaseToken = pToken;
                    billingClient.b(acknowledgePurchaseParams, new PurchaseCallback(this, purchase));
                }
            }
        } catch (Exception e) {
            // Any failure in reading the purchase or sending the request ends with the same
            // message.
            AppUtils.showMessage(this, R.string.bill_set_failed);
        }
    }

    /**
     * Records purchased but not yet acknowledged credit purchases
     */
    public final void checkPendingPurchase(BillingOutcome billingResult, List<Purchase> purchases) {
        try {
            // Only a result code of 0 with a non-null list is scanned.
            if (billingResult.code == 0 && purchases != null) {
                for (Purchase purchase : purchases) {
                    int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                    boolean purchasePending = purchaseState != 1;
                    if (!purchasePending) {
                        boolean purchaseAcknowledged = purchase.c.optBoolean("acknowledged", true);
                        if (!purchaseAcknowledged) {
                            // Only the first product id is checked, and only ids containing
                            // "credit" are recorded; other products are ignored here.
                            if (((String) purchase.c().get(0)).contains("credit")) {
                                Log.e("tag", "subcreate");
                                recordPurchase(purchase);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("exception", "onCreate");
            AppUtils.showMessage(this, R.string.bill_set_failed);
        }
    }

    /**
     * Retry connection to billing service
     */
    public final void retryConnection() {
        Log.e("retryBillingServ: ", String.valueOf(retryDelayMs));
        // The limit is checked before scheduling, so the last retry waits 16000 ms and then the
        // buy button comes back with an error.
        if (retryDelayMs > 20000) {
            purchaseButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            AppUtils.showMessageText(this, getString(R.string.bill_set_failed));
            return;
        }
        purchaseButton.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        // The retry is scheduled with the current delay and the delay is doubled afterwards.
        new Handler().postDelayed(new BuyRunnable(this, 0), retryDelayMs);
        retryDelayMs *= 2;
    }

    public final void recordPurchase(Purchase purchase) {
        try {
            // Product id, order id and token are stored under fixed preference keys before the
            // save request is sent.
            PreferenceStore.putString(this, "lastProductId", (String) purchase.c().get(0));
            PreferenceStore.putString(this, "lastOrderId", purchase.a());
            PreferenceStore.putString(this, "lastPurchaseToken", purchase.b());
            runOnUiThread(new DelayedRunnable(this, 2, purchase));
            purchaseInProgress = true;
            try {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Started after the previous watcher is cancelled; a failure here is ignored and
                // the save still proceeds.
                countDownTimer = new PinWatcherThread(this);
                countDownTimer.start();
            } catch (Exception ignored) {

            }
            PurchaseManager.getInstance().savePurchase(this, (String) purchase.c().get(0), purchase.a(), purchase.b(), new PurchaseCallback(this, purchase));
        } catch (Exception e) {
            // On failure any progress dialog is dismissed and the billing-failed message shown.
            e.printStackTrace();
            try {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            AppUtils.showMessage(BuyActivity.this, R.string.bill_set_failed);
        }
    }

    @Override
    public final void onBillingSetupFinished(BillingOutcome billingResult) {
        if (billingResult.code == 0) {
            // When the billing setup is complete, the products and purchases can be fetched.
            runOnUiThread(new BuyRunnable(this, 3));
            // Two item lists are loaded, with kinds 1 and 2 and separate callbacks; only the
            // second call has its own error handling.
            PurchaseManager.getInstance().loadItems(this, 1, new BillingCallback(this, 5));
            try {
                PurchaseManager.getInstance().loadItems( this, 2, new BillingCallback(this, 6));
            } catch (Exception e) {
                Log.e("exception", "showProducts");
                AppUtils.showMessage(this, R.string.bill_set_failed);
            }
            if (!productsRequested) {
                productsRequested = true;
                billingClient.m(
                        "inapp",
                        new BillingCallback(this, 0));
            }
        } else {
            // Any non-zero setup code goes into the same back-off as a disconnect.
            retryConnection();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Try to start a connection again.
        Log.e("billingDisconnected:", "true");
        retryConnection();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_buy);
            setTitle(getString(R.string.menu_buy));

            // Check for services (Play Services)
            try {
                int errorCode = playservices.ServicesAvailability.INSTANCE.checkAvailability(this, playservices.ServicesVersion.REQUIRED);
                Log.e("checkPlayServices: ", String.valueOf(errorCode));
                // A non-zero code means services are unavailable; only resolvable codes show a
                // dialog, with request code 2404.
                if (errorCode != 0) {
                    if (playservices.ServicesAvailability.INSTANCE.isResolvable(errorCode)) {
                        // Show a dialog that lets the user resolve the problem.
                        Dialog errorDialog = playservices.ServicesAvailability.INSTANCE.createErrorDialog(this, errorCode, 2404, null);
                        Objects.requireNonNull(errorDialog).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            BillingCallback listener = new BillingCallback(this, 3);
            // The client is built with its listener before the connection is started further down.
            billingClient = new com.android.billingclient.api.a_2(this, listener);
            TextView iconTip = findViewById(R.id.tips_text_message);
            loadingBar = findViewById(R.id.bar_MainProgressBar);
            creditText = findViewById(R.id.currentCreditText);
            // The current credit is read and shown once, when the screen is created.
            String currentCredit = (String.valueOf(AppUtils.readCredit(this, 0, Boolean.FALSE)));
            creditText.setText(currentCredit);
            statusText = findViewById(R.id.paymentStatus);
            priceText = findViewById(R.id.titleText);
            descriptionText = findViewById(R.id.adFreeDesc);
            durationText = findViewById(R.id.textView9);
            footerText = findViewById(R.id.footerNote);
            purchaseButton = findViewById(R.id.button_buy);
            // Establish a connection to the billing service
            try {
                billingClient.h(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            productList = findViewById(R.id.productList);
            // Handle purchase button click event
            purchaseButton.setOnClickListener(new ButtonClickListener(this, 0));

            premiumCard = findViewById(R.id.premiumCard);
            premiumCard.setOnClickListener(new ButtonClickListener(this, 1));
            iconTip.setOnClickListener(new ButtonClickListener(this, 2));

        } catch (Exception e) {
            // Any exception is rethrown, so the screen does not open in a half-built state.
            throw e;
        }
    }

    @Override
    public final void onDestroy() {
        // Close the billing client when you are finished with it.
        billingClient.c();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Is ready to use
            if (billingClient.d()) {
                // Only proceed if no dialog is showing and the purchases were not requested yet
                if (!progressDialog.isShowing() && !productsRequested) {
                    productsRequested = true;
                    billingClient.m(
                            "inapp",
                            new BillingCallback(this, 0));
                }
            }
        } catch (Exception e) {
            // Any failure here is only logged, so resuming continues.
            Log.e("exception", "onResume");
        }
    }

    public void openFeedback(View view) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }
}
