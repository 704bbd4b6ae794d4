/*
 * Holds a single static, non-volatile ContextKey2 slot that starts as null.
 */
package unnamed;

public abstract class SharedHolder {

    public static ContextKey2 sharedState = null;
}
