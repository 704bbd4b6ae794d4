/*
 * Immutable holder for two strings, set once in the constructor.
 */
package unnamed;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first2, String second2) {
        this.first = first2;
        this.second = second2;
    }
}
