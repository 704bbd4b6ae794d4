/*
 * Immutable value that wraps one string, and equality and hashing follow only that string.
 */
package unnamed;

public final class Request {
    public final String text;

    public Request(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Request) {
            Request other = (Request) o;
            return text.equals(other.text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The XOR with a fixed constant keeps equal texts hashing equally. text must be non-null
        // for equals and hashCode.
        return text.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return MathUtils.appendAndFinish(new StringBuilder("Request{text="), text, "}");
    }
}
