/*
 * Holder for two int values, first and second, fixed at construction.
 */
package unnamed;

public final class IntPair
{
    public final int first;
    public final int second;

    public IntPair(int arg1, int arg2) {
        this.first = arg1;
        this.second = arg2;
    }
}
