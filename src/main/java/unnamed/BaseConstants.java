/*
 * Abstract subclass of Constants that adds one zero-valued NONE constant.
 */
package unnamed;

public abstract class BaseConstants extends Constants {
    public static final int NONE = 0;
}
