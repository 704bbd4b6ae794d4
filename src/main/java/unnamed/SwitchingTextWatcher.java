/*
 * One TextWatcher serves many screens, and the int mode fixed at construction picks the branch in
 * each callback. The target is cast to the type that mode expects, so a mismatched pair fails with
 * ClassCastException on the first edit. Most search modes cancel the target's previous Timer and
 * schedule a fresh task, so only the last keystroke within the delay starts a search. Whenever a
 * branch rewrites the field itself, it detaches the listener first so its own change does not
 * re-enter these callbacks. beforeTextChanged has no effect in any mode.
 */
package unnamed;

import android.view.View;
import tr.com.brataro.android.R;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Timer;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.ScanDeliveryListActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.control.EmailAutoCompleteTextView;
import tr.com.brataro.android.fragment.RouteFragment;
import tr.com.brataro.android.fragment.StopFragment;

public final class SwitchingTextWatcher implements TextWatcher {
    /**
     * Depending on mode, this is an activity, a fragment, an email view or a MapHolder; it is cast
     * on every callback.
     */
    public final Object target;
    public final int mode;

    public SwitchingTextWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final void clearEditableBuffer(Editable editable) {
    }

    private final void resetEditableHistory(Editable editable) {
    }

    private final void flushEditable(Editable editable) {
    }

    private final void syncEditable(Editable editable) {
    }

    private final void refreshEditable(Editable editable) {
    }

    private final void commitEditable(Editable editable) {
    }

    private final void onTextInsertedAt(int start, int before, int count, CharSequence sequence) {
    }

    private final void onTextReplacedAt(int start, int before, int count, CharSequence sequence) {
    }

    private final void onTextDeletedAt(int start, int before, int count, CharSequence sequence) {
    }

    private final void onCompositionStarted(int start, int before, int count, CharSequence sequence) {
    }

    private final void onCompositionUpdated(int start, int before, int count, CharSequence sequence) {
    }

    private final void onCompositionEnded(int start, int before, int count, CharSequence sequence) {
    }

    private final void onSpanAdded(int start, int before, int count, CharSequence sequence) {
    }

    private final void onSpanRemoved(int start, int before, int count, CharSequence sequence) {
    }

    private final void onSelectionMoved(int start, int before, int count, CharSequence sequence) {
    }

    private final void onTextCommitted(int start, int before, int count, CharSequence sequence) {
    }

    private final void onTextFinalized(int start, int before, int count, CharSequence sequence) {
    }

    private final void onTextRevised(int start, int before, int count, CharSequence sequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // After a change, only modes 2, 4, 7 and the default branch act; the listed modes do
        // nothing here.
        switch (this.mode) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 6:
            case 8:
                break;
            case 2:
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                // Any edit marks the details as changed, even one that restores the earlier text.
                detailsActivity.hasChanges = true;
                boolean hasText;
                if (detailsActivity.noteText.length() > 0) {
                    hasText = true;
                } else {
                    hasText = false;
                }

                // 0 and 8 are View.VISIBLE and View.GONE. noteHint is shown only while noteText is
                // non-empty: a length of 3 gives 0, and a length of 0 gives 8.
                int visibility;
                if (hasText) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                detailsActivity.noteHint.setVisibility(visibility);
                break;
            case 4:
                ImportSearchActivity importActivity = (ImportSearchActivity) this.target;
                int defaultValue = ImportSearchActivity.DEFAULT_VALUE;
                // Mode 4 only refreshes the empty state here; its search is scheduled in
                // onTextChanged.
                importActivity.updateEmptyState();
                break;
            case 7:
                ScanDeliveryListActivity scanActivity = (ScanDeliveryListActivity) this.target;
                // Clearing the field hides both the address input and its layout, and nothing in
                // this branch shows them again when text returns.
                if (editable.length() == 0) {
                    scanActivity.addressInput.setVisibility(View.GONE);
                    scanActivity.addressInputLayout.setVisibility(View.GONE);
                }

                int defaultMode = ScanDeliveryListActivity.DEFAULT_MODE;
                // Runs after every edit, whether or not the field is empty.
                scanActivity.updateSubmitVisibility();
                break;
            default:
                // In the default branch the target is a MapHolder carrying the activity and the
                // watcher that is registered on its search field.
                MapHolder holder = (MapHolder) this.target;
                SwitchingTextWatcher watcher = holder.watcher;
                RouteStopMapActivity routeActivity = holder.activity;

                try {
                    // This acts only on input longer than 200 characters while the search field
                    // has focus, so edits made elsewhere are left alone.
                    if (editable.length() > 200 && routeActivity.getCurrentFocus() == routeActivity.searchInput) {
                        String text = editable.toString();
                        // Splits on newlines and on br tags such as <br>, <br/> and <br />; for
                        // example, "a\n\nb" gives "a", "" and "b", which counts as 2 non-empty
                        // lines.
                        String[] lines = text.split("\\n|<br\\s*/?>", -1);
                        int nonEmptyLines = 0;
                        for (int i = 0; i < lines.length; i++) {
                            if (!lines[i].trim().isEmpty()) {
                                nonEmptyLines++;
                            }
                        }

                        // Long single-line text is cut to 200 characters; multi-line text is confirmed in a dialog.
                        if (nonEmptyLines < 2) {
                            if (text.length() > 200) {
                                text = text.substring(0, 200);
                            }

                            // The watcher is detached around setText, so the 200-character rewrite
                            // does not run afterTextChanged again; for example, 250 characters
                            // become 200, with the cursor at position 200.
                            routeActivity.searchInput.removeTextChangedListener(watcher);
                            routeActivity.searchInput.setText(text);
                            routeActivity.searchInput.setSelection(text.length());
                            routeActivity.searchInput.addTextChangedListener(watcher);
                            break;
                        }

                        // Multi-line input clears the field, again with the watcher detached. The
                        // full text goes to the dialog's yes listener, while no leaves the field
                        // empty.
                        routeActivity.searchInput.removeTextChangedListener(watcher);
                        routeActivity.searchInput.setText("");
                        routeActivity.searchInput.addTextChangedListener(watcher);
                        (new AlertDialog.Builder(routeActivity)).setTitle(R.string.error).setMessage(routeActivity.getString(R.string.route_has_changes)).setPositiveButton(R.string.yes, new SwitchingDialogListener(9, this, text)).setNegativeButton(R.string.no, null).show();
                    }
                    break;
                } catch (Exception e) {
                    String[] keys = AppUtils.KEYS;
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                break;
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        // Every mode, listed or not, reaches the same break.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                break;
        }

    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                String query = sequence.toString();
                AddStopFromMapActivity addStopActivity = (AddStopFromMapActivity) this.target;
                // Cancelling the old Timer drops its pending task, and a cancelled Timer cannot
                // schedule again, so a new one is made. Typing "abc" within 1200 ms therefore
                // gives one search for the String "abc".
                if (addStopActivity.refreshTimer != null) {
                    addStopActivity.refreshTimer.cancel();
                }

                addStopActivity.refreshTimer = new Timer();
                addStopActivity.refreshTimer.schedule(new DebouncedSearchTask(this, query, 0), 1200L);
                // Even an empty query still schedules its search; the three views only swap their
                // visibility between the empty and non-empty states.
                if (query.isEmpty()) {
                    addStopActivity.menuButton.setVisibility(View.GONE);
                    addStopActivity.progressBar.setVisibility(View.INVISIBLE);
                    addStopActivity.placeholderImage.setVisibility(View.VISIBLE);
                } else {
                    addStopActivity.menuButton.setVisibility(View.VISIBLE);
                    addStopActivity.progressBar.setVisibility(View.VISIBLE);
                    addStopActivity.placeholderImage.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                // Mode 1 uses a 100 ms debounce, and its task receives only this watcher, not the
                // text.
                ChooserActivity chooserActivity = (ChooserActivity) this.target;
                if (chooserActivity.timerTask1 != null) {
                    chooserActivity.timerTask1.cancel();
                }

                chooserActivity.timerTask1 = new Timer();
                chooserActivity.timerTask1.schedule(new ChooserFilterTask(this), 100L);
                break;
            case 2:
            // Modes 2 and 7 react only in afterTextChanged.
            case 7:
                break;
            case 3:
                EmailAutoCompleteTextView emailView = (EmailAutoCompleteTextView) this.target;
                ArrayList suggestions = emailView.allDomains;
                // The shared suggestion list is cleared on every change, so suggestions built from
                // earlier text never remain.
                suggestions.clear();

                try {
                    if (sequence.length() > 1 && emailView.getText().toString().endsWith("@") && EmailAutoCompleteTextView.hasAtMostOneAt(emailView)) {
                        for (int i = 0; i < emailView.domains.size(); ++i) {
                            suggestions.add(emailView.getText().toString() + (String) emailView.domains.get(i));
                        }
                    } else if (sequence.length() > 1 && emailView.getText().toString().contains("@") && EmailAutoCompleteTextView.hasAtMostOneAt(emailView)) {
                        // In this branch the text contains "@" but does not end with it, so
                        // parts[1] exists. For "ann@g", only domains starting with "g" are
                        // suggested, each as "ann@" plus the domain.
                        String[] parts = emailView.getText().toString().split("@");

                        for (int i = 0; i < emailView.domains.size(); ++i) {
                            if (((String) emailView.domains.get(i)).startsWith(parts[1])) {
                                suggestions.add(parts[0] + "@" + (String) emailView.domains.get(i));
                            }
                        }
                    }

                    // The adapter is notified even when the list was only cleared, so stale
                    // suggestions disappear.
                    emailView.suggestionAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            case 4:
                ImportSearchActivity importActivity = (ImportSearchActivity) this.target;

                try {
                    // Mode 4 reacts only while its search field has focus.
                    if (importActivity.getCurrentFocus() == importActivity.searchInput) {
                        // A paste containing links is searched again without them.
                        if (count > 2 && sequence.length() > 20) {
                            String pastedText = importActivity.searchInput.getText().toString().trim();
                            String strippedText = pastedText.replaceAll("https?://\\S+\\s?", "").trim();
                            if (pastedText.length() - strippedText.length() > 5) {
                                // The watcher is detached around applySearchText so the rewritten
                                // text does not come back through this path. The return then skips
                                // the debounced search.
                                importActivity.searchInput.removeTextChangedListener(importActivity.searchWatcher);
                                importActivity.applySearchText(strippedText);
                                importActivity.searchInput.addTextChangedListener(importActivity.searchWatcher);
                                return;
                            }
                        }

                        if (importActivity.searchTimer != null) {
                            importActivity.searchTimer.cancel();
                        }

                        importActivity.searchTimer = new Timer();
                        // searchDelay is in seconds, converted to milliseconds and truncated; for
                        // example, 0.75 gives 750 ms. This mode passes the sequence object itself,
                        // where modes 0 and 5 pass a String.
                        importActivity.searchTimer.schedule(new DebouncedSearchTask(this, sequence, 1), (int) (importActivity.searchDelay * 1000.0D));
                    }
                } catch (Exception e) {
                    String[] keys = AppUtils.KEYS;
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
            case 5:
                String mapQuery = sequence.toString();
                MapActivity mapActivity = (MapActivity) this.target;
                if (mapActivity.refreshTimer != null) {
                    mapActivity.refreshTimer.cancel();
                }

                mapActivity.refreshTimer = new Timer();
                // Mode 5 repeats mode 0 with MapActivity's timer, views and task variant 2.
                mapActivity.refreshTimer.schedule(new DebouncedSearchTask(this, mapQuery, 2), 1200L);
                if (mapQuery.isEmpty()) {
                    mapActivity.clearSearchButton.setVisibility(View.GONE);
                    mapActivity.progressBar.setVisibility(View.INVISIBLE);
                    mapActivity.mapLayerImage.setVisibility(View.VISIBLE);
                } else {
                    mapActivity.clearSearchButton.setVisibility(View.VISIBLE);
                    mapActivity.progressBar.setVisibility(View.VISIBLE);
                    mapActivity.mapLayerImage.setVisibility(View.INVISIBLE);
                }
                break;
            case 6:
                ((RouteFragment) this.target).applyFilters();
                break;
            case 8:
                StopFragment stopFragment = (StopFragment) this.target;
                // The update runs only while the fragment is added, so a detached fragment is not
                // touched.
                if (stopFragment.isAdded()) {
                    StopFragment.updateSearchState(stopFragment);
                }
                break;
            default:
                MapHolder mapHolder = (MapHolder) this.target;
                SwitchingTextWatcher holderWatcher = mapHolder.watcher;
                RouteStopMapActivity routeActivity = mapHolder.activity;

                try {
                    // The default mode reacts only while the route search field has focus.
                    if (routeActivity.getCurrentFocus() == routeActivity.searchInput) {
                        int hintVisibility;
                        // The header shows (0) only when the field is empty and no addresses are
                        // pending. With one pending address it stays hidden (8) even after the
                        // last character is deleted.
                        if (sequence.length() == 0 && routeActivity.pendingAddresses.isEmpty()) {
                            hintVisibility = 0;
                        } else {
                            hintVisibility = 8;
                        }

                        routeActivity.headerText.setVisibility(hintVisibility);
                        // A paste containing links is searched again without them.
                        if (count > 2 && sequence.length() > 20) {
                            String searchText = routeActivity.searchInput.getText().toString().trim();
                            String strippedText = searchText.replaceAll("https?://\\S+\\s?", "").trim();
                            if (searchText.length() - strippedText.length() > 5) {
                                routeActivity.searchInput.removeTextChangedListener(holderWatcher);
                                // The stripped text goes directly to the autocomplete handler with
                                // true, and the debounced timer is skipped.
                                routeActivity.autocompleteHandler.search(strippedText, true);
                                routeActivity.searchInput.addTextChangedListener(holderWatcher);
                                return;
                            }
                        }

                        if (routeActivity.refreshTimer != null) {
                            routeActivity.refreshTimer.cancel();
                        }

                        routeActivity.refreshTimer = new Timer();
                        // autocompleteDelay is in seconds, converted to milliseconds and truncated
                        // to int before scheduling.
                        routeActivity.refreshTimer.schedule(new DebouncedSearchTask(this, sequence, 4), (int) (routeActivity.autocompleteDelay * 1000.0D));
                    }
                } catch (Exception e) {
                    String[] keys = AppUtils.KEYS;
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }

                return;
        }

    }
}
