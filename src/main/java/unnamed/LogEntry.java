/*
 * Value object wrapping one log string; equality, hash and text all come from that content.
 */
package unnamed;

public final class LogEntry extends BaseEntry {
    public final String content;

    public LogEntry(String content) {
        this.content = content;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BaseEntry)) {
            return false;
        } else {
            // Only content is compared, so entries with equal strings are equal; a null content
            // throws here.
            return this.content.equals(((LogEntry) ((BaseEntry) o)).content);
        }
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Log{content=" + this.content + "}";
    }
}
