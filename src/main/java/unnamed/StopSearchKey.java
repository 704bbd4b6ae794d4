/*
 * Computes once, from a Stop, lower-cased and trimmed forms of its name, address and group, plus
 * the set of its phone numbers as normalized by StopDeduplicator, so that later matching can reuse
 * them. A null name, address or group becomes an empty string. Only the address has street-type
 * words removed.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Locale;

import tr.com.brataro.android.database.Stop;

/** Pre-computed normalized search key for a Stop. */
public final class StopSearchKey {
    public final Stop stop;
    public final String normalizedName;
    public final String normalizedAddress;
    public final LinkedHashSet phoneNumbers;
    public final String normalizedGroup;

    public StopSearchKey(Stop stop2) {
        stop = stop2;

        String name = stop.getStopName();
        normalizedName = name == null
                ? ""
                : name.trim()
                .toLowerCase(Locale.forLanguageTag(""))
                .replaceAll("", "")
                .trim();

        // The word patterns use \b boundaries, so a standalone sok is removed while a longer word
        // such as sokaklar is kept.
        String address = stop.getAddress();
        normalizedAddress = address == null
                ? ""
                : address
                .toLowerCase(Locale.forLanguageTag(""))
                .replaceAll("", " ")
                // Strip Turkish street-type words such as sokak/sok, cadde/cad and apartman/apt
                .replaceAll("\\bsokak\\b|\\bsok\\b", "")
                .replaceAll("\\bcadde\\b|\\bcad\\b", "")
                .replaceAll("", "")
                .replaceAll("\\bapartman\\b|\\bapt\\b", "")
                .replaceAll("", "")
                .replaceAll("", " ")
                .trim();

        String group = stop.getGroupName();
        // The group is only trimmed and lower-cased, with no word removal.
        normalizedGroup = group != null
                ? group.trim().toLowerCase(Locale.forLanguageTag(""))
                : "";

        // Insertion order keeps the primary number before the secondary one, and if both normalize
        // to the same string the set holds a single entry.
        LinkedHashSet set = new LinkedHashSet();

        String phone1 = StopDeduplicator.normalizePhoneNumber(stop.getPhoneNumber());

        // Numbers that normalize to an empty string are left out, so a stop without phone numbers
        // gets an empty set.
        if (!phone1.isEmpty()) {
            set.add(phone1);
        }

        String phone2 = StopDeduplicator.normalizePhoneNumber(stop.getPhoneSecondaryNumber());

        if (!phone2.isEmpty()) {
            set.add(phone2);
        }

        phoneNumbers = set;
    }
}
