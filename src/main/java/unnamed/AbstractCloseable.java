/*
 * Base type for resource handles usable in try-with-resources, whose close declares no checked
 * exception.
 */
package unnamed;

public abstract class AbstractCloseable implements ResourceHandle, AutoCloseable {
   @Override
   public abstract void close();
}
