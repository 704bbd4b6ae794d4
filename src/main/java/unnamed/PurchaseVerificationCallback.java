/*
 * Handles two steps after a subscription purchase: the server's verification reply through
 * onActivityResult, and the Play Billing acknowledgement result. If the reply is a success and the
 * activity is still open, it closes the progress dialog and acknowledges the purchase by its
 * token, with a new instance as the listener. It then shows a confirmation dialog that cannot be
 * cancelled. A successful acknowledgement records the subscription in the static AppConstants
 * fields and in preferences, while a failed reply shows a purchase-failed toast.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import androidx.activity.result.ActivityResultCallback;
import android.app.Dialog;
import android.view.WindowManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.model.GeneralResponse;

public final class PurchaseVerificationCallback implements AcknowledgePurchaseResponseListener, ActivityResultCallback {
   public final SubscriptionActivity activity;
   public final Purchase purchase;

   public PurchaseVerificationCallback(SubscriptionActivity activity, Purchase purchase) {
      this.activity = activity;
      this.purchase = purchase;
   }

   @Override
   public void onAcknowledgePurchaseResponse(BillingResult result) {
      // Response code 0 is BillingResponseCode.OK; any other code leaves the stored subscription
      // state untouched.
      if(result.getResponseCode() == 0) {
         // The purchase's first product id becomes the subscription type and is also the key for
         // its title in the activity's pendingPurchases.
         AppConstants.subscriptionType = (String)this.purchase.getProducts().get(0);
         AppConstants.isSubscribed = true;
         SubscriptionActivity activity = this.activity;
         Prefs.putBoolean(activity, "hasSubscribe", true);
         Prefs.putString2(activity, "subscriptionTitle", (String)activity.pendingPurchases.get(AppConstants.subscriptionType));
         Prefs.putString2(activity, "subscriptionType", AppConstants.subscriptionType);
      }
   }

   public void onActivityResult(Object result) {
      Purchase purchase = this.purchase;
      SubscriptionActivity activity = this.activity;
      // Nothing is done once the activity is finishing, so no dialog is opened on a closing
      // window.
      if(!activity.isFinishing()) {
         GeneralResponse response = (GeneralResponse)result;
         response.isSuccess();

         try {
            Dialog progress = activity.progressDialog;
            // The dialog is dismissed only while it is showing, and any exception from dismiss is
            // swallowed so the reply is still handled.
            if(progress != null && progress.isShowing()) {
               activity.progressDialog.dismiss();
            }
         } catch (Exception e) {
            // dismissing the progress dialog is best-effort
         }

         if(response.isSuccess()) {
            try {
               String token = purchase.getPurchaseToken();
               // A missing token throws before the params are built and lands in the catch below,
               // which shows the failure toast.
               if(token == null) {
                  throw new IllegalArgumentException("Purchase token must be set");
               }

               AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
               // Each acknowledgement gets a fresh callback bound to the same activity and
               // purchase, and its onAcknowledgePurchaseResponse stores the subscription.
               activity.billingClient.acknowledgePurchase(params, new PurchaseVerificationCallback(activity, purchase));
            } catch (Exception e) {
               AppUtils.showErrorToast(activity, R.string.purchase_failed);
            }

            // This point is reached after the acknowledgement request whether or not that request
            // threw.
            AppCompatDialog dialog = new AppCompatDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_purchase_verification);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            DialogUtils.applyLayoutParams(dialog, params);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which makes the dialog full width and
            // as tall as its content.
            params.width = -1;
            params.height = -2;
            DialogUtils.findView(dialog, params, R.id.confirmButton).setOnClickListener(new CheckBoxClickListener(7, activity, dialog));
            // Back presses and outside touches do not close the dialog.
            dialog.setCancelable(false);
            // The finishing check is repeated just before show, because the activity may have
            // begun finishing while the dialog was being built.
            if(!activity.isFinishing()) {
               dialog.show();
            }
         } else {
            AppUtils.showErrorToast(activity, R.string.purchase_failed);
         }
      }
   }
}
