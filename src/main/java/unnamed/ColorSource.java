/*
 * Declares no members of its own, only the StackTraceFilter supertype.
 */
package unnamed;

public interface ColorSource
extends StackTraceFilter
{
}
