package unnamed;

import android.app.Dialog;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;

import tr.com.brataro.android.activity.SubscriptionActivity;
import tr.com.brataro.android.model.GeneralResponse;

/**
 * Serves two callbacks for one purchase: onSuccess handles server verification, onResult handles
 * the acknowledgement outcome.
 */
public final class PurchaseVerificationCallback implements ResultCallback, ActivityResultCallback {
   public final SubscriptionActivity activity;
   public final Purchase purchase;

   public PurchaseVerificationCallback(SubscriptionActivity activity, Purchase purchase) {
      this.activity = activity;
      this.purchase = purchase;
   }

   public void onResult(InputConfigData result) {
      // Only response code 0 records the subscription; any other code leaves AppConfig and prefs
      // untouched.
      if(result.responseCode == 0) {
         AppConfig.subscriptionType = (String)this.purchase.b().get(0);
         AppConfig.isSubscribed = true;
         SubscriptionActivity activity = this.activity;
         Prefs.putBoolean(activity, "hasSubscribe", true);
         Prefs.putString(activity, "subscriptionTitle", (String)activity.subscriptionTitles.get(AppConfig.subscriptionType));
         Prefs.putString(activity, "subscriptionType", AppConfig.subscriptionType);
      }
   }

   public void onSuccess(Object result) {
      Purchase purchase = this.purchase;
      SubscriptionActivity activity = this.activity;
      // Nothing runs once the activity is finishing, not even dismissing the progress dialog.
      if(!activity.isFinishing()) {
         GeneralResponse response = (GeneralResponse)result;
         response.isSuccess();

         try {
            Dialog progress = activity.progressDialog;
            if(progress != null && progress.isShowing()) {
               activity.progressDialog.dismiss();
            }
         } catch (Exception e) {
            // dismissing the progress dialog is best-effort
         }

         if(response.isSuccess()) {
            try {
               String token = purchase.d();
               // A null token is caught below and shown as the error toast, but the success dialog
               // still appears.
               if(token == null) {
                  throw new IllegalArgumentException("Purchase token must be set");
               }

               AcknowledgeParams params = new AcknowledgeParams();
               params.purchaseToken = token;
               // A fresh instance of this class is the acknowledgement listener.
               activity.billingService.acknowledgePurchase(params, new PurchaseVerificationCallback(activity, purchase));
            } catch (Exception e) {
               AppUtils.showErrorToast(activity, 2131952003);
            }

            AppDialog dialog = new AppDialog(activity);
            dialog.requestWindowFeature(1);
            dialog.setContentView(2131558546);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            DialogUtils.applyLayoutParams(dialog, params);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitting the content.
            params.width = -1;
            params.height = -2;
            DialogUtils.findView(dialog, params, 2131361977).setOnClickListener(new CheckBoxClickListener(7, activity, dialog));
            // Back press and outside taps do not close the dialog.
            dialog.setCancelable(false);
            // Checked again because the activity may have started finishing since the first check.
            if(!activity.isFinishing()) {
               dialog.show();
            }
         } else {
            AppUtils.showErrorToast(activity, 2131952003);
         }
      }
   }
}
