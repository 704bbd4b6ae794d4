/*
 * Every getValue call obtains a source from createValueSource and returns that source's value.
 */
package unnamed;

public abstract class AbstractValueSource extends ValueSourceBase {
    public abstract ValueSource createValueSource();

    @Override
    public final Integer getValue() {
        return createValueSource().getValue();
    }
}
