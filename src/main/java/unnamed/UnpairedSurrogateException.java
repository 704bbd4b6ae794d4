/*
 * IllegalArgumentException whose message, built by DialogUtils.formatPair, reports an unpaired
 * surrogate at index i of i2.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(DialogUtils.formatPair(i, i2, "Unpaired surrogate at index ", " of "));
    }
}
