/*
 * Checked exception type declaring no members beyond those of Exception.
 */
package unnamed;

public final class MediaParseException extends Exception {
}
