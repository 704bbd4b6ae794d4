/*
 * Builds one of four objects on each getValue call, chosen by the index fixed at construction.
 * Indices 0 to 2 hand a nested box to a factory, and any other index splits a provider pair into a
 * new ModelPair.
 */
package unnamed;

public final class FactoryDispatcher implements ValueHolder4 {
    public final int index;
    public final Object source;

    public FactoryDispatcher(int index, Object source) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object getValue() {
        int index = this.index;
        Object source = this.source;
        switch (index) {
            case 0: {
                // The source is a box whose value is itself a box, and the inner box is what each
                // factory receives.
                ValueBox valueStore = (ValueBox) ((ValueBox) source).value;
                return new ArrayFactory(6, valueStore);
            }
            case 1: {
                ValueBox valueStore = (ValueBox) ((ValueBox) source).value;
                return new ListFactory(29, valueStore);
            }
            case 2: {
                ValueBox valueStore = (ValueBox) ((ValueBox) source).value;
                return new MapFactory(valueStore);
            }
            default: {
                // Any index other than 0, 1 or 2 lands here, so source must then be a
                // ViewModelProviderImpl or the cast throws ClassCastException.
                ViewModelProviderImpl provider = (ViewModelProviderImpl) source;
                ValueBox first = (ValueBox) provider.first;
                ViewModelProviderImpl rest = (ViewModelProviderImpl) provider.second;
                ModelPair pair = new ModelPair();
                pair.first = first;
                pair.second = rest;
                return pair;
            }
        }
    }
}
