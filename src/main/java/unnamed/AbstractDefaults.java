/*
 * Abstract entity base whose only addition is a default flags value of zero.
 */
package unnamed;

public abstract class AbstractDefaults
        extends BaseEntity
{
    public static final int DEFAULT_FLAGS = 0;
}
