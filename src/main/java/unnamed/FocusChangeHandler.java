/*
 * Reacts to a text field gaining or losing focus on three screens, picking the screen by kind and
 * casting target to match. Kind 1 hides the keyboard when focus leaves the details screen; kind 3
 * toggles search mode and the icon on import search; every other kind drives the route stop map's
 * search box through a MapHolder. A target of the wrong type makes the cast throw
 * ClassCastException.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.graphics.drawable.Drawable;
import android.view.View;

import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * Focus handler shared by several screens; {@code kind} selects which one it serves. Kind 2 was
 * Material's exposed-dropdown end icon (ExposedDropdownEndIconDelegate, a Material piece outside
 * the build) that R8 merged here; nothing in the build passes it.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        switch (this.kind) {
            case 1: {
                final DetailsActivity activity = (DetailsActivity)this.target;
                final int defaultZero = DetailsActivity.DEFAULT_ZERO;
                if (!hasFocus) {
                    AppUtils.hideKeyboard(activity);
                }
                return;
            }
            case 3: {
                final ImportSearchActivity searchActivity = (ImportSearchActivity)this.target;
                final int defaultValue = ImportSearchActivity.DEFAULT_VALUE;
                // Gaining focus enters search mode, shows the search icon and removes every
                // compound drawable from the input.
                if (hasFocus) {
                    searchActivity.setSearchMode(true);
                    searchActivity.searchIcon.setVisibility(View.VISIBLE);
                    searchActivity.searchInput.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                }
                else {
                    final Drawable searchDrawable = (Drawable)searchActivity.getDrawable(R.drawable.ic_search_field);
                    searchActivity.searchInput.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, (Drawable)null, (Drawable)null, (Drawable)null);
                    // On losing focus the icon hides only if no loading layout is visible and the
                    // trimmed input is empty; input of just spaces counts as empty.
                    if (searchActivity.loadingLayout.getVisibility() != View.VISIBLE && searchActivity.searchInput.getText().toString().trim().isEmpty()) {
                        searchActivity.searchIcon.setVisibility(View.GONE);
                    }
                }
                return;
            }
            // Kind 0 was Material's animated end icon (EndIconAnimatedDelegate, a library piece
            // that stays out of the build); nothing in the app builds it.
            default: {
                final RouteStopMapActivity mapActivity = ((MapHolder)this.target).activity;
                // Gaining focus turns autocomplete on, shows the clear button, hides the expand
                // and label buttons and removes the input's drawables.
                if (hasFocus) {
                    mapActivity.autocompleteHandler.setActive(true);
                    ((MapHolder) this.target).searchClearButton.setVisibility(View.VISIBLE);
                    mapActivity.expandButton.setVisibility(View.GONE);
                    mapActivity.labelButton.setVisibility(View.GONE);
                    mapActivity.searchInput.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
                    // With showCompletedStops set, the hint becomes the address string, a colon
                    // and addressLabel.
                    if (mapActivity.showCompletedStops) {
                        mapActivity.addressInputLayout.setHint((CharSequence)(mapActivity.getString(R.string.address) + ": " + mapActivity.addressLabel));
                    }
                    // The header shows only while the trimmed input is empty and no addresses are
                    // pending.
                    mapActivity.headerText.setVisibility(mapActivity.searchInput.getText().toString().trim().isEmpty() && mapActivity.pendingAddresses.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                // The search drawable returns before the early exit below, so it is restored even
                // when search stays open.
                final Drawable mapSearchDrawable = (Drawable)mapActivity.getDrawable(R.drawable.ic_search_field);
                mapActivity.searchInput.setCompoundDrawablesWithIntrinsicBounds(mapSearchDrawable, (Drawable)null, (Drawable)null, (Drawable)null);
                // The rest of the reset runs only when the search panel is gone and the trimmed
                // input is empty; otherwise the buttons keep their state.
                if (mapActivity.searchPanel.getVisibility() != View.GONE || !mapActivity.searchInput.getText().toString().trim().isEmpty()) {
                    return;
                }
                ((MapHolder) this.target).searchClearButton.setVisibility(View.GONE);
                mapActivity.expandButton.setVisibility(View.VISIBLE);
                mapActivity.showLabelButton(false);
                // The address hint is refreshed only under showCompletedStops, matching the hint
                // change made when focus arrived.
                if (mapActivity.showCompletedStops) {
                    mapActivity.updateAddressHint();
                    return;
                }
                return;
            }
        }
    }
}
