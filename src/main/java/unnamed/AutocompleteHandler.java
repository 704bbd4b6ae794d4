package unnamed;

import androidx.activity.result.ActivityResultCallback;

import tr.com.brataro.android.model.AutocompleteLocation;

/**
 * The details answer for a place of the route map's search that already had coordinates: only the
 * credit balance is taken from it.
 */
public final class AutocompleteHandler implements ActivityResultCallback<Object> {
    public final AutocompleteSelection handler;

    public AutocompleteHandler(AutocompleteSelection handler) {
        this.handler = handler;
    }

    @Override
    public final void onActivityResult(Object result) {
        AutocompleteLocation location = (AutocompleteLocation) result;
        if (location.isSuccess()) {
            AppUtils.updateCredit(this.handler.activity, location.getCredit());
        }
    }
}
