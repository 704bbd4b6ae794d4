/*
 * Adapter factory that serves only the exact raw type Object, returning an ObjectValueAdapter
 * built with the stored type code; every other type, subclasses included, gets null.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectAdapterFactory implements AdapterFactory {
    public final int type;

    public ObjectAdapterFactory(int i) {
        this.type = i;
    }

    @Override
    public final ValueAdapter create(JsonRuntime gson, TypeToken typeToken) {
        if (typeToken.getRawType() != Object.class) {
            return null;
        }
        return new ObjectValueAdapter(gson, this.type);
    }
}
