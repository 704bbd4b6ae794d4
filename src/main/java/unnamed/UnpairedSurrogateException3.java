/*
 * Illegal-argument error for an unpaired surrogate, with its two ints formatted into the message.
 */
package unnamed;

public final class UnpairedSurrogateException3 extends IllegalArgumentException {
    public UnpairedSurrogateException3(int i, int i2) {
        super(DialogUtils.formatRange(i, i2, "Unpaired surrogate at index ", ""));
    }
}
