/*
 * Option base that hands null to the config base and defines a zero default flag set.
 */
package unnamed;

public abstract class AbstractProtoOptions extends AbstractConfigBase implements ProtoOptions {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractProtoOptions() {
        super(null);
    }
}
