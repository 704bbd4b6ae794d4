/*
 * Holds one shared DefaultValueHolder, built with argument 3 when the class loads.
 */
package unnamed;

public abstract class ServiceHolder {
    public static final DefaultValueHolder DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DefaultValueHolder(3);
    }
}
