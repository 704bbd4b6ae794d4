/*
 * RecyclerView adapter that lists groups of Stop records flagged as duplicates. Each group row has
 * a checkbox labelled with the stop count and the duplicated field types, plus one nested detail
 * row per stop. The first stop of a group is the reference. Words in the other stops' name,
 * address and group name that are absent from the reference are shown in bold dark red. Each
 * non-reference stop also shows its distance from the reference, flagged when it exceeds
 * proximityThreshold. Checkbox changes and row taps are forwarded to CheckChangeListener and
 * ActionClickListener, which receive this adapter together with the group or stop.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import tr.com.brataro.android.R;
import tr.com.brataro.android.database.Stop;

public final class StopDuplicateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Matches runs of non-whitespace characters; tokenizeWords and highlightMatches both use it,
     * so reference words and compared words are split the same way.
     */
    public static final java.util.regex.Pattern WORD_PATTERN = java.util.regex.Pattern.compile("\\S+");

    public final Context context;
    public final IndexedCallback listener;
    public final ActivityRef stopSelector;
    /**
     * Distance in meters above which a stop's distance value is drawn in bold dark red.
     */
    public final int proximityThreshold;
    public final java.util.List<StopGroup> groups;

    public StopDuplicateAdapter(
            java.util.ArrayList<StopGroup> groups,
            Context context,
            IndexedCallback dialogCallback,
            ActivityRef stopSelector,
            int proximityThreshold) {
        this.groups = groups;
        this.context = context;
        this.listener = dialogCallback;
        this.stopSelector = stopSelector;
        this.proximityThreshold = proximityThreshold;
    }

    @Override
    public final int getItemCount() {
        // A null group list is treated as empty, so nothing is bound.
        return (groups != null) ? groups.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.stop_duplicate_item, parent, false);

        // The holder caches the checkbox and the child container so binding does not have to look
        // them up again.
        StopViewHolder2 holder = new StopViewHolder2(root);
        holder.checkBox = root.findViewById(R.id.groupCheckBox);
        holder.container = root.findViewById(R.id.groupStopsContainer);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder absHolder, int position) {
        StopViewHolder2 holder = (StopViewHolder2) absHolder;
        StopGroup group = groups.get(position);

        final CheckBox groupCheckBox = holder.checkBox;
        final LinearLayout groupContainer = holder.container;

        // The old listener is detached before setChecked, so a recycled holder does not fire the
        // previous group's listener with this group's state.
        groupCheckBox.setOnCheckedChangeListener(null);

        // Build label with field types and include count
        StringBuilder fieldsLabel = new StringBuilder();
        // Maps each known field-type key to a localized label and shows unknown keys as they are,
        // joined with ", " in the set's iteration order; for example, the keys name and phone
        // become the name label, a comma, then the phone label.
        for (String type : (java.util.Set<String>) group.duplicates.set) {
            if (fieldsLabel.length() > 0) fieldsLabel.append(", ");
            String readable;
            switch (type) {
                case "location":
                    readable = context.getString(R.string.location);
                    break;
                case "name":
                    readable = context.getString(R.string.name);
                    break;
                case "address":
                    readable = context.getString(R.string.address);
                    break;
                case "phone":
                    readable = context.getString(R.string.phone);
                    break;
                case "groupName":
                    readable = context.getString(R.string.stopGroup);
                    break;
                default:
                    readable = type;
            }
            fieldsLabel.append(readable);
        }
        groupCheckBox.setText(context.getString(R.string.duplicate_stops_label,
                group.duplicates.list.size(), fieldsLabel.toString()));
        groupCheckBox.setChecked(group.selected);
        // The new listener is attached only after the checked state is set, and it is bound to
        // this group.
        groupCheckBox.setOnCheckedChangeListener(new CheckChangeListener(1, this, group));

        // Rebuild child views
        groupContainer.removeAllViews();

        // Child rows are rebuilt on every bind because a recycled container may still hold the
        // previous group's rows.
        List<Stop> list = group.duplicates.list;
        // The group must contain at least one stop, because get(0) throws on an empty list. The
        // check below compares by identity, so only this object is treated as the reference.
        Stop reference = list.get(0);

        for (Stop stop : list) {
            View row = LayoutInflater.from(context)
                    .inflate(R.layout.layout_duplicate_stop_details, groupContainer, false);

            TextView nameView = row.findViewById(R.id.stopName);
            TextView addressView = row.findViewById(R.id.stopAddress);
            TextView groupNameView = row.findViewById(R.id.stopGroupName);
            TextView noteView = row.findViewById(R.id.stopNote);
            View separator = row.findViewById(R.id.separator);
            TextView countView = row.findViewById(R.id.stopUsageCount);
            TextView distanceView = row.findViewById(R.id.stopDistance);
            View root = row.findViewById(R.id.pinCheckRoot);

            // Name + Address
            if (stop == reference) {
                nameView.setText(stop.getStopName());
                addressView.setText(stop.getAddress());
            } else {
                // Highlights each word of this stop's name and address whose normalized form does
                // not appear among the reference's normalized words.
                nameView.setText(highlightMatches(stop.getStopName(), tokenizeWords(reference.getStopName())));
                addressView.setText(highlightMatches(stop.getAddress(), tokenizeWords(reference.getAddress())));
            }

            // StopGroup Name
            if (!TextUtils.isEmpty(stop.getGroupName())) {
                groupNameView.setVisibility(View.VISIBLE);
                String label = context.getString(R.string.stopGroup) + ": ";
                // With a group name present there are three cases: the reference is shown plain;
                // if the reference has none, every word is highlighted; otherwise names that are
                // equal after normalization are shown plain.
                if (stop == reference) {
                    groupNameView.setText(DialogUtils.labelBuilder(label).append(stop.getGroupName()).toString());
                } else if (TextUtils.isEmpty(reference.getGroupName())) {
                    groupNameView.setText(TextUtils.concat(label,
                            highlightMatches(stop.getGroupName(), tokenizeWords(reference.getGroupName()))));
                } else {
                    // Both names are trimmed and lowercased with the Turkish locale before
                    // comparison, so "İSTASYON " and "istasyon" compare equal and nothing is
                    // highlighted.
                    String currentName = stop.getGroupName() == null ? "" : stop.getGroupName().trim().toLowerCase(Locale.forLanguageTag("tr"));
                    String referenceName = reference.getGroupName() == null ? "" : reference.getGroupName().trim().toLowerCase(Locale.forLanguageTag("tr"));
                    groupNameView.setText(TextUtils.concat(label, currentName.equals(referenceName)
                            ? stop.getGroupName()
                            : highlightMatches(stop.getGroupName(), tokenizeWords(reference.getGroupName()))));
                }
            } else {
                groupNameView.setVisibility(View.GONE);
            }

            // Note
            if (!TextUtils.isEmpty(stop.getStopNote())) {
                noteView.setVisibility(View.VISIBLE);
                noteView.setText(stop.getStopNote());
            } else {
                noteView.setVisibility(View.GONE);
            }

            // Usage Count
            int usageCount = Optional.ofNullable((Integer) group.routeCounts.get(stop.getSid())).orElse(0);
            // The usage count is looked up in group.routeCounts by stop id, and a missing entry
            // counts as zero. A zero count leaves the view hidden.
            boolean showCount = usageCount > 0;

            if (showCount) {
                countView.setText(context.getString(R.string.usageCount) + ": " + usageCount);
            }
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            countView.setVisibility(showCount ? View.VISIBLE : View.INVISIBLE);

            // Distance
            boolean showDistance = false;
            // Distance is shown only for non-reference stops, and only when both stops have
            // nonzero latitude and longitude; a zero coordinate is treated as absent.
            if (stop != reference &&
                    stop.getLat() != 0 && stop.getLon() != 0 &&
                    reference.getLat() != 0 && reference.getLon() != 0) {

                showDistance = true;
                double meters = StopDeduplicator.distanceMeters(
                        reference.getLat(), reference.getLon(), stop.getLat(), stop.getLon());

                String prefix = context.getString(R.string.destinationDistance) + ": ";
                String formatted;
                // When AppConstants.minPollInterval equals 2, imperial units are used. Distances
                // under 1760 yards are shown as whole yards, otherwise as miles. For example, 2000
                // m gives 2187 yd, which is at least 1760, so it shows "1.24 mi".
                if (AppConstants.minPollInterval == 2) {
                    double yards = meters * 1.09361;
                    if (yards < 1760) {
                        formatted = String.format(Locale.getDefault(), "%.0f yd", yards);
                    } else {
                        formatted = String.format(Locale.getDefault(), "%.2f mi", meters * 0.000621371192);
                    }
                } else {
                    // Metric output: 850 m is shown as "850 m" and 1500 m as "1.50 km".
                    formatted = meters < 1000
                            ? String.format(Locale.getDefault(), "%.0f m", meters)
                            : String.format(Locale.getDefault(), "%.2f km", meters / 1000);
                }

                SpannableString styled = new SpannableString(prefix + formatted);
                // Only the value after the prefix is styled. The comparison is strict, so a
                // distance exactly equal to the threshold is not flagged.
                if (meters > proximityThreshold) {
                    styled.setSpan(new ForegroundColorSpan(context.getColor(R.color.dark_red)),
                            prefix.length(), styled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styled.setSpan(new StyleSpan(Typeface.BOLD),
                            prefix.length(), styled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                distanceView.setText(styled);
            }
            // Without a distance, the view stays INVISIBLE and keeps its layout space.
            distanceView.setVisibility(showDistance ? View.VISIBLE : View.INVISIBLE);

            // Separator visibility
            separator.setVisibility((showCount || showDistance) ? View.VISIBLE : View.GONE);

            // Each detail row forwards taps to an ActionClickListener carrying this adapter, the
            // tapped view and that row's stop.
            root.setOnClickListener(new ActionClickListener(4, this, root, stop));
            groupContainer.addView(row);
        }
    }

    /**
     * Splits on whitespace, lowercases with the Turkish locale, strips every character that is not
     * a letter or digit, and drops tokens left empty; for example, "Main St." gives {"main",
     * "st"}. Null or empty text gives an empty set.
     */
    public static java.util.HashSet<String> tokenizeWords(String text) {
        java.util.HashSet<String> words = new java.util.HashSet<>();
        if (TextUtils.isEmpty(text)) return words;
        java.util.regex.Matcher matcher = WORD_PATTERN.matcher(text);
        while (matcher.find()) {
            String word = matcher.group().toLowerCase(Locale.forLanguageTag("tr")).replaceAll("[^\\p{L}\\p{N}]", "");
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Normalizes each token exactly as tokenizeWords does, so the lookups match, but spans cover
     * the token's original range including punctuation. For example, "Main St, Ankara" against
     * {"main", "st"} highlights only "Ankara". Null or empty text is returned unchanged.
     */
    public final CharSequence highlightMatches(String text, java.util.HashSet<String> referenceWords) {
        if (TextUtils.isEmpty(text)) return text;
        SpannableString spannable = new SpannableString(text);
        java.util.regex.Matcher matcher = WORD_PATTERN.matcher(text);
        while (matcher.find()) {
            String word = matcher.group().toLowerCase(Locale.forLanguageTag("tr")).replaceAll("[^\\p{L}\\p{N}]", "");
            // Tokens made only of punctuation normalize to empty and are never highlighted.
            if (!word.isEmpty() && !referenceWords.contains(word)) {
                int start = matcher.start();
                int end = matcher.end();
                spannable.setSpan(new StyleSpan(Typeface.BOLD),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(context.getColor(R.color.dark_red)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
