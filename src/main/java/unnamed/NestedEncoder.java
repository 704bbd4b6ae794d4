/*
 * Encoder registered at class load with an ApiKeyHolder binding built from four nested layers. Its
 * accept method encodes nothing, because every call throws.
 */
package unnamed;

import java.util.HashMap;

public final class NestedEncoder implements Consumer2 {
    public static final NestedEncoder INSTANCE = new NestedEncoder();

    static {
        final Class<ApiKeyHolder> type = ApiKeyHolder.class;
        final Class<ApiKeyHolder> type2 = ApiKeyHolder.class;
        final Class<ApiKeyHolder> type3 = ApiKeyHolder.class;
        // The innermost bind wraps Factory(1). Each enclosing layer wraps the previous one with
        // Binding.wrap using 2, 3 and 4 in turn, before the outer bind.
        HashMap binding = Binding.bind(ApiKeyHolder.class, Binding.wrap(Binding.bind(type3,
                Binding.wrap(Binding.bind(type2,
                Binding.wrap(Binding.bind(type,
                new Factory(1)), 2)), 3)), 4));

        Registry.register(binding);
    }

    // Only a null item reaches the context cast; any other item is rejected.
    @Override
    public void accept(Object item, Object encoderContext) {
        if (item == null) {
            Holder2 context = (Holder2) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
