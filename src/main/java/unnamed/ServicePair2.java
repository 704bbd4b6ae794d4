/*
 * Mutable pair of vs3 references, both null until assigned.
 */
package unnamed;

public final class ServicePair2 {
    public vs3 first;
    public vs3 second;
}
