package unnamed;

import android.content.Intent;
import android.view.View;

import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * The address search panel of the route map (RouteStopMapActivity.autocompleteHandler): the typed
 * address goes to the server's autocomplete (SearchCallback kind 0 fills pendingAddresses with the
 * answer and the saved stops that match, through locator); a chosen place opens the stop form
 * with its address and coordinates.
 */
public final class AutocompleteSelection {
    public final RouteStopMapActivity activity;
    public final StopSuggestionLoader locator = new StopSuggestionLoader();
    public boolean searching;
    public boolean active;

    public AutocompleteSelection(RouteStopMapActivity activity) {
        this.activity = activity;
    }

    /** Shows or hides the suggestion panel under the search field. */
    public final void showPanel(boolean show) {
        RouteStopMapActivity activity = this.activity;
        if (activity.searchPanel == null) {
            return;
        }
        activity.searchPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            this.active = false;
        }
    }

    /** The search field got the focus: earlier suggestions come back. */
    public final void setActive(boolean active) {
        this.active = active;
        if (active && !this.activity.pendingAddresses.isEmpty()) {
            showPanel(true);
        }
    }

    /** Text from the scanner or the voice input: it is put in the search field and searched at once. */
    public final void startSearch(String text, boolean fromVoice) {
        RouteStopMapActivity activity = this.activity;
        activity.searchInput.setText(text);
        activity.searchInput.setSelection(activity.searchInput.getText().length());
        activity.searchInput.requestFocus();
        search(text, true);
    }

    /** A suggested correction was picked: it becomes the search text and, when asked, is searched. */
    public final void showMessage(String text, boolean searchAgain) {
        RouteStopMapActivity activity = this.activity;
        activity.searchInput.setText(text);
        activity.searchInput.setSelection(activity.searchInput.getText().length());
        if (searchAgain) {
            search(text, true);
        }
    }

    /** Asks the server for places matching the text; force searches even an unchanged text. */
    public final void search(String text, boolean force) {
        RouteStopMapActivity activity = this.activity;
        String query = text == null ? "" : text.trim();
        int minChars = activity.autocompleteMinChars > 0 ? activity.autocompleteMinChars : 2;
        if (query.length() < minChars) {
            activity.pendingAddresses.clear();
            if (activity.suggestionRecycler.getAdapter() != null) {
                activity.suggestionRecycler.getAdapter().notifyDataSetChanged();
            }
            showPanel(false);
            return;
        }
        if (!force && query.equals(activity.lastQuery)) {
            return;
        }
        activity.lastQuery = query;
        activity.searchQuery = AppUtils.replaceTurkishChars(query);
        this.searching = true;
        ApiClient2.getInstance().autocompleteAddress(activity, activity.searchQuery, activity.countryCode,
                activity.sessionToken, activity.lastLatLng, new SearchCallback(this, 0));
    }

    /** Shows the current suggestions (pendingAddresses) in the panel's list. */
    public final void showResults() {
        RouteStopMapActivity activity = this.activity;
        this.searching = false;
        if (activity.suggestionRecycler.getAdapter() != null) {
            activity.suggestionRecycler.getAdapter().notifyDataSetChanged();
        } else {
            activity.suggestionRecycler.setAdapter(new SearchResultsAdapter(activity.pendingAddresses, activity, activity));
        }
        showPanel(!activity.pendingAddresses.isEmpty());
    }

    /** A place was chosen on the map (reverse geocoded): the same as choosing it in the list. */
    public final void setAddress(String address, double lat, double lon, long stopId) {
        selectLocation(address, lat, lon, stopId);
    }

    /** Opens the new-stop form of this route with the chosen place (stopId > 0: a saved stop). */
    public final void selectLocation(String address, Double lat, Double lon, long stopId) {
        RouteStopMapActivity activity = this.activity;
        activity.selectedLocation = new com.google.android.gms.maps.model.LatLng(lat, lon);
        Intent intent = new Intent(activity, StopFormActivity.class);
        intent.putExtra("from", 152);
        intent.putExtra("routeId", activity.routeId);
        intent.putExtra("address", address);
        intent.putExtra("lat", lat.doubleValue());
        intent.putExtra("lon", lon.doubleValue());
        if (stopId > 0) {
            intent.putExtra("stopID", stopId);
        }
        activity.launchers.launcher12.launch(intent);
    }
}
