/*
 * Abstract Primitive whose subclasses supply their KeyTypeUrl through getSpec.
 */
package unnamed;

public abstract class SpecProvider extends Primitive {
    public abstract KeyTypeUrl getSpec();
}
