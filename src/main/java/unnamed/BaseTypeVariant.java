/*
 * Final subclass of BaseType that adds no members of its own.
 */
package unnamed;

public final class BaseTypeVariant extends BaseType {
}
