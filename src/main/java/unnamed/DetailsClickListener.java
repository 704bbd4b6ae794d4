/*
 * Handles clicks for the details screen, where the `action` code fixed at construction picks what
 * `onClick` does. Most branches read or write the `DetailsActivity` fields directly, such as the
 * note, balance and collected text fields, `routeStop`, `stop` and the photo lists. Action 4 is
 * the save path. It copies the screen state into `routeStop`, persists it through the DAO, deletes
 * cached photo files, posts an `EventBus` event and finishes the activity with a result.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.WebViewActivity;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.model.EventBundle;

public final class DetailsClickListener implements View.OnClickListener {

   /**
    * Codes 0 to 10 have their own branches, and any other value falls to the default branch, which
    * clears the collected field.
    */
   public final int action;
   public final DetailsActivity activity;


   public DetailsClickListener(DetailsActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      DetailsActivity activity = this.activity;
      switch(action) {
      case 0:
         action = DetailsActivity.DEFAULT_ZERO;
         // Action 0 opens the payment dialog, with no preset values.
         AppUtils.showPaymentDialog(activity, null, null, true);
         return;
      case 1:
         activity.noteText.setText("");
         return;
      case 2:
         action = DetailsActivity.DEFAULT_ZERO;
         AppUtils.hideKeyboard(activity);
         return;
      case 3:
         action = DetailsActivity.DEFAULT_ZERO;
         // The help page address ends with the configuration's language code, so the web view
         // opens the page for the current UI language.
         String url = "https://www.fieldapp.example/mobile/collection-tracking/" + activity.getResources().getConfiguration().locale.getLanguage() + "/";
         Intent webIntent = new Intent(activity, WebViewActivity.class);
         webIntent.putExtra("url", url);
         webIntent.putExtra("title", activity.getString(R.string.help));
         activity.startActivity(webIntent);
         return;
      case 4:
         action = DetailsActivity.DEFAULT_ZERO;
         Intent result = new Intent();

         try {
            // The image paths and note text are copied before the amounts, so they are set even if
            // parsing an amount fails.
            activity.routeStop.setImagePaths(activity.imagesPathArray);
            activity.routeStop.setNote(activity.noteText.getText().toString());

            try {
               // A blank field stores 0.0. Otherwise the default-locale `NumberFormat` parses the
               // leading number, so "12abc" stores 12, and in a comma-decimal locale "1.234,5"
               // stores 1234.5.
               String balance = activity.balance.getText().toString().trim();
               RouteStop stop = activity.routeStop;
               if(balance.isEmpty()) {
                  stop.setRemainingBalance(0.0);
               } else {
                  stop.setRemainingBalance(NumberFormat.getInstance().parse(balance).doubleValue());
               }
            } catch (NumberFormatException | ParseException e) {
               // an unparsable amount leaves the stored balance unchanged
            }

            try {
               // The collected amount follows the same rules as the balance: blank stores 0.0 and
               // the leading number is parsed in the default locale.
               String collected = activity.collected.getText().toString().trim();
               RouteStop stop = activity.routeStop;
               if(collected.isEmpty()) {
                  stop.setCollectedAmount(0.0);
               } else {
                  stop.setCollectedAmount(NumberFormat.getInstance().parse(collected).doubleValue());
               }
            } catch (NumberFormatException | ParseException e) {
               // an unparsable amount leaves the stored amount unchanged
            }

            // The stop is written only after all its fields are set. If this call throws, no
            // photos are deleted, no event is posted and the result carries no `rsid`.
            activity.db.getRouteStopsDao().updateRouteStop(activity.routeStop);
            // Cached photo files are removed only once the route stop has been saved.
            ArrayList photos = activity.cachedPhotos;
            int size = photos.size();
            for(int i = 0; i < size; i++) {
               AppUtils.deleteFile((String)photos.get(i));
            }

            Bundle bundle = new Bundle();
            // Subscribers receive the action string and the route stop id, so they can refresh
            // that stop.
            bundle.putString("action", "route-stop-note-changed");
            bundle.putLong("rsid", activity.routeStop.getRsid());
            EventBus.getDefault().post(new EventBundle(bundle));
            result.putExtra("rsid", activity.routeStop.getRsid());
         } catch (Exception e) {
            // the activity still closes with whatever result was collected
         }

         // -1 is `RESULT_OK`, which the activity returns even when saving threw, though the `rsid`
         // extra is then absent.
         activity.setResult(-1, result);
         activity.finish();
         return;
      case 5:
         action = DetailsActivity.DEFAULT_ZERO;

         try {
            Intent calendarIntent = (new Intent("android.intent.action.INSERT")).setData(CalendarContract.Events.CONTENT_URI).putExtra("title", activity.stop.getStopName()).putExtra("description", activity.noteText.getText().toString()).putExtra("eventLocation", activity.stop.getAddress());
            // Without an app that can handle the calendar insert, the click does nothing.
            if(calendarIntent.resolveActivity(activity.getPackageManager()) != null) {
               activity.startActivity(calendarIntent);
            }
         } catch (Exception e) {
            AppUtils.showErrorToast(activity, R.string.error_try_again);
            return;
         }

         return;
      case 6:
         // A template is applied only to an empty note, so a typed note is never overwritten.
         if(activity.noteText.getText().length() > 0) {
            AppUtils.showErrorToast(activity, R.string.error_open_details);
            return;
         }

         String template = Prefs.getString2(activity, "noteTemplate", "");
         if(!template.isEmpty()) {
            activity.noteText.setText(template);
            return;
         }

         // A missing or empty saved template shows an info toast instead.
         AppUtils.showToastInfo(activity, activity.getString(R.string.details_loading));
         return;
      case 7:
         action = DetailsActivity.DEFAULT_ZERO;

         try {
            // The voice-input intent goes through the activity's `primaryLauncher`, and a failure
            // to launch shows a retry toast.
            activity.primaryLauncher.launch(AppUtils.createVoiceIntent(activity, true));
            return;
         } catch (Exception e) {
            AppUtils.showErrorToast(activity, R.string.error_try_again);
            return;
         }
      case 8:
         action = DetailsActivity.DEFAULT_ZERO;
         activity.takePhoto();
         return;
      case 9:
         action = DetailsActivity.DEFAULT_ZERO;
         activity.pickImage();
         return;
      case 10:
         // Action 10 clears the balance field, while the default branch clears the collected
         // field.
         activity.balance.setText("");
         return;
      default:
         activity.collected.setText("");
      }
   }
}
