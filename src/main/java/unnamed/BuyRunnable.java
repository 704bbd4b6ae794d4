package unnamed;

import tr.com.brataro.android.R;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.Collections;

import tr.com.brataro.android.activity.BuyActivity;

/**
 * UI steps of the credit screen (BuyActivity), run on its thread; kind picks the step.
 * 1: the chosen credit pack (the store's ProductDetails from the product list) is bought through
 * the store's purchase flow. 2: the owned purchases could not be read. 3: the store connection is
 * tried again (after the backoff delay). 4: the store is connected.
 */
public final class BuyRunnable implements Runnable {
    public final BuyActivity activity;
    public final Object product;
    public final int kind;

    public BuyRunnable(BuyActivity activity, int kind) {
        this(activity, null, kind);
    }

    public BuyRunnable(BuyActivity activity, Object product, int kind) {
        this.activity = activity;
        this.product = product;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BuyActivity activity = this.activity;
        try {
            switch (this.kind) {
                case 1: {
                    ProductDetails details = (ProductDetails) this.product;
                    BillingFlowParams params = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(
                                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                            .build();
                    activity.lastProductId = details.getProductId();
                    activity.billingClient.launchBillingFlow(activity, params);
                    return;
                }
                case 2:
                    activity.queryInFlight = false;
                    activity.progressBar.setVisibility(View.GONE);
                    activity.retryButton.setVisibility(View.VISIBLE);
                    return;
                case 3:
                    activity.loadBillingState();
                    return;
                default:
                    BuyActivity.retryDelayMs = 2000L;
                    activity.retryButton.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.GONE);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showErrorToast(activity, R.string.purchase_failed);
        }
    }
}
