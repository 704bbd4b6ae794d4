/*
 * Concrete RequestBase built from a RequestSpec, adding nothing to its base.
 */
package unnamed;

public final class RequestAdapter extends RequestBase {
    public RequestAdapter(RequestSpec requestSpec) {
        super(requestSpec);
    }
}
