/*
 * Abstract ModuleContract base that only declares DEFAULT_VALUE as 0.
 */
package unnamed;

public abstract class BaseDefaults implements ModuleContract {
    public static final int DEFAULT_VALUE = 0;
}
