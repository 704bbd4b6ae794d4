/*
 * Checked exception with no state; GroupTaskHandler catches it by its type.
 */
package unnamed;

public final class ProcessingException extends Exception {
}
