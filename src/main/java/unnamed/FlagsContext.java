/*
 * Value object pairing an Android Context with optional FileOverrides, compared, hashed and
 * printed by both fields; this.context is dereferenced directly in all three methods, so it must
 * be non-null.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    public final FileOverrides hermeticFileOverrides;

    public FlagsContext(Context context, FileOverrides hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlagsContext) {
            FlagsContext other = (FlagsContext) o;
            if (this.context.equals(other.context)) {
                FileOverrides otherOverrides = other.hermeticFileOverrides;
                FileOverrides fileOverrides = this.hermeticFileOverrides;
                // A null hermeticFileOverrides equals only another null one.
                if (fileOverrides == null ? otherOverrides == null : fileOverrides.equals(otherOverrides)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.context.hashCode() ^ 1000003;
        FileOverrides fileOverrides = this.hermeticFileOverrides;
        // Mixes both fields by xor and multiplication by 1000003, with null overrides counting as
        // 0.
        return (fileOverrides == null ? 0 : fileOverrides.hashCode()) ^ (hash * 1000003);
    }

    @Override
    public final String toString() {
        String context2 = this.context.toString();
        int length = context2.length();
        String valueOf = String.valueOf(this.hermeticFileOverrides);
        // 45 is the two literal labels, 21 and 24 characters long, and the final 1 is the closing
        // brace.
        StringBuilder sb = new StringBuilder(length + 45 + valueOf.length() + 1);
        DialogUtils.appendAll(sb, "FlagsContext{context=", context2, ", hermeticFileOverrides=", valueOf);
        return sb.append("}").toString();
    }
}
