/*
 * Supplies a MutableOptions request on demand to whatever holds the provider.
 */
package unnamed;

public interface RequestProvider {
    MutableOptions getRequest();
}
