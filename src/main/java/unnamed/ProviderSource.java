/*
 * Adds no members of its own; it only gives ValueHolder4 a named subtype.
 */
package unnamed;

public interface ProviderSource extends ValueHolder4 {}
