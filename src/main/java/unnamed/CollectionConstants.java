/*
 * Holds one shared EmptyValue instance, created when the class loads.
 */
package unnamed;

public abstract class CollectionConstants {
    public static final EmptyValue EMPTY = new EmptyValue();

}
