/*
 * A volatile static instance slot and a static SyncToken lock.
 */
package unnamed;

public final class SingletonHolder {
    public static volatile SingletonHolder instance;
    public static final SyncToken lock = new SyncToken(12);
}
