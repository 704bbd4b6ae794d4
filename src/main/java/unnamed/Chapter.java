/*
 * Immutable chapter with start and end times in milliseconds, a hidden flag and an optional title,
 * with value equality and a readable string form. The value -9223372036854775807 marks a time as
 * unset. An unset time is exempt from the ordering check and is printed as UNSET or left out.
 */
package unnamed;

import java.util.Objects;

public final class Chapter implements r55 {
    public final long startTimeMs;
    public final long endTimeMs;
    public final boolean hidden;
    public final cqb title;

    public Chapter(long j, long j2, boolean z, cqb cqb) {
        // Start must not exceed end unless either side is unset; this condition is passed to
        // eeb.a.
        eeb.a(j == -9223372036854775807L || j2 == -9223372036854775807L || j <= j2);
        this.startTimeMs = j;
        this.endTimeMs = j2;
        this.hidden = z;
        this.title = cqb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Chapter.class == obj.getClass()) {
            Chapter c0Var = (Chapter) obj;
            if (this.startTimeMs == c0Var.startTimeMs && this.endTimeMs == c0Var.endTimeMs && this.hidden == c0Var.hidden && Objects.equals(this.title, c0Var.title)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds start, end, hidden and title in that order. For start 0, end 0, not hidden and no
        // title: 527*31=16337, 16337*31=506447, 506447*31=15699857.
        int i = (Long.hashCode(this.startTimeMs) + 527) * 31;
        int i1 = Long.hashCode(this.endTimeMs) + i;
        cqb title = this.title;
        int i2 = title != null ? title.hashCode() : 0;
        return (i1 * 31 + (this.hidden ? 1 : 0)) * 31 + i2;
    }

    @Override
    public final String toString() {
        long j = this.startTimeMs;
        Object valueOf = j == -9223372036854775807L ? "UNSET" : Long.valueOf(j);
        long j2 = this.endTimeMs;
        String valueOf2 = valueOf.toString();
        String str = "";
        // The end time is omitted when unset; the 12 in the capacity is the length of ",
        // endTimeMs=".
        String concat = j2 == -9223372036854775807L ? str : new StringBuilder(String.valueOf(j2).length() + 12).append(", endTimeMs=").append(j2).toString();
        cqb cqb = this.title;
        String concat2 = cqb == null ? str : ", title=".concat(cqb.toString());
        if (true == this.hidden) {
            str = ", hidden";
        }
        // 21 is the length of "Chapter: startTimeMs=". For start 5, end 10, hidden and no title,
        // the result is Chapter: startTimeMs=5, endTimeMs=10, hidden.
        StringBuilder sb = new StringBuilder(valueOf2.length() + 21 + concat.length() + str.length() + concat2.length());
        DialogUtils.appendAll(sb, "Chapter: startTimeMs=", valueOf2, concat, str);
        sb.append(concat2);
        return sb.toString();
    }
}
