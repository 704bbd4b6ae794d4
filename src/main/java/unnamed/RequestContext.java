package unnamed;

import java.text.Normalizer;
import java.util.Locale;

/**
 * One token of a text that SpanishNumberParser reads: the punctuation before the letters
 * (prefix), after them (suffix), the letters themselves lowercased and without accents (word, the
 * key of the number tables) and the token as given (original). A token without letters is all
 * prefix, with an empty word and suffix.
 */
public final class RequestContext {
    public final String original;
    public final String prefix;
    public final String word;
    public final String suffix;

    public RequestContext(String token) {
        this.original = token;
        int start = 0;
        while (start < token.length() && !Character.isLetterOrDigit(token.charAt(start))) {
            start++;
        }
        int end = token.length();
        while (end > start && !Character.isLetterOrDigit(token.charAt(end - 1))) {
            end--;
        }
        this.prefix = token.substring(0, start);
        this.suffix = token.substring(end);
        String core = Normalizer.normalize(token.substring(start, end), Normalizer.Form.NFD);
        this.word = SpanishNumberParser.DIACRITICS.matcher(core).replaceAll("").toLowerCase(Locale.ROOT);
    }
}
