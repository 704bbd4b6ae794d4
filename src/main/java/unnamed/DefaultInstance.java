/*
 * Empty DefaultMessage subclass exposing one shared instance through INSTANCE.
 */
package unnamed;

public final class DefaultInstance extends DefaultMessage
{
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
