/*
 * Abstract class implementing BaseCallback that declares no members of its own.
 */
package unnamed;

public abstract class AbstractBaseCallback implements BaseCallback {
}
