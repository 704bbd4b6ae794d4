/*
 * Represents one format placeholder made of a conversion character, options and a number handed to
 * FormatParameter, and passes each argument to a visitor together with the character and options.
 * A static cache holds default-option specifiers for the numbers 0 to 9 of every conversion
 * character.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends FormatParameter {
    public static final Map FORMAT_CACHE;
    public final FormatChar conversionType;

    static {
        final EnumMap map = new EnumMap(FormatChar.class);
        for (final FormatChar key : FormatChar.values()) {
            final FormatSpecifier[] value = new FormatSpecifier[10];
            for (int i = 0; i < 10; ++i) {
                value[i] = new FormatSpecifier(i, key, FormatOptions.DEFAULT);
            }
            map.put(key, value);
        }
        FORMAT_CACHE = Collections.unmodifiableMap(map);
    }

    public FormatSpecifier(final int n, final FormatChar formatChar, final FormatOptions options) {
        super(options, n);
        ArgumentChecks.checkNotNull(formatChar, "format char");
        this.conversionType = formatChar;
        // Default options skip the pattern building below, so the cached instances do no string
        // work.
        if (!options.isDefault()) {
            final int n2 = formatChar.character;
            int i = n2;
            if (options.shouldUpperCase()) {
                // Clearing bit 0x20 upper-cases an ASCII letter, so 'x' (120) becomes 'X' (88).
                i = (n2 & 0xFFFFFFDF);
            }
            // The built pattern is not kept.
            final StringBuilder sb = new StringBuilder("%");
            options.appendTo(sb);
            sb.append((char) i);
        }
    }

    @Override
    public final void accept(ArgumentVisitor visitor, final Object o) {
        visitor.visit(o, this.conversionType, (FormatOptions) this.options);
    }
}
