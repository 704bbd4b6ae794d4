/*
 * Handles clicks on the route share screen, with the action code set at construction choosing the
 * behaviour: copy the status text, share the link, request a credit calculation, open the payment
 * dialog, or toggle one of six checkboxes. All work reads or acts on the held activity, and the
 * credit request answers through RouteShareCallback.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.RouteShareCreateLinkActivity;
import tr.com.brataro.android.model.RouteShareCalculateCredits;

public final class RouteShareClickListener implements View.OnClickListener {
   public final int action;
   public final RouteShareCreateLinkActivity activity;

   public RouteShareClickListener(RouteShareCreateLinkActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      RouteShareCreateLinkActivity activity = this.activity;
      switch (this.action) {
         case 0: {
            int defaultFlag = RouteShareCreateLinkActivity.DEFAULT_FLAG;
            // Copies the status text as plain text to the clipboard, then confirms with a warning
            // message.
            ClipboardManager clipboard = (ClipboardManager)activity.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText("text", activity.statusText.getText());
            clipboard.setPrimaryClip(clip);
            AppUtils.showWarningFromRes(activity, R.string.shareLink_copyMessage);
            return;
         }
         case 1: {
            String link = activity.shareSlug;
            // Shares the slug as plain text with the app name as subject, through a chooser whose
            // title comes from resources.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", link);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.shareTitle)));
            return;
         }
         case 2: {
            int defaultFlag = RouteShareCreateLinkActivity.DEFAULT_FLAG;
            // With no stored credits, settings are reloaded and, outside debug builds, the
            // location prompt replaces the request; debug builds go on to the request.
            if (PrefsHelper.getInt(activity, "credit_amount") <= 0) {
               AppUtils.loadSettings(activity);
               if (!AppConstants.isDebugBuild) {
                  AppUtils.showLocationPrompt(activity);
                  return;
               }
            }

            ApiClient2 client = ApiClient2.getInstance();
            int stopCount = activity.stopCount;
            RouteShareCallback callback = new RouteShareCallback(activity, 0);
            // The progress indicator is shown before the request is built and queued.
            client.showProgress(activity);
            JSONObject body = new JSONObject();

            try {
               // The body sends only the activity's stop count, e.g. {"stop_count": 3}; the
               // response is parsed as RouteShareCalculateCredits and passed to
               // RouteShareCallback, and errors go to the client's error listener.
               body.put("stop_count", stopCount);
               client.enqueue(new JsonRequest(
                  1,
                  AppConstants.apiEndpoint + "route/share/calculate-credits/",
                  RouteShareCalculateCredits.class,
                  body,
                  ApiClient2.getAuthHeaders(activity),
                  new CallbackDispatcher(10, callback),
                  client.errorListener
               ));
            } catch (Exception exception) {

               // A JSON or queueing failure is only printed as a stack trace.
               try {
                  exception.printStackTrace();
               } catch (Exception ignored) {
               }
            }
            return;
         }
         case 3: {
            int defaultFlag = RouteShareCreateLinkActivity.DEFAULT_FLAG;
            AppUtils.showPaymentDialog(activity, null, null, true);
            return;
         }
         // Codes 4 to 8 click their checkboxes as if tapped, so the checkbox click listeners run;
         // any other code clicks the photo checkbox.
         case 4:
            activity.addressCheckBox.performClick();
            return;
         case 5:
            activity.emailCheckBox.performClick();
            return;
         case 6:
            activity.phoneCheckBox.performClick();
            return;
         case 7:
            activity.groupCheckBox.performClick();
            return;
         case 8:
            activity.noteCheckBox.performClick();
            return;
         default:
            activity.photoCheckBox.performClick();
            return;
      }
   }
}
