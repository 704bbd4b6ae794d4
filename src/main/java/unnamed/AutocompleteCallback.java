/*
 * Handles the result of resolving a picked autocomplete suggestion to coordinates. On success it
 * caches the latitude and longitude under the suggestion id and writes them as strings onto the
 * import stop. It refreshes the activity's location only if that stop is still the current one,
 * then updates the shown credit. On failure it shows the server's message, or a generic retry text
 * when there is none.
 */
package unnamed;

import tr.com.brataro.android.R;
import androidx.activity.result.ActivityResultCallback;

import java.util.Arrays;

import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.model.Autocomplete;
import tr.com.brataro.android.model.AutocompleteLocation;
import tr.com.brataro.android.model.ImportFile;

/**
 * The autocomplete details answer for ImportSearchActivity. Fields are untyped and cast on use.
 * (R8 had merged a credential-provider failure lambda in; the real library runs its own.)
 */
public final class AutocompleteCallback implements ActivityResultCallback<Object> {
   public final Object address;
   public final Object activity;
   public final Object model;
   public final Object location;

   public AutocompleteCallback(Object activity, Object model, Object location, Object address) {
      this.activity = activity;
      this.model = model;
      this.location = location;
      this.address = address;
   }

   @Override
   public void onActivityResult(Object result) {
      ImportSearchActivity searchActivity = (ImportSearchActivity)this.activity;
      Autocomplete.Location suggestion = (Autocomplete.Location)this.model;
      ImportFile.StopModel stop = (ImportFile.StopModel)this.location;
      String address = (String)this.address;
      AutocompleteLocation resolved = (AutocompleteLocation)result;
      if(resolved.isSuccess()) {
         // The cache value is a two-element list in lat, lon order; for example, 41.0 and 29.0 are
         // stored as [41.0, 29.0].
         searchActivity.cachedCoordinates.put(suggestion.getId(), Arrays.asList(new Double[]{resolved.getLat(), resolved.getLon()}));
         stop.setLat(String.valueOf(resolved.getLat()));
         stop.setLon(String.valueOf(resolved.getLon()));
         // This is an identity check: if currentStop now refers to another object, only the stored
         // stop is updated and the activity is not notified.
         if(stop == searchActivity.currentStop) {
            searchActivity.onLocationResolved(address, resolved.getLat(), resolved.getLon(), 0L);
         }

         AppUtils.setCreditAmount(searchActivity, resolved.getCredit());
      } else {
         String message;
         // A null message falls back to the error_try_again string resource.
         if(resolved.getMessage() != null) {
            message = resolved.getMessage();
         } else {
            message = searchActivity.getString(R.string.error_try_again);
         }

         AppUtils.showErrorMessage(searchActivity, message);
      }

   }
}
