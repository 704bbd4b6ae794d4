package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Keeps platform objects (views, bitmaps, contexts) that a shared or saved object may hold out of
 * its JSON; every field of the app's own types is written.
 */
public final class SafeTypeAdapterFactory implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return shouldSkipClass(field.getDeclaredClass());
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz.getName().startsWith("android.");
    }
}
