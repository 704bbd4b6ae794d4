/*
 * One object serves the subscription screen as store purchase listener, owned-purchases listener,
 * product-details listener and backend result callback. The backend list arrives in
 * onActivityResult, which queries the store with this object as listener, so the store's answer
 * comes back to onProductDetailsResponse, which builds one purchase button per offered product on
 * the UI thread. The activity's isPurchasePending flag is set by a button click and cleared in
 * onPurchasesUpdated, and every answer uses the activity's billingClient.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.model.ProductList;

/**
 * The subscription screen's store and backend answers: purchases made now and the owned
 * subscriptions go to handlePurchases; the backend's subscription products (product-list/ type 2)
 * are looked up in the store, and each one the store knows gets a button that starts its
 * purchase. Its title is kept by product id for the stored subscription title.
 */
public final class PurchaseQueryListener implements PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener, ActivityResultCallback {
    public final SubscriptionActivity activity;

    public PurchaseQueryListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Every outcome of a launched purchase arrives here, whether bought, cancelled or failed,
        // so the flag set by a button click is cleared in each case.
        this.activity.isPurchasePending = false;
        this.activity.handlePurchases(billingResult, purchases);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        this.activity.handlePurchases(billingResult, purchases);
    }

    @Override
    public final void onActivityResult(Object result) {
        ProductList productList = (ProductList) result;
        // A failed or empty list returns before any store query, so the screen gets no buttons.
        if (productList == null || !productList.isSuccess() || productList.getData() == null || productList.getData().isEmpty()) {
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (ProductList.Data data : productList.getData()) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(data.getCode())
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        try {
            // Passing this as the listener sends the store's answer to onProductDetailsResponse
            // below; anything the call throws is only printed and no buttons appear.
            this.activity.billingClient.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> details) {
        // Code 0 is the billing library's OK; any other code, or a null list, adds nothing.
        if (billingResult.getResponseCode() != 0 || details == null) {
            return;
        }
        SubscriptionActivity activity = this.activity;
        for (ProductDetails product : details) {
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            // A product with no subscription offer gets neither a button nor a kept title.
            if (offers == null || offers.isEmpty()) {
                continue;
            }
            ProductDetails.SubscriptionOfferDetails offer = offers.get(0);
            List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
            // The last pricing phase is the one shown: a product with a free trial phase followed
            // by a monthly phase shows the monthly price; with no phases the label ends in two
            // spaces.
            String price = phases.isEmpty() ? "" : phases.get(phases.size() - 1).getFormattedPrice();
            activity.pendingPurchases.put(product.getProductId(), product.getName());
            // The lambda keeps this product and its first offer, so each button launches its own
            // product with that offer's token.
            activity.runOnUiThread(() -> {
                Button button = new Button(activity);
                button.setText(product.getName() + "  " + price);
                button.setOnClickListener(view -> {
                    // Set before the launch so that onPurchasesUpdated can clear it when the store
                    // answers.
                    activity.isPurchasePending = true;
                    BillingFlowParams params = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(product)
                                            .setOfferToken(offer.getOfferToken())
                                            .build()))
                            .build();
                    activity.billingClient.launchBillingFlow(activity, params);
                });
                // Run directly, not posted, because this code already runs on the UI thread.
                new TaskRunnable3(5, activity, button).run();
            });
        }
    }
}
