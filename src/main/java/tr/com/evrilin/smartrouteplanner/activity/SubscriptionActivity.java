/*
 * Runs the in-app subscription purchase screen. onCreate asks e3.d_2.d for a status and may show
 * its dialog, prepares a non-cancelable progress dialog, builds billingClient with a
 * PurchasesListener, calls billingClient.h with this activity as the D1.b_2 callback, then issues
 * a query with QueryParams for type 2. The callback g, after code 0, fetches products through
 * RequestManager and queries "subs" once, while l posts a ProgressTask after a doubling delay.
 * handlePurchases sends unacknowledged non-credit purchases to verifyPurchase, and
 * launchBillingFlow passes parameters for one SkuDetails or one product to billingClient.e. The
 * subsQueried flag is shared by g and onResume.
 */
package tr.com.evrilin.smartrouteplanner.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.ads.di;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import listeners.FeedbackClickListener;
import params.QueryParams;
import requests.RequestManager;
import tr.com.evrilin.smartrouteplanner.R;
import utils.AppUtils;

public class SubscriptionActivity extends BaseActivity implements D1.b_2 {

    public com.android.billingclient.api.a_2 billingClient;
    public TextView titleView, monthlyPriceView, yearlyPriceView;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public View purchaseView;
    public static final int initialFlag = 0;
    /**
     * Static, so the delay is shared by every instance and never reset by this class; l doubles it
     * after each scheduled retry.
     */
    public static long retryDelayMs = 2000;
    /**
     * Guards the "subs" query so g and onResume together issue it at most once per instance.
     */
    public boolean subsQueried = false;
    public String skuId = "";
    public LinearLayout contentLayout;
    public HashMap productMap;
    public String redirectTarget = "";



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        setTitle(R.string.upgrade_title);
        try {
            e3.d_2 googleApiAvailability = e3.d_2.d;
            int status = googleApiAvailability.c(this, e3.e_2.a);
            // A dialog is shown only for a nonzero status that e reports true for; request code
            // 2404 tags it.
            if (status != 0 && googleApiAvailability.e(status)) {
                Dialog dialog = googleApiAvailability.d(this, status, 2404, null);
                Objects.requireNonNull(dialog);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Either extra may be missing, in which case the field becomes null and replaces its
        // empty-string default.
        skuId = getIntent().getStringExtra("sku");
        redirectTarget = getIntent().getStringExtra("redirect");

        contentLayout = findViewById(R.id.content);
        progressBar = findViewById(R.id.progressBar);

        ProgressDialog dialog = new ProgressDialog(this);

        progressDialog = dialog;
        // Non-cancelable, so the user cannot dismiss it while a request is pending.
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.progress_dialog_title);
        progressDialog.setMessage(getString(R.string.buy_request_sent));
        TextView manageSubsButton = findViewById(R.id.txtManageSub);
        manageSubsButton.setOnClickListener(new FeedbackClickListener(this, 8));

        this.productMap = new HashMap<>();
        try {
            PurchasesListener purchasesListener = new PurchasesListener(this);
            this.billingClient = new com.android.billingclient.api.a_2(this, purchasesListener);
            try {
                // A failure here shows a general error; the outer catch only prints, covering
                // construction of the client.
                this.billingClient.h(this);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.showMessage(this, R.string.general_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if client creation failed; a null billingClient then throws inside this try
        // and is only printed.
        try {
            HashSet<Integer> supportedTypes = new HashSet<>();
            supportedTypes.add(2);
            QueryParams queryParams = new QueryParams(supportedTypes);
            billingClient.g(
                this,
                queryParams,
                new PurchasesListener(this)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openFeedback(View view) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public final void onDestroy() {
        this.billingClient.c();
        super.onDestroy();
    }






    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The query runs only when d() is true, the progress dialog is not showing, and no
            // "subs" query has run yet.
            if (this.billingClient.d() && !this.progressDialog.isShowing() && !subsQueried) {
                subsQueried = true;
                billingClient.m("subs", new PurchasesListener(this));
            }
        } catch (Exception e) {
            Log.e("exception", "onResume");
            AppUtils.showMessage(this, R.string.general_error);
        }
    }


    /**
     * Shows progress via ProgressTask code 0 on the UI thread and schedules ProgressTask code 1
     * five seconds later, regardless of when the server answers. The first entry of purchase.c()
     * is sent as the token, and PurchaseVerifyCallback receives the same purchase.
     */
    public final void verifyPurchase(Purchase purchase) {
        try {
            runOnUiThread(new ProgressTask(this, 0));

            try {
                new Handler().postDelayed(new ProgressTask(this, 1), 5000);
            } catch (Exception ignored) {
            }


            String purchaseToken = (String) purchase.c().get(0);


            RequestManager.getInstance().verifyPurchaseOnServer(this, purchase, purchaseToken, new PurchaseVerifyCallback(this, purchase));
        } catch (Exception e) {
            Log.e("exception", "serverSideVerification");
        }
    }


    /**
     * With skuDetails present the builder gets a one-item SkuDetails list; otherwise
     * productDetails must be non-null, and its first offer's a value becomes the offer token,
     * falling back to the literal "offerToken" when it has no offers. The product param goes into
     * a one-element list from y4.d_2.q. Any exception, including a null productDetails, shows a
     * general error.
     */
    public final void launchBillingFlow(SkuDetails skuDetails, D1.k_2 productDetails) {
        try {
            i1.g_2 builder = new i1.g_2(0);
            builder.z = new D1.u_2();
            builder.w = AppUtils.getUserId(this);

            if (skuDetails != null) {
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                builder.y = skuDetailsList;
            } else {
                String token = "offerToken";
                if (productDetails.i != null && !productDetails.i.isEmpty()) {
                    token = ((D1.j_2) productDetails.i.get(0)).a;
                }

                di productParamsBuilder = new di(7, false);
                productParamsBuilder.x = productDetails;

                if (productDetails.a() != null) {
                    productParamsBuilder.y = productDetails.a().a;
                }

                // The token assigned here replaces any value set from productDetails.a() just
                // above.
                productParamsBuilder.y = token;
                if (productParamsBuilder.x == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (token == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                }

                D1.c_2 productDetailsParam = new D1.c_2(productParamsBuilder);

                y4.b_2 productList = y4.d_2.x;
                Object[] productDetailsArray = {productDetailsParam};
                o3.a_2.g(1, productDetailsArray);
                y4.g_2 immutableList = y4.d_2.q(1, productDetailsArray);
                builder.x = new ArrayList<>(immutableList);
            }

            this.billingClient.e(this, builder.b());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showMessage(this, R.string.general_error);
        }
    }

    public final void handlePurchases(D1.e_2 billingResult, List<Purchase> purchases) {
        try {
            // Acts only on response code 0 with a non-null list.
            if (billingResult.b == 0 && purchases != null) {
                for (Purchase purchase : purchases) {
                    // Raw purchaseState 4 maps to 2 and is skipped; any other value, or a missing
                    // field through the default 1, maps to 1. A missing acknowledged field counts
                    // as true, so only explicitly unacknowledged purchases pass. Example: state 1,
                    // acknowledged false, first entry "premium_monthly" goes to verifyPurchase,
                    // while "credit_100" is skipped because it contains "credit".
                    int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                    if (purchaseState == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                        String sku = (String) purchase.c().get(0);
                        if (!sku.contains("credit")) {
                            verifyPurchase(purchase);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("exception", "onCreate");
            AppUtils.showMessage(this, R.string.general_error);
        }
    }

    @Override
    public final void l() {
        Log.e("ServiceDisconnected:", "true");
        if (retryDelayMs > 20000) {
            progressBar.setVisibility(View.GONE);
            AppUtils.showMessageText(this, getString(R.string.general_error));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new ProgressTask(this, 7), retryDelayMs);
            retryDelayMs *= 2;
        }
    }

    @Override
    public final void g(D1.e_2 billingResult) {
        if (billingResult.b == 0) {
            Log.e("onBillingSetupFinished", "true");

            try {
                runOnUiThread(new ProgressTask(this, 6));
                RequestManager.getInstance().fetchProducts(this, 2, new PurchasesListener(this));
            } catch (Exception e) {
                Log.e("exception", "showProducts");
                AppUtils.showMessage(this, R.string.general_error);
            }

            if (!subsQueried) {
                subsQueried = true;
                billingClient.m(
                        "subs", new PurchasesListener(this));

            }
        } else {
            // Any other code shows the connectivity message and fetches nothing.
            Log.e("exception", "onBillingSetupFinished");
            AppUtils.showMessage(this, R.string.pref_title_internet_connectivity);
        }
    }
}
