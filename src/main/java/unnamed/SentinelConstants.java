/*
 * Abstract ValueSentinel that carries the int constant UNSET_VALUE, equal to 0.
 */
package unnamed;

public abstract class SentinelConstants implements ValueSentinel {
    public static final int UNSET_VALUE = 0;
}
