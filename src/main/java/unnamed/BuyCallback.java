/*
 * Feeds billing-library and backend callbacks into BuyActivity. Live purchase updates and
 * owned-purchase queries both go to handlePurchases. A backend product list becomes a store
 * product-details query. The answer to that query is handed to the UI thread for display.
 * onActivityResult starts the details step with a new instance of kind 7 as the listener, so one
 * class serves every stage of the chain.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.model.ProductList;

/**
 * The credit screen's store and backend answers: kind 0 purchases made now, kind 5 the owned
 * purchases, kinds 6 (one-time credit packs) and 1 (the second product list) the products the
 * backend offers, whose store details are then asked for; kind 7 those details, which the product
 * list shows.
 */
public final class BuyCallback implements PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener, ActivityResultCallback {
    public final BuyActivity activity;
    public final int kind;

    public BuyCallback(BuyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        this.activity.handlePurchases(billingResult, purchases);
    }

    /**
     * Owned purchases go through the same handler as new ones, so a purchase made earlier is
     * processed the same way as one made now.
     */
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        this.activity.handlePurchases(billingResult, purchases);
    }

    @Override
    public final void onActivityResult(Object result) {
        ProductList productList = (ProductList) result;
        // A missing, unsuccessful or empty backend answer starts no details query, so the list
        // gets no update from this path.
        if (productList == null || !productList.isSuccess() || productList.getData() == null || productList.getData().isEmpty()) {
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Each backend code becomes one INAPP product id, so three codes ask the store for three
        // one-time products.
        for (ProductList.Data data : productList.getData()) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(data.getCode())
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        // A thrown exception from the billing client is only logged, and no details arrive.
        try {
            this.activity.billingClient.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                    new BuyCallback(this.activity, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> details) {
        // Response code 0 is BillingResponseCode.OK. Any other code, or a null list, posts an
        // empty list, so the UI is still updated.
        List items = billingResult.getResponseCode() == 0 && details != null ? details : new ArrayList();
        // The items are handed to SwitchRunnable kind 10 on the UI thread, because views must not
        // be touched from the billing callback's thread.
        this.activity.runOnUiThread(new SwitchRunnable(10, this.activity, items));
    }
}
