/*
 * Picks an ad unit id from JSON rules: the key names an array of rule objects, and the first rule
 * whose "including" regexes match the id and whose "excluding" regexes do not supplies its
 * "effective_ad_unit_id". An empty string comes back when the config is null, the key is absent or
 * no rule matches.
 */
package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdUnitMatcher {
    public static String findEffectiveAdUnitId(JSONObject jSONObject, String str, String str2) {
        if (jSONObject != null) {
            JSONArray optJSONArray = jSONObject.optJSONArray(str2);
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        JSONArray optJSONArray2 = optJSONObject.optJSONArray("including");
                        // A rule with no "including" array never matches, since matchesAnyRegex
                        // returns false for a null array; a missing "excluding" array excludes
                        // nothing.
                        if (matchesAnyRegex(optJSONArray2, str)) {
                            JSONArray optJSONArray3 = optJSONObject.optJSONArray("excluding");
                            if (!matchesAnyRegex(optJSONArray3, str)) {
                                return optJSONObject.optString("effective_ad_unit_id", "");
                            }
                        }
                    }
                }
            }
            return "";
        }
        return "";
    }

    public static boolean matchesAnyRegex(JSONArray jSONArray, String str) {
        if (jSONArray != null && str != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                String optString = jSONArray.optString(i);
                try {
                    // lookingAt anchors only at the start: pattern "ab" matches "abc" but not
                    // "cab". Flag 2 is Pattern.CASE_INSENSITIVE, used when the stored flag is
                    // true.
                    if ((((Boolean) SdkSettings.flags.store.get(FlagKeys.CASE_INSENSITIVE_REGEX)).booleanValue() ? Pattern.compile(optString, 2) : Pattern.compile(optString)).matcher(str).lookingAt()) {
                        return true;
                    }
                } catch (PatternSyntaxException e) {
                    AppState appState = AppState.INSTANCE;
                    appState.logger.error("RtbAdapterMap.hasAtleastOneRegexMatch", e);
                }
            }
            return false;
        }
        return false;
    }
}
