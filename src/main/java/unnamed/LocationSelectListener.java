package unnamed;

import tr.com.brataro.android.model.Autocomplete;

/**
 * Receives the autocomplete suggestion the user picked in a search results list.
 */
public interface LocationSelectListener {
    void onLocationSelected(Autocomplete.Location location);
}
