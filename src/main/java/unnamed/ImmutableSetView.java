/*
 * Passes the given Set unchanged to the ComponentFactory2 constructor.
 */
package unnamed;

import java.util.Set;

public final class ImmutableSetView extends ComponentFactory2
{
    public ImmutableSetView(final Set set) {
        super(set);
    }
}
