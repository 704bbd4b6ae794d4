package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tr.com.brataro.android.database.Stop;

/**
 * Find and replace of the bulk edit screen: each field of a stop that holds the query (ignoring
 * case) becomes a StopItem whose new value has every occurrence replaced.
 */
public final class SearchUtils {
    /** The locale the bulk edit screen lowercases queries with. */
    public static final Locale LOCALE = Locale.ROOT;

    private SearchUtils() {
    }

    /**
     * Adds one change to matches when value holds lowerQuery. The title (the stop name) highlights
     * the matches when the name itself is the field (code 1); the subtitle (the new value)
     * highlights each inserted replacement. A null or empty value, or a replacement that leaves
     * the value as it was, adds nothing.
     */
    public static void addMatch(ArrayList matches, Stop stop, int field, String value, String lowerQuery, String replacement) {
        if (value == null || value.isEmpty() || lowerQuery == null || lowerQuery.isEmpty()) {
            return;
        }
        List<int[]> found = findAll(value, lowerQuery);
        if (found.isEmpty()) {
            return;
        }
        StringBuilder newValue = new StringBuilder();
        List<int[]> subtitleSpans = new ArrayList<>();
        int last = 0;
        for (int[] span : found) {
            newValue.append(value, last, span[0]);
            int start = newValue.length();
            newValue.append(replacement);
            if (!replacement.isEmpty()) {
                subtitleSpans.add(new int[]{start, newValue.length()});
            }
            last = span[1];
        }
        newValue.append(value.substring(last));
        String result = newValue.toString();
        if (result.equals(value)) {
            return;
        }
        StopItem item = new StopItem(stop.getSid(), stop.getStopName(), field, value, result);
        if (field == 1 && item.title != null) {
            item.titleSpans.addAll(findAll(item.title, lowerQuery));
        }
        item.subtitleSpans.addAll(subtitleSpans);
        matches.add(item);
    }

    /** The [start, end) pairs of every non-overlapping occurrence of query in text, ignoring case. */
    public static List<int[]> findAll(String text, String query) {
        List<int[]> spans = new ArrayList<>();
        int length = query.length();
        int i = 0;
        while (i + length <= text.length()) {
            if (text.regionMatches(true, i, query, 0, length)) {
                spans.add(new int[]{i, i + length});
                i += length;
            } else {
                i++;
            }
        }
        return spans;
    }
}
