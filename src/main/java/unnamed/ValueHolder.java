/*
 * Holds one Provider, passed in at construction, in a public final field.
 */
package unnamed;

import javax.inject.Provider;

public final class ValueHolder
{
    public final Provider value;
    
    public ValueHolder(final Provider value) {
        this.value = value;
    }
}
