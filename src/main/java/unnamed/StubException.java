/*
 * Checked exception with no message or state of its own.
 */
package unnamed;

public final class StubException extends Exception {}
