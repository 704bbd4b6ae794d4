/*
 * Handles activity results for the route stop map screen; the constructor used fixes which of two
 * paths runs. Kind 0 turns an Autocomplete response into suggestion entries, appends them to the
 * activity's pending address list and shows that list in the suggestion recycler. Any other kind
 * reads an AutocompleteLocation and, on success, passes its credit to AppUtils.setCreditAmount.
 * Both paths cast the owner's target to RouteStopMapActivity.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.model.Autocomplete;
import tr.com.brataro.android.model.AutocompleteLocation;

public final class AutocompleteResultHandler implements ActivityResultCallback<Object> {

    /**
     * Branch selector for onActivityResult: 0 runs the suggestion path, any other value the credit
     * path.
     */
    public final int kind;
    public final ActivityHolder owner;

    /**
     * Choosing this constructor is what yields kind 0; the long argument is not stored.
     */
    public AutocompleteResultHandler(ActivityHolder owner, long kind) {
        this.kind = 0;
        this.owner = owner;
    }

    /**
     * Yields kind 1, the credit path.
     */
    public AutocompleteResultHandler(ActivityHolder owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (kind) {
            case 0:
                System.currentTimeMillis();
                Autocomplete p = (Autocomplete) o;
                RouteStopMapActivity activity = (RouteStopMapActivity) owner.target;
                // The loading bar is hidden and the close button shown before the error check, so
                // the 1010 prompt path gets them too.
                activity.loadingBar.setVisibility(View.GONE);
                // This is the activity's own list and is not cleared here, so new entries are
                // appended after whatever it already holds.
                ArrayList<Autocomplete.Location> pendingAutocompleteList = activity.pendingAddresses;
                activity.searchCloseButton.setVisibility(View.VISIBLE);
                if (p.getError_code() == 1010) {
                    AppUtils.showLocationPrompt(activity);
                } else {
                    try {
                        List<Autocomplete.Location> items = p.getLocations();

                        // The fallback entry, carrying the typed search text, is built before the
                        // branch so both branches append it last.
                        Autocomplete.Location address = new Autocomplete.Location();
                        address.setProvider(-2);
                        address.setAddress(activity.getString(R.string.unknown_address));
                        address.setMessage(activity.searchInput.getText().toString());

                        // Example: no locations with correction "x" appends two entries, the
                        // dropped-pin entry for "x" and then the fallback; without a correction
                        // only the fallback is appended.
                        if (items == null || items.isEmpty()) {
                            // No results for the query

                            // Save auto-corrected text as first suggestion
                            if (p.getCorrection() != null && !p.getCorrection().isEmpty()) {
                                Autocomplete.Location correction = new Autocomplete.Location();

                                correction.setProvider(-1);
                                correction.setAddress(
                                        activity.getString(R.string.dropped_pin)
                                                + ": "
                                                + p.getCorrection());
                                correction.setMessage(p.getCorrection());

                                pendingAutocompleteList.add(correction);
                            }

                            pendingAutocompleteList.add(address);
                        } else {
                            // We have results, append the address entry
                            AppUtils.reverseAddressParts(items);

                            // Appending here changes the list returned by getLocations, so the
                            // fallback follows the returned locations.
                            items.add(address);

                            pendingAutocompleteList.addAll(items);
                        }
                    } catch (Exception ex) {
                        try {
                            ex.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }

                    try {
                        // The list can be empty only if nothing was appended and it was empty
                        // before, in which case a toast replaces the suggestion list.
                        if (pendingAutocompleteList.isEmpty()) {
                            AppUtils.showErrorToast(activity, R.string.no_address_found);
                        } else {
                            // A new adapter over the whole pending list replaces any previous one.
                            SearchResultsAdapter pca = new SearchResultsAdapter(pendingAutocompleteList, activity, activity);
                            activity.suggestionRecycler.setAdapter(pca);
                        }
                    } catch (Exception ex) {
                    }
                }

                break;
            default:
                AutocompleteLocation answer = (AutocompleteLocation) o;
                answer.getCredit();
                if (answer.isSuccess()) {
                    AppUtils.setCreditAmount((RouteStopMapActivity) owner.target, answer.getCredit());
                }
        }
    }

}
