/*
 * Marker interface that extends BaseRecord without adding any members of its own.
 */
package unnamed;

public interface ExtendedRecord extends BaseRecord {
}
