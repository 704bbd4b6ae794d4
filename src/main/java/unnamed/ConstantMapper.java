/*
 * Maps any input to the int fixed at construction, returned boxed.
 */
package unnamed;

public final class ConstantMapper implements ValueMapper {

    public final int value;

    public ConstantMapper(int i) {
        this.value = i;
    }

    @Override
    public final Object apply(Object obj) {
        return value;
    }
}
