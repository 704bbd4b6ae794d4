/*
 * Wraps one BooleanValue created with false and bases equality and hashing on that value alone, so
 * two holders are equal when their values are.
 */
package unnamed;

public final class BooleanValueHolder extends AbstractRepeated {
    public final BooleanValue value;

    public BooleanValueHolder() {
        DefaultValue defaultValue = BooleanValue.DEFAULT_VALUE;
        this.value = new BooleanValue(false);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        return (object instanceof BooleanValueHolder) && ((BooleanValueHolder) object).value.equals(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
