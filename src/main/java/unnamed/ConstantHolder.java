/*
 * Holds one shared SpecValue, built with argument 1 when the class loads.
 */
package unnamed;

public abstract class ConstantHolder {
    public static final SpecValue DEFAULT_MOTION_SPEC;

    static {
        DEFAULT_MOTION_SPEC = new SpecValue(1);
    }
}
