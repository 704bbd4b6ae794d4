/*
 * Exposes one shared DefaultValueHolder, built with argument 11, as a static constant.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final DefaultValueHolder defaultValue = new DefaultValueHolder(11);
}
