/*
 * Handles the buttons of the bulk stop editor: the index fixed at construction picks the action,
 * and all state is read from and written back into the owning BulkEditStopActivity. Index 0 opens
 * a multi-select chooser over the filtered stops, 1 shows the payment dialog, 2 opens a styled
 * dialog and 3 swaps panels. Index 4 either searches stops or builds a per-stop change list for
 * the checked radio option, and any other index applies the search results the user kept expanded.
 * Change lists are not written here; each goes to showBackupConfirmation wrapped in an ActionTask
 * tagged with an integer.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tr.com.brataro.android.activity.BulkEditStopActivity;
import tr.com.brataro.android.activity.ChooserActivity;
import tr.com.brataro.android.database.Stop;

public final class BulkEditClickListener implements android.view.View.OnClickListener
{
    /**
     * Selects the branch taken by onClick; fixed for the life of the listener.
     */
    public final int index;
    public final BulkEditStopActivity activity;

    public BulkEditClickListener(BulkEditStopActivity activity, int index)
    {
        this.index = index;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int action = this.index;
        // 8 equals View.GONE and is used as a visibility value; it is also reused below as field
        // code 8 for secondary phone changes.
        int gone = 8;
        BulkEditStopActivity activity = this.activity;
        // Shared counter: case 0 scans visible stops with it and the change-list branches read
        // pendingStops with it; each starts from 0 because only one branch runs per click.
        int position = 0;
        switch (action) {
            case 0:
                // The chooser is offered only when hasFilter is set; otherwise an error toast is
                // shown and nothing else happens.
                if (!activity.hasFilter) {
                    AppUtils.showErrorToast(activity, R.string.enter_note);
                } else {
                    // Stored on the activity so that the positions sent below as selected indexes
                    // refer to this exact list.
                    activity.visibleStops = activity.getFilteredStops();
                    if (activity.visibleStops.isEmpty()) {
                        AppUtils.showErrorToast(activity, R.string.premium_feature);
                    } else {
                        // Chooser entries are "name" or "name;;color"
                        ArrayList<String> names = new ArrayList<>();
                        for (Stop stop : (List<Stop>) activity.visibleStops) {
                            String name = stop.getStopName();
                            // Null and empty colors both leave the bare name: stop "A" with color
                            // "#f00" becomes "A;;#f00", and with no color it stays "A".
                            if (stop.getStopColor() != null && !stop.getStopColor().isEmpty()) {
                                StringBuilder builder = MathUtils.concat(name, ";;");
                                builder.append(stop.getStopColor());
                                name = builder.toString();
                            }
                            names.add(name);
                        }

                        ArrayList<Integer> selectedIndexes = new ArrayList<>();
                        // Preselects by position: a visible stop whose sid is in selectedRows
                        // contributes its index, so sids [5, 9, 7] with selectedRows {7} give [2].
                        for (; position < activity.visibleStops.size(); position++) {
                            if (activity.selectedRows.contains(((Stop) activity.visibleStops.get(position)).getSid())) {
                                selectedIndexes.add(Integer.valueOf(position));
                            }
                        }

                        Intent intent = new Intent(activity, ChooserActivity.class);
                        intent.putStringArrayListExtra(AppConstants.EXTRA_ITEMS, names);
                        intent.putIntegerArrayListExtra(AppConstants.EXTRA_SELECTED_INDEXES, selectedIndexes);
                        intent.putExtra(AppConstants.EXTRA_MULTIPLE, true);
                        intent.putExtra(AppConstants.EXTRA_TITLE, activity.getString(R.string.select_stops));
                        activity.sendTracker.launch(intent);
                    }
                }
                break;
            case 1:
                {
                    int mode = BulkEditStopActivity.DEFAULT_MODE;
                    AppUtils.showPaymentDialog(activity, null, null, false);
                    break;
                }
            case 2:
                // The dialog starts from the activity's pendingTag and reports back through a
                // ValueHolder2 tagged 4.
                AppUtils.showStyledDialog(activity, activity.pendingTag, new ValueHolder2(4, activity));
                break;
            case 3:
                // Moves from the primary to the secondary panel; a successful search in case 4
                // later hides the secondary panel and shows firstPanel.
                activity.primaryPanel.setVisibility(View.GONE);
                activity.secondaryPanel.setVisibility(View.VISIBLE);
                break;
            case 4:
                {
                    int mode = BulkEditStopActivity.DEFAULT_MODE;
                    // loadSettings runs before the isDebugBuild check; when the flag is false,
                    // only the payment dialog is shown.
                    AppUtils.loadSettings(activity);
                    if (!AppConstants.isDebugBuild) {
                        AppUtils.showPaymentDialog(activity, null, null, false);
                    } else {
                        // The checked radio button picks the operation: radio_add runs a search,
                        // and every other option turns pendingStops into a change list.
                        int checkedId = activity.filterGroup.getCheckedRadioButtonId();
                        if (checkedId == R.id.radio_add) {
                            if (!activity.hasFilter) {
                                AppUtils.showErrorToast(activity, R.string.enter_note);
                            } else {
                                String query = activity.nameInput.getText().toString();
                                if (TextUtils.isEmpty(query)) {
                                    AppUtils.showErrorToast(activity, R.string.enter_search_text);
                                } else if (activity.checkFavorite.isChecked() || activity.checkHidden.isChecked() || activity.checkVisible.isChecked() || activity.checkNotify.isChecked()) {
                                    String replacement = activity.noteInput.getText().toString();
                                    // Searches the whole stop list unless hasSelection is set, in
                                    // which case only pendingStops is searched.
                                    List stops = activity.allStops;
                                    if (activity.hasSelection) {
                                        stops = activity.pendingStops;
                                    }

                                    // Checkbox-to-field mapping: checkFavorite searches names
                                    // (field 1), checkHidden addresses (2), checkVisible group
                                    // names (3) and checkNotify notes (6).
                                    boolean searchName = activity.checkFavorite.isChecked();
                                    boolean searchAddress = activity.checkHidden.isChecked();
                                    boolean searchGroup = activity.checkVisible.isChecked();
                                    boolean searchNote = activity.checkNotify.isChecked();
                                    Locale locale = SearchUtils.LOCALE;
                                    ArrayList matches = new ArrayList<>();
                                    // Always true here, because an empty query already returned at
                                    // the earlier check; the query is lowercased with
                                    // SearchUtils.LOCALE, and a null replacement becomes an empty
                                    // string.
                                    if (!TextUtils.isEmpty(query)) {
                                        String lowerQuery = query.toLowerCase(SearchUtils.LOCALE);
                                        String replacementText = replacement == null ? "" : replacement;
                                        // addMatch is called once for each enabled field of each
                                        // stop, so a single stop can be offered for several
                                        // fields.
                                        for (Stop stop : (List<Stop>) stops) {
                                            if (searchName) {
                                                SearchUtils.addMatch(matches, stop, 1, stop.getStopName(), lowerQuery, replacementText);
                                            }
                                            if (searchAddress) {
                                                SearchUtils.addMatch(matches, stop, 2, stop.getAddress(), lowerQuery, replacementText);
                                            }
                                            if (searchGroup) {
                                                SearchUtils.addMatch(matches, stop, 3, stop.getGroupName(), lowerQuery, replacementText);
                                            }
                                            if (searchNote) {
                                                SearchUtils.addMatch(matches, stop, 6, stop.getStopNote(), lowerQuery, replacementText);
                                            }
                                        }
                                    }

                                    // Shows the result panel: the summary text appears only when
                                    // nothing matched, and the list and cancel button appear only
                                    // when something did.
                                    activity.secondaryPanel.setVisibility(View.GONE);
                                    activity.firstPanel.setVisibility(View.VISIBLE);
                                    activity.selectedSummaryText.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
                                    activity.stopList.setVisibility(matches.isEmpty() ? View.GONE : View.VISIBLE);
                                    activity.cancelButton.setVisibility(!matches.isEmpty() ? 0 : gone);
                                    activity.selectedCountText.setText(activity.getString(R.string.selected_stop_count, Integer.valueOf(matches.size())));
                                    // A new adapter replaces any previous one on each search; the
                                    // apply branch later reads its items.
                                    activity.stopAdapter = new MultiTypeAdapter(matches, activity, new StopAdapterCallback(activity));
                                    activity.stopList.setLayoutManager(new LinearLayoutManager(activity));
                                    activity.stopList.setAdapter(activity.stopAdapter);
                                    // The listener is detached before setChecked(true) so this
                                    // programmatic check does not fire CheckChangeListener, then
                                    // it is reattached.
                                    activity.checkAll.setOnCheckedChangeListener(null);
                                    activity.checkAll.setChecked(true);
                                    activity.checkAll.setOnCheckedChangeListener(new CheckChangeListener(0, activity));
                                } else {
                                    AppUtils.showErrorToast(activity, R.string.no_matching_stops);
                                }
                            }
                        } else if (activity.pendingStops.isEmpty()) {
                            AppUtils.showErrorToast(activity, R.string.no_stops_selected);
                        } else if (checkedId == R.id.radio_unfavorite) {
                            // Each option builds one StopItem per stop holding sid, name, a field
                            // code, the current value and the new value; here it is field 3 (group
                            // name) with the new value from tagInput, sent with task code 5.
                            String groupName = activity.tagInput.getText().toString();
                            ArrayList stops = activity.pendingStops;
                            Locale locale = SearchUtils.LOCALE;
                            ArrayList changes = new ArrayList<>();
                            int size = stops.size();
                            // position is still 0 here because case 0 did not run on this click.
                            while (position < size) {
                                Object item = stops.get(position);
                                position++;
                                Stop stop = (Stop) item;
                                changes.add(new StopItem(stop.getSid(), stop.getStopName(), 3, stop.getGroupName(), groupName));
                            }
                            activity.showBackupConfirmation(new ActionTask(activity, changes, 5));
                        } else if (checkedId == R.id.radio_set_favorite) {
                            // Field 5 records the old and new favorite flags as strings, for
                            // example "false" to "true", and is sent with task code 2.
                            boolean favorite = activity.radioFavorite.isChecked();
                            ArrayList stops = activity.pendingStops;
                            Locale locale = SearchUtils.LOCALE;
                            ArrayList changes = new ArrayList<>();
                            int size = stops.size();
                            while (position < size) {
                                Object item = stops.get(position);
                                position++;
                                Stop stop = (Stop) item;
                                changes.add(new StopItem(stop.getSid(), stop.getStopName(), 5,
                                        String.valueOf(stop.isFavorite()), String.valueOf(favorite)));
                            }
                            activity.showBackupConfirmation(new ActionTask(activity, changes, 2));
                        } else if (checkedId == R.id.radio_color) {
                            ArrayList stops = activity.pendingStops;
                            // Color change uses field 4, takes its new value from pendingTag
                            // rather than a text input, and is sent with task code 3.
                            String color = activity.pendingTag;
                            Locale locale = SearchUtils.LOCALE;
                            ArrayList changes = new ArrayList<>();
                            int size = stops.size();
                            while (position < size) {
                                Object item = stops.get(position);
                                position++;
                                Stop stop = (Stop) item;
                                changes.add(new StopItem(stop.getSid(), stop.getStopName(), 4, stop.getStopColor(), color));
                            }
                            activity.showBackupConfirmation(new ActionTask(activity, changes, 3));
                        } else if (checkedId == R.id.radio_tag) {
                            // Note change uses field 6 and takes its new text from colorHexInput,
                            // sent with task code 4.
                            String note = activity.colorHexInput.getText().toString();
                            ArrayList stops = activity.pendingStops;
                            Locale locale = SearchUtils.LOCALE;
                            ArrayList changes = new ArrayList<>();
                            int size = stops.size();
                            while (position < size) {
                                Object item = stops.get(position);
                                position++;
                                Stop stop = (Stop) item;
                                changes.add(new StopItem(stop.getSid(), stop.getStopName(), 6, stop.getStopNote(), note));
                            }
                            activity.showBackupConfirmation(new ActionTask(activity, changes, 4));
                        } else if (checkedId == R.id.radio_note) {
                            // Phone change: radioUnfavorite selects the secondary number with
                            // field code 8 over the primary number with code 7, and the current
                            // value is read from the matching getter.
                            String phone = activity.radiusInput.getText().toString();
                            boolean secondary = activity.radioUnfavorite.isChecked();
                            ArrayList stops = activity.pendingStops;
                            Locale locale = SearchUtils.LOCALE;
                            ArrayList changes = new ArrayList<>();
                            int field = !secondary ? 7 : gone;
                            int size = stops.size();
                            while (position < size) {
                                Object item = stops.get(position);
                                position++;
                                Stop stop = (Stop) item;
                                String current = secondary ? stop.getPhoneSecondaryNumber() : stop.getPhoneNumber();
                                changes.add(new StopItem(stop.getSid(), stop.getStopName(), field, current, phone));
                            }
                            activity.showBackupConfirmation(new ActionTask(activity, changes, 1));
                        }
                    }
                    break;
                }
            default:
                {
                    int mode = BulkEditStopActivity.DEFAULT_MODE;
                    AppUtils.loadSettings(activity);
                    if (!AppConstants.isDebugBuild) {
                        AppUtils.showPaymentDialog(activity, null, null, false);
                    } else {
                        // stopAdapter stays null until a search in case 4 creates it; before that,
                        // this branch does nothing.
                        MultiTypeAdapter adapter = activity.stopAdapter;
                        if (adapter != null) {
                            ArrayList selected = new ArrayList<>();
                            ArrayList items = (ArrayList) adapter.items;
                            int size = items.size();
                            int itemIndex = 0;
                            while (itemIndex < size) {
                                Object item = items.get(itemIndex);
                                itemIndex++;
                                ItemListHolder holder = (ItemListHolder) item;
                                // Only holders marked expanded contribute their items; if none do,
                                // an error toast is shown instead of the confirmation.
                                if (holder.expanded) {
                                    selected.addAll(holder.items);
                                }
                            }
                            if (selected.isEmpty()) {
                                AppUtils.showErrorToast(activity, R.string.no_matching_stops);
                            } else {
                                activity.showBackupConfirmation(new ActionTask(activity, selected, 0));
                            }
                        }
                    }
                    break;
                }
        }
    }
}
