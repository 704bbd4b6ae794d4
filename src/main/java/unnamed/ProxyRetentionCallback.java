/*
 * Receives an activity result and, treating the context as a StopFormActivity and the result as a
 * Geocoding, either fills the stop's search text and empty name from the address and saves the
 * stop, or reports the failure and prompts for a name. The retainProxy flag is passed on to
 * saveStop, and saveProxyRetention writes it to the default shared preferences under
 * proxy_retention. onActivityResult only forwards to onGeocodeResult.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.model.Geocoding;

public final class ProxyRetentionCallback implements ActivityResultCallback
{
    public final Context context;
    public final boolean retainProxy;
    
    /**
     * The context must be a StopFormActivity for onGeocodeResult, or the cast throws
     * ClassCastException.
     */
    public ProxyRetentionCallback(final Context context, final boolean retainProxy) {
        this.context = context;
        this.retainProxy = retainProxy;
    }
    
    /**
     * The reverse geocode started by saveStop answers here.
     */
    @Override
    public void onActivityResult(final Object result) {
        onGeocodeResult(result);
    }

    /**
     * The result argument is not read; only retainProxy is stored, and apply writes it to disk
     * asynchronously.
     */
    public void saveProxyRetention(final Object result) {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        editor.putBoolean("proxy_retention", this.retainProxy);
        editor.apply();
    }
    
    public void onGeocodeResult(final Object result) {
        final StopFormActivity activity = (StopFormActivity) this.context;
        final Geocoding geocoding = (Geocoding) result;
        if (geocoding.isSuccess()) {
            final String address = AppUtils.formatAddress((String) geocoding.getData().get(0));
            activity.setSearchText(address);
            // Only a name that is empty after trimming is filled, so a name the user typed is
            // kept.
            if (activity.nameInput.getText().toString().trim().isEmpty()) {
                try {
                    // Fill the name field with the first three parts of the address
                    final String[] nameParts = new String[3];
                    final String[] parts = address.trim().split("");
                    final TextView nameView = activity.nameInput;
                    nameParts[0] = parts[0];
                    nameParts[1] = parts[1];
                    nameParts[2] = parts[2];
                    nameView.setText(TextUtils.join(", ", nameParts));
                } catch (Exception e) {
                    // If parts has fewer than three entries, the index throws and the whole
                    // address becomes the name.
                    activity.nameInput.setText(address);
                }
            }
            // Saving happens only after a successful geocode; the failure branch never saves.
            AppUtils.showCredit(activity, geocoding.getCredit());
            activity.saveStop(this.retainProxy);
        } else {
            // The server's message is preferred; a null or empty one falls back to the
            // address-not-found string.
            if (geocoding.getMessage() != null && !geocoding.getMessage().isEmpty()) {
                AppUtils.showMessage(activity, geocoding.getMessage());
            } else {
                AppUtils.showMessageResource(activity, R.string.address_not_found);
            }
            // With no name, focus moves to the name field, which shows a required error, and the
            // soft keyboard is requested so the user can type one.
            if (activity.nameInput.getText().toString().trim().isEmpty()) {
                activity.nameInput.requestFocus();
                activity.nameInput.setError(activity.getString(R.string.error_name_required));
                try {
                    ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(activity.nameInput, 1);
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception e1) {
                        return;
                    }
                }
            }
        }
    }
}
