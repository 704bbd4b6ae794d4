package unnamed;

import tr.com.brataro.android.R;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.model.Autocomplete;
import tr.com.brataro.android.model.AutocompleteLocation;

/**
 * Replies of the server to the address-search import screen; the kind picks the request: 2 the
 * suggestions for the search text, 17 the details of a suggestion that already had coordinates
 * (only the credit is taken from it).
 */
public final class ImportSearchCallback implements ActivityResultCallback<Object> {
    public final ImportSearchActivity activity;
    public final int kind;

    public ImportSearchCallback(ImportSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ImportSearchActivity activity = this.activity;
        if (this.kind == 17) {
            AutocompleteLocation location = (AutocompleteLocation) result;
            if (location != null && location.isSuccess()) {
                AppUtils.setCreditAmount(activity, location.getCredit());
            }
            return;
        }
        Autocomplete autocomplete = (Autocomplete) result;
        activity.loadingLayout.setVisibility(View.GONE);
        activity.searchIcon.setVisibility(View.VISIBLE);
        if (autocomplete == null) {
            return;
        }
        // Error 1010 is an expired session.
        if (autocomplete.getError_code() == 1010) {
            AppUtils.handleSessionError(activity);
            return;
        }
        // Saved stops found before the request stay at the top of the list.
        ArrayList suggestions = activity.suggestions;
        List<Autocomplete.Location> locations = autocomplete.getLocations();
        if (locations != null && !locations.isEmpty()) {
            AppUtils.sortResults(locations);
            suggestions.addAll(locations);
        } else if (autocomplete.getCorrection() != null && !autocomplete.getCorrection().isEmpty()) {
            // A suggested spelling is offered as a row that searches again (provider -1).
            Autocomplete.Location correction = new Autocomplete.Location();
            correction.setProvider(-1);
            correction.setAddress(activity.getString(R.string.dropped_pin) + ": " + autocomplete.getCorrection());
            correction.setMessage(autocomplete.getCorrection());
            suggestions.add(correction);
        }
        // The last row asks the user to edit the search text (provider -3).
        Autocomplete.Location edit = new Autocomplete.Location();
        edit.setProvider(-3);
        edit.setAddress(activity.getString(R.string.unknown_address));
        edit.setMessage(activity.searchInput.getText().toString());
        suggestions.add(edit);
        activity.suggestionAdapter = new SearchResultsAdapter(suggestions, activity, activity);
        activity.suggestionList.setAdapter(activity.suggestionAdapter);
        activity.addStopButton.setEnabled(true);
        activity.previousStopButton.setEnabled(true);
        activity.setSearchMode(true);
    }
}
