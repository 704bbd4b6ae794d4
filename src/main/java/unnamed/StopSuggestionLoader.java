package unnamed;

import tr.com.brataro.android.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.model.Autocomplete;

public final class StopSuggestionLoader {
    public int offset = 0;
    public int totalCount = 0;
    public String query = "";
    public boolean tooShort = false;

    /** Update the current query state based on the typed text and minimum length. */
    public final void updateQuery(DB db, String rawText, int minLength) {
        this.query = AppUtils.normalizeSearchText(rawText);
        this.tooShort = this.query.length() < minLength;
        this.totalCount = tooShort ? 0 : db.getStopDao().countSearchStopsNormalized(this.query);
        this.offset = 0;
    }

    /**
     * Add matching DB stops into the current suggestion list and append a footer
     * when more results remain.
     */
    public final void addSuggestions(DB db, Context context, ArrayList<Autocomplete.Location> suggestions, Runnable onDone) {
        // Find and detach the footer (if present) so stops are inserted above it
        int footerIndex = -1;
        for (int i = 0; i < suggestions.size(); i++) {
            if (suggestions.get(i).getProvider() == -4) {
                footerIndex = i;
                break;
            }
        }
        int insertPos = footerIndex >= 0 ? footerIndex : suggestions.size();
        if (footerIndex >= 0) {
            suggestions.remove(footerIndex);
        }

        if (tooShort) {
            onDone.run();
            return;
        }

        boolean isFirstLoad = (offset == 0);
        int dbLimit = isFirstLoad ? AppConstants.DEFAULT_RESULTS_LIMIT : 100;

        List<Stop> stops = db.getStopDao().searchStopsNormalized(query, dbLimit, offset);

        // Add stops that are not already in the list
        stopLoop:
        for (Stop stop : stops) {
            String stopId = String.valueOf(stop.getSid());
            for (Autocomplete.Location existing : suggestions) {
                if (existing.isFromDB() && existing.getId() != null && existing.getId().equals(stopId)) {
                    continue stopLoop;
                }
            }
            Autocomplete.Location location = AppUtils.toAutocompleteLocation(stop);
            if (AppConstants.showStopNotes) {
                location.setNotes(stop.getStopNote());
            }
            suggestions.add(insertPos++, location);
        }
        offset += stops.size();

        // Put the footer back below the stops if there are more results to load
        int remaining = totalCount - offset;
        if (remaining > 0) {
            int nextCount = Math.min(100, remaining);
            Autocomplete.Location footer = new Autocomplete.Location();
            footer.setProvider(-4);
            footer.setFromDB(false);
            footer.setAddress(context.getString(R.string.load_more_results, nextCount, totalCount));
            suggestions.add(insertPos, footer);
        }
        onDone.run();
    }
}
