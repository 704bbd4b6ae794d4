/*
 * Provides one shared SingletonBase subclass instance, created when the class first loads.
 */
package unnamed;

public final class SingletonSubclass extends SingletonBase {

    public static final SingletonSubclass INSTANCE;

    static {
        SingletonSubclass instance = new SingletonSubclass();
        INSTANCE = instance;
    }

}
