/*
 * Drives subscription purchases through Play Billing. onCreate checks Play services, reloads data,
 * reads the sku and redirect extras, and sets up views and a non-cancelable progress dialog. It
 * then builds a BillingClient and starts connecting, with this activity as the state listener.
 * When setup succeeds, the activity fetches the product list through ApiClient2 and queries active
 * subscriptions; on a disconnect it retries with a doubling delay. Purchases found by the query
 * are acknowledged at once while the activity is resumed, or parked in pendingPurchase until
 * onResume.
 */
package tr.com.brataro.android.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.common.GoogleApiAvailability;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.support.SupportRequestActivity;

import unnamed.ActivityClickListener;
import unnamed.ActivityRunnable;
import unnamed.ApiClient2;
import unnamed.AppUtils;
import unnamed.DataReloader;
import unnamed.EdgeToEdgeActivity;
import unnamed.PurchaseQueryListener;
import unnamed.PurchaseVerificationCallback;
import unnamed.UiTask;

public class SubscriptionActivity extends EdgeToEdgeActivity
        implements BillingClientStateListener {

    public BillingClient billingClient;
    public Purchase     pendingPurchase;
    public HashMap      pendingPurchases;
    public ProgressDialog progressDialog;
    public View          headerView;
    public Button        retryButton;
    public ProgressBar   connectionProgress;
    public LinearLayout  emptyPanel;
    public LinearLayout  contentContainer;
    public LinearLayout  loadingPanel;
    public TextView      priceText;
    public TextView      periodText;
    public TextView      benefitsText;
    public TextView      statusText;
    public TextView      helpLabel;
    public String        sku;
    public String        redirectTarget;
    public boolean       isRestoring;
    /**
     * Set while a subscription query is outstanding, which makes queryActiveSubscriptions skip;
     * onResume clears it before querying again.
     */
    public boolean       isConnecting;
    public boolean       isPurchasePending;
    public boolean       isResumed;
    public static final int initialMode = 0;
    /**
     * The reconnect delay in ms, doubled after each retry. Because it is static, it is shared
     * across instances, and nothing in this class resets it when a new activity is created.
     */
    public static long retryDelay = 2000L;

    public SubscriptionActivity() {
        this.isConnecting = false;
        this.sku          = "";
        this.redirectTarget = "";
    }

    /**
     * Hides the loading panel and the help label, shows the content, and wires the retry button.
     * Any exception, such as an unbound view, is logged and skips the remaining steps.
     */
    public static void showFallbackState(SubscriptionActivity activity) {
        try {
            activity.loadingPanel.setVisibility(View.GONE);
            activity.contentContainer.setVisibility(View.VISIBLE);
            activity.helpLabel.setVisibility(View.GONE);
            activity.retryButton.setOnClickListener(new ActivityClickListener(activity, 0));
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }

    /**
     * Lets only one query run at a time; PurchaseQueryListener receives the result, and this
     * method never clears the flag itself.
     */
    public final void queryActiveSubscriptions() {
        if (!this.isConnecting) {
            this.isConnecting = true;
            BillingClient client = this.billingClient;
            PurchaseQueryListener callback = new PurchaseQueryListener(this);
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), callback);
        }
    }

    /**
     * A response code other than 0 (BillingResponseCode.OK), or a null list, posts
     * ActivityRunnable mode 7 to the UI thread. Otherwise only each purchase's first product id is
     * checked. Ids containing "credit" are skipped. State 2 (PENDING) marks restorable, and other
     * states apart from 1 (PURCHASED) are skipped. A purchased item is acknowledged now if the
     * activity is resumed, or else parked. When several are parked while paused, only the last one
     * is kept.
     */
    public final void handlePurchases(BillingResult billingResult, List purchases) {
        try {
            boolean restorable = false;
            int responseCode = billingResult.getResponseCode();
            if (responseCode != 0 || purchases == null) {
                this.runOnUiThread(new ActivityRunnable(this, 7));
            } else {
                Iterator<Purchase> iter = purchases.iterator();
                while (iter.hasNext()) {
                    Purchase p = iter.next();
                    String acknowledgedText = String.valueOf(p.isAcknowledged());
                    String stateText = String.valueOf(p.getPurchaseState());
                    String productId = (String) p.getProducts().get(0);
                    String firstId = (String) p.getProducts().get(0);
                    if (firstId.contains("credit")) continue;

                    int state = p.getPurchaseState();
                    if (state != 1) {
                        state = p.getPurchaseState();
                        if (state == 2) {
                            restorable = true;
                            continue;
                        } else {
                            String otherStateText = String.valueOf(p.getPurchaseState());
                            continue;
                        }
                    }

                    if (this.isResumed) {
                        this.acknowledgePurchase(p);
                    } else {
                        this.pendingPurchase = p;
                    }
                }
                // restorable is true when at least one pending purchase was seen, even if nothing
                // was acknowledged.
                this.runOnUiThread(new UiTask(this, restorable, 1));
            }
        } catch (Exception e) {
            // Any exception in the loop, for example from a purchase whose product list is empty,
            // ends in this toast.
            AppUtils.showErrorToast(this, R.string.cannot_connect_to_service);
        }
    }

    /**
     * Posts ActivityRunnable mode 4 to the UI thread and schedules mode 5 after 5000 ms, whether
     * or not verification has finished by then. It then sends the purchase and its first product
     * id through ApiClient2.subscribe, and PurchaseVerificationCallback receives the answer. Any
     * exception is swallowed, so a failure here shows nothing by itself.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        try {
            // Already acknowledged purchases are skipped unless a restore or purchase is in progress
            if (!this.isRestoring && !this.isPurchasePending) {
                if (purchase.isAcknowledged()) {
                    return;
                }
            }
        } catch (Exception ignored) {}
        try {
            this.runOnUiThread(new ActivityRunnable(this, 4));
            try {
                Handler handler = new Handler();
                handler.postDelayed(new ActivityRunnable(this, 5), 5000L);
            } catch (Exception ignored) {}

            ApiClient2 apiClient = ApiClient2.getInstance();
            String productId = (String) purchase.getProducts().get(0);
            PurchaseVerificationCallback callback = new PurchaseVerificationCallback(this, purchase);
            apiClient.subscribe(this, purchase, productId, callback);
        } catch (Exception ignored) {}
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // 0 is BillingResponseCode.OK. The subscription query below sits outside the try, so it
        // still runs if the product fetch throws.
        if (responseCode == 0) {
            try {
                this.runOnUiThread(new ActivityRunnable(this, 0));
                ApiClient2.getInstance().fetchProductList(this, 2, new PurchaseQueryListener(this));
            } catch (Exception e) {
                AppUtils.showErrorToast(this, R.string.cannot_connect_to_service);
            }
            this.queryActiveSubscriptions();
        } else {
            AppUtils.showErrorToast(this, R.string.cannot_access_play_store);
            this.runOnUiThread(new ActivityRunnable(this, 8));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Starting from 2000 ms, retries are scheduled after 2000, 4000, 8000 and 16000 ms. After
        // the fourth retry the delay is 32000, which is above 20000, so the next disconnect shows
        // an error instead of retrying.
        long delay = retryDelay;
        View progress = this.connectionProgress;
        if (delay > 20000L) {
            progress.setVisibility(View.GONE);
            AppUtils.showErrorMessage(this, this.getString(R.string.cannot_connect_to_service));
        } else {
            progress.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new ActivityRunnable(this, 6), retryDelay);
            retryDelay *= 2L;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_subscription);
        this.setTitle(R.string.subscriptions);

        try {
            GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
            int availability = checker.isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // The error dialog appears only for errors the user can resolve, and only while the
            // activity is not finishing.
            if (availability != 0 && checker.isUserResolvableError(availability) && !this.isFinishing()) {
                Dialog dialog = checker.getErrorDialog(this, availability, 2404, null);
                if (dialog != null) dialog.show();
            }
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }

        try {
            DataReloader.reload(this);
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }

        Intent intent = this.getIntent();
        // getStringExtra returns null for a missing extra, which overwrites the empty-string
        // defaults set in the constructor.
        this.sku = intent.getStringExtra("sku");
        intent = this.getIntent();
        this.redirectTarget = intent.getStringExtra("redirect");

        this.loadingPanel = this.findViewById(R.id.subscription_progress_layout);
        this.contentContainer = this.findViewById(R.id.subscription_content);
        this.retryButton = this.findViewById(R.id.repeatButton);
        this.connectionProgress = this.findViewById(R.id.loading);

        this.progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = this.progressDialog;
        // It cannot be dismissed with Back; onResume skips the re-query while this dialog is
        // showing.
        dialog.setCancelable(false);
        progressDialog.setTitle(R.string.start_subscription);
        ProgressDialog dialog2 = this.progressDialog;
        dialog2.setMessage(this.getString(R.string.loading_msg));

        this.helpLabel = this.findViewById(R.id.how_the_ads_help_us);
        helpLabel.setOnClickListener(new ActivityClickListener(this, 1));

        this.emptyPanel = this.findViewById(R.id.success_page);
        this.statusText = this.findViewById(R.id.status_text);

        this.pendingPurchases = new HashMap();

        try {
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
            // PurchaseQueryListener also serves as the purchases-updated listener for new
            // purchases made through this client.
            builder.setListener(new PurchaseQueryListener(this));
            this.billingClient = builder.build();
            try {
                // The outcome arrives at onBillingSetupFinished or at onBillingServiceDisconnected
                // on this activity.
                this.billingClient.startConnection(this);
            } catch (Exception e) {
                try { e.printStackTrace(); } catch (Exception ignored) {}
                AppUtils.showErrorToast(this, R.string.cannot_connect_to_service);
            }
        } catch (Exception e) {
            try { e.printStackTrace(); }
            catch (Exception ignored) {}
        }
    }

    @Override
    public final void onDestroy() {
        this.billingClient.endConnection();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared on pause, so purchases reported while the activity is in the background are
        // parked in pendingPurchase instead of being acknowledged.
        this.isResumed = false;
    }

    public void openFeedback(View view) {
        startActivity(new Intent(this, SupportRequestActivity.class));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
        try {
            // Queries again only when billing is ready, no purchase is parked and the dialog is
            // not showing; isConnecting is cleared first so that a flag left over from an earlier
            // query does not block this one.
            if (this.billingClient.isReady() && this.pendingPurchase == null) {
                ProgressDialog pd = this.progressDialog;
                if (pd == null || !pd.isShowing()) {
                    this.isConnecting = false;
                    this.queryActiveSubscriptions();
                }
            }
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }

        try {
            // A purchase parked while paused is acknowledged now and then cleared, so it is
            // handled only once.
            Purchase pending = this.pendingPurchase;
            if (pending != null) {
                this.acknowledgePurchase(pending);
                this.pendingPurchase = null;
            }
        } catch (Exception e) {
            try { e.printStackTrace(); } catch (Exception ignored) {}
        }
    }
}
