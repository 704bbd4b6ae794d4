package unnamed;

import tr.com.brataro.android.model.Autocomplete;

/**
 * Told when the user picks one of the address suggestions.
 */
public interface AutocompleteSelectionListener {
    void onAutocompleteSelected(Autocomplete.Location result);
}
