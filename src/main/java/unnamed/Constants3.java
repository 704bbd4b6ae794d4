/*
 * Exposes a zero flag constant, and on class load reads SchemaRegistry.DEFAULT, which forces that
 * class to initialise.
 */
package unnamed;

public abstract class Constants3 {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        SchemaRegistry registry = SchemaRegistry.DEFAULT;
    }
}
