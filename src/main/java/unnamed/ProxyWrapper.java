/*
 * Thin ViewControllerBase subclass that only passes its ViewController to the base constructor.
 */
package unnamed;

public final class ProxyWrapper extends ViewControllerBase {
    public ProxyWrapper(ViewController viewController) {
        super(viewController);
    }
}
