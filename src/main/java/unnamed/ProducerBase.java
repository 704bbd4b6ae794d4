/*
 * Abstract Primitive whose subclasses must supply a KeyTypeUrl from getSource.
 */
package unnamed;

public abstract class ProducerBase extends Primitive {
    public abstract KeyTypeUrl getSource();
}
