/*
 * Marker interface that adds nothing to BaseListener.
 */
package unnamed;

public interface MapListener extends BaseListener
{
}
