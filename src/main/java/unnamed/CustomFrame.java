/*
 * Tag frame with the fixed id "----" that holds a domain, a description and a value, and compares
 * by those values. equals and hashCode use all three strings, while toString prints only the id,
 * domain and description.
 */
package unnamed;

public final class CustomFrame extends TagFrame {
    public final String domain;
    public final String description;
    public final String value;

    public CustomFrame(String domain, String description, String value) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class cls = o.getClass();
                // Requires the exact class; the string fields are dereferenced with no null
                // checks, so a null field throws NullPointerException.
                if (CustomFrame.class == cls) {
                    CustomFrame other = (CustomFrame) o;
                    if (this.description.equals(other.description) && domain.equals(other.domain) && value.equals(other.value)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31, the usual seed; the domain hash enters first, then description and value
        // are folded in with multiplier 31.
        int h = (domain.hashCode() + 527) * 31;
        int h1 = (description.hashCode() + h) * 31;
        return value.hashCode() + h1;
    }

    @Override
    public final String toString() {
        String frameId = this.frameId;
        // Presizing uses 9 for ": domain=" and 14 for ", description=" plus the three string
        // lengths; for id "----", domain "ab" and description "c" that gives 4 + 9 + 2 + 14 + 1 =
        // 30.
        int size = frameId.length() + 9;
        String domain = this.domain;
        int size1 = domain.length() + size + 14;
        String description = this.description;
        int size2 = description.length() + size1;
        StringBuilder builder = new StringBuilder(size2);
        DialogUtils.appendAll(builder, frameId, ": domain=", domain, ", description=");
        return builder.append(description).toString();
    }
}
