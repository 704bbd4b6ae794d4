/*
 * Kind 0 runs first: it clears searching, replaces pendingAddresses with the sorted places and the
 * special entries, then asks handler.locator to merge in saved stops and to run a new kind 1
 * callback when done. Kind 1 only posts handler.showResults to the UI thread. Both kinds share the
 * handler's activity and its pendingAddresses list, so the list shown is whatever kind 0 built
 * plus what the locator added.
 */
package unnamed;

import tr.com.brataro.android.R;
import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.model.Autocomplete;

/**
 * The route map's address search (AutocompleteSelection), by kind: 0 the server's autocomplete
 * answer (an ActivityResultCallback): the places go to pendingAddresses with a "correction" entry
 * (provider -1) and a "report missing place" entry (provider -2), then the saved stops that match
 * are added; 1 the saved stops were added (a Runnable): the list is shown.
 */
public final class SearchCallback implements ActivityResultCallback<Object>, Runnable {
    public final AutocompleteSelection handler;
    public final int kind;

    public SearchCallback(AutocompleteSelection handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        AutocompleteSelection handler = this.handler;
        RouteStopMapActivity activity = handler.activity;
        // Cleared before any other check, so that even an error answer lets the next search start.
        handler.searching = false;
        Autocomplete autocomplete = (Autocomplete) result;
        // An error code of 1010 goes to AppUtils.handleSessionError and leaves the shown list as
        // it was.
        if (autocomplete.getError_code() == 1010) {
            AppUtils.handleSessionError(activity);
            return;
        }
        // Emptied on each answer so that places from an earlier query never mix with the new ones.
        activity.pendingAddresses.clear();
        List locations = autocomplete.getLocations();
        if (locations != null) {
            activity.pendingAddresses.addAll(locations);
            AppUtils.sortResults(activity.pendingAddresses);
        }
        // The correction entry is added only when the server found no places at all.
        if (activity.pendingAddresses.isEmpty() && autocomplete.getCorrection() != null && !autocomplete.getCorrection().isEmpty()) {
            Autocomplete.Location correction = new Autocomplete.Location();
            correction.setProvider(-1);
            correction.setAddress(activity.getString(R.string.dropped_pin) + ": " + autocomplete.getCorrection());
            correction.setMessage(autocomplete.getCorrection());
            activity.pendingAddresses.add(correction);
        }
        // Always appended last before saved stops, carrying the text typed in the search box as
        // its message.
        Autocomplete.Location report = new Autocomplete.Location();
        report.setProvider(-2);
        report.setAddress(activity.getString(R.string.unknown_address));
        report.setMessage(activity.searchInput.getText().toString());
        activity.pendingAddresses.add(report);
        try {
            handler.locator.updateQuery(activity.database, activity.lastQuery, activity.autocompleteMinChars);
            handler.locator.addSuggestions(activity.database, activity, activity.pendingAddresses, new SearchCallback(handler, 1));
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
            handler.showResults();
        }
    }

    @Override
    public final void run() {
        AutocompleteSelection handler = this.handler;
        // Posted because the locator may call run() off the UI thread.
        handler.activity.runOnUiThread(handler::showResults);
    }
}
