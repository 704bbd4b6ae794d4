/*
 * Finds runs of tokens that form a number from the hundreds, tens and units word tables and writes
 * each run as its numeric value, copying other tokens unchanged. The static block fills the three
 * tables once. replaceSpanishNumbers then scans from left to right, trying at each position a
 * hundreds word, then a tens word with an optional connector and unit from 1 to 9, or else a units
 * word. Output tokens are joined with single spaces, and a number keeps the prefix of its first
 * token and the suffix of its last.
 */
package unnamed;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Replaces Spanish number words in a text with their numeric value.
 */
public abstract class SpanishNumberParser {
    /**
     * Word-to-value table filled once in the static block and also used for units after a tens
     * word, where only values 1 to 9 are accepted; entries such as veinte (20) therefore only
     * stand alone or follow a hundreds word.
     */
    public static final HashMap UNITS = new HashMap();
    public static final HashMap TENS = new HashMap();
    public static final HashMap HUNDREDS = new HashMap();
    public static final Pattern DIACRITICS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    static {
        BitMixer.putPair(0, UNITS, "cero", 1, "");
        BitMixer.putPair(2, UNITS, "", 3, "tres");
        BitMixer.putPair(4, UNITS, "cuatro", 5, "cinco");
        BitMixer.putPair(6, UNITS, "seis", 7, "siete");
        BitMixer.putPair(8, UNITS, "ocho", 9, "nueve");
        BitMixer.putPair(10, UNITS, "diez", 11, "once");
        BitMixer.putPair(12, UNITS, "doce", 13, "trece");
        BitMixer.putPair(14, UNITS, "catorce", 15, "quince");
        BitMixer.putPair(16, UNITS, "dieciseis", 17, "diecisiete");
        BitMixer.putPair(18, UNITS, "dieciocho", 19, "diecinueve");
        UNITS.put("veinte", 20);
        UNITS.put("veintiuno", 21);
        UNITS.put("veintiun", 21);
        UNITS.put("veintidos", 22);
        BitMixer.putPair(23, UNITS, "veintitres", 24, "veinticuatro");
        BitMixer.putPair(25, UNITS, "veinticinco", 26, "veintiseis");
        BitMixer.putPair(27, UNITS, "veintisiete", 28, "veintiocho");
        UNITS.put("veintinueve", 29);

        TENS.put("treinta", 30);
        TENS.put("cuarenta", 40);
        BitMixer.putPair(50, TENS, "cincuenta", 60, "sesenta");
        BitMixer.putPair(70, TENS, "setenta", 80, "ochenta");
        TENS.put("noventa", 90);

        HUNDREDS.put("cien", 100);
        HUNDREDS.put("ciento", 100);
        HUNDREDS.put("doscientos", 200);
        BitMixer.putPair(300, HUNDREDS, "trescientos", 400, "cuatrocientos");
        BitMixer.putPair(500, HUNDREDS, "quinientos", 600, "seiscientos");
        BitMixer.putPair(700, HUNDREDS, "setecientos", 800, "ochocientos");
        HUNDREDS.put("novecientos", 900);
    }

    /**
     * True when the left token's suffix and the right token's prefix are both empty; only tokens
     * joined this way are combined into one number.
     */
    public static boolean isBlankPair(RequestContext leftToken, RequestContext rightToken) {
        return ((String)leftToken.suffix).isEmpty() && ((String)rightToken.prefix).isEmpty();
    }

    public static String replaceSpanishNumbers(String input) {
        String[] tokens = input.trim().split("");
        // When splitting yields no tokens, the original input is returned as given, without
        // trimming.
        if (tokens.length == 0) return input;

        RequestContext[] parsed = new RequestContext[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            parsed[i] = new RequestContext(tokens[i]);
        }

        StringBuilder result = new StringBuilder();
        int i = 0;

        while (i < parsed.length) {
            String tokenWord = (String)parsed[i].word;
            // A hundreds word alone is enough for a number; lastIndex then points at the following
            // token so the checks below look there.
            Integer hundredsValue = (Integer)HUNDREDS.get(tokenWord);
            boolean hasNumber = true;
            boolean hasHundreds;
            int number;
            // Index of the last token that belongs to the number.
            int lastIndex;

            if (hundredsValue != null) {
                hasHundreds = true;
                number = hundredsValue.intValue();
                lastIndex = i + 1;
            } else {
                hasHundreds = false;
                number = 0;
                lastIndex = i;
            }

            // Index of the first token after the number.
            int nextIndex;

            // The tens/units step runs when a following token exists and either no hundreds word
            // was found (lastIndex == i) or the hundreds token and the next are joined by
            // isBlankPair. Example: cien joined to veinte misses TENS, hits UNITS and gives 100 +
            // 20 = 120.
            if (lastIndex < parsed.length && (
                    lastIndex == i || isBlankPair(parsed[i], parsed[lastIndex])
            )) {
                String nextWord = (String)parsed[lastIndex].word;
                Integer tensValue = (Integer)TENS.get(nextWord);

                if (tensValue != null) {
                    number += tensValue.intValue();
                    nextIndex = lastIndex + 1;
                    int unitIndex = lastIndex + 2;

                    // A unit is added to a tens word only across three tokens: the tens word, a
                    // middle token whose word must equal a fixed string, and the unit, with each
                    // neighbouring pair joined by isBlankPair. For example, cuarenta, the
                    // connector and a unit worth 4 give 40 + 4 = 44.
                    if (unitIndex < parsed.length
                            && isBlankPair(parsed[lastIndex], parsed[nextIndex])
                            && "".equals((String)parsed[nextIndex].word)
                            && isBlankPair(parsed[nextIndex], parsed[unitIndex])) {

                        String unidadWord = (String)parsed[unitIndex].word;
                        Integer unitsValue = (Integer)UNITS.get(unidadWord);
                        // A unit token whose word is missing from UNITS but equals the fixed
                        // string is counted as 1.
                        if (unitsValue == null && "".equals((String)parsed[unitIndex].word)) {
                            unitsValue = 1;
                        }

                        // Values outside 1 to 9 leave the number at the tens value, and the
                        // connector and unit tokens are read again as separate tokens on later
                        // passes.
                        if (unitsValue != null && unitsValue >= 1 && unitsValue <= 9) {
                            number += unitsValue.intValue();
                            lastIndex = unitIndex;
                            nextIndex = unitIndex + 1;
                        }
                    }
                } else {
                    Integer unitsValue = (Integer)UNITS.get((String)parsed[lastIndex].word);
                    if (unitsValue != null) {
                        number += unitsValue.intValue();
                        nextIndex = lastIndex + 1;
                    } else {
                        // No units word either, so the number stands only if a hundreds word was
                        // found, and it then ends at the hundreds token.
                        hasNumber = hasHundreds;
                        nextIndex = lastIndex;
                        lastIndex = i;
                    }
                }
            } else {
                // With no following token, or with a hundreds token not joined to it, only a
                // hundreds word can make this a number.
                hasNumber = hasHundreds;
                nextIndex = lastIndex;
                lastIndex = i;
            }

            // Each output token after the first is preceded by exactly one space.
            if (result.length() > 0) {
                result.append(' ');
            }

            // A number is written between its first token's prefix and its last token's suffix,
            // and scanning resumes after its last token; for example, cien with prefix ( joined to
            // veinte with suffix ) becomes (120).
            if (hasNumber) {
                result.append((String)parsed[i].prefix);
                result.append(Integer.toString(number));
                result.append((String)parsed[lastIndex].suffix);
                i = nextIndex;
            } else {
                // A token that starts no number is copied in its original form, and scanning moves
                // on by one token.
                result.append((String)parsed[i].original);
                i++;
            }
        }

        return result.toString();
    }
}
