/*
 * Signals an unpaired surrogate, with a message built by DialogUtils.indexMessage from the index,
 * the length and two text pieces.
 */
package unnamed;

public final class UnpairedSurrogateException2 extends IllegalArgumentException {

    public UnpairedSurrogateException2(int index, int length) {
        super(DialogUtils.indexMessage(index, length, "Unpaired surrogate at index ", " of "));
    }
}
