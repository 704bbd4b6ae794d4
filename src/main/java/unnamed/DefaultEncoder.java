package unnamed;

import java.util.HashMap;

public final class DefaultEncoder implements Consumer2 {
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();

    static {
        // One unnested Factory(1) binding keyed by ApiKeyHolder, registered once when the class
        // loads.
        HashMap binding = Binding.bind(ApiKeyHolder.class,
                new Factory(1)
        );
        Registry.register(binding);
    }

    // Only a null item reaches the context cast; any other item is rejected.
    @Override
    public void accept(Object item, Object encoderContext) {
        if (item == null) {
            Holder2 context = (Holder2) encoderContext;
            // throw null raises a NullPointerException; accept never returns normally.
            throw null;
        }
        throw new ClassCastException();
    }
}
