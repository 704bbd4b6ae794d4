/*
 * Holds one shared DependencyDao built by DependencyDao.of from five strings.
 */
package unnamed;

public abstract class EmptyStrings {
    public static final DependencyDao EMPTY_STRINGS = DependencyDao.of("", "", "", "", "");
}
