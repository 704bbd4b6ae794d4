/*
 * Builds type adapters for classes that carry a TypeAdapterBinding annotation. create reads the
 * annotation from the raw type and passes it to bindAdapter. bindAdapter constructs the
 * annotation's value class through the constructor source and uses the result either as an adapter
 * or as a factory that produces one. Factories are kept per raw type in a concurrent map, so
 * repeated lookups share one factory instance.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

public final class JsonAdapterAnnotationFactory implements TypeAdapterFactory {
    public static final tq1 CONSTRUCTOR_FACTORY = new tq1(0);
    public final r83 constructorConstructor;
    /**
     * Maps a raw type to the first factory bound for it; putIfAbsent keeps the first entry when
     * threads race.
     */
    public final ConcurrentHashMap adapterCache;

    static {
        new tq1(0);
    }

    public JsonAdapterAnnotationFactory(r83 constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
        this.adapterCache = new ConcurrentHashMap();
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        TypeAdapterBinding typeAdapterBinding = (TypeAdapterBinding) typeToken.getRawType().getAnnotation(TypeAdapterBinding.class);
        // Returning null tells the caller that this factory does not handle the type.
        if (typeAdapterBinding == null) {
            return null;
        }
        return bindAdapter(this.constructorConstructor, gson, typeToken, typeAdapterBinding, true);
    }

    public final TypeAdapter bindAdapter(r83 constructors, Gson gson, TypeToken typeToken, TypeAdapterBinding typeAdapterBinding, boolean cacheFactory) {
        TypeAdapter adapter;
        // The value class is built through constructors.m(...).e(), so it needs a form that this
        // constructor source can build.
        Object instance = constructors.m(TypeToken.get(typeAdapterBinding.value()), true).e();
        boolean nullSafe = typeAdapterBinding.nullSafe();
        if (instance instanceof TypeAdapter) {
            adapter = (TypeAdapter) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            TypeAdapterFactory typeAdapterFactory = (TypeAdapterFactory) instance;
            // With caching on, a factory already stored for the raw type wins, and the fresh
            // instance is dropped.
            if (cacheFactory) {
                Class<?> rawType = typeToken.getRawType();
                TypeAdapterFactory existingFactory = (TypeAdapterFactory) this.adapterCache.putIfAbsent(rawType, typeAdapterFactory);
                if (existingFactory != null) {
                    typeAdapterFactory = existingFactory;
                }
            }
            adapter = typeAdapterFactory.create(gson, typeToken);
        } else {
            // Any other instance type is rejected with IllegalArgumentException naming its class
            // and the requested type.
            StringBuilder sb = new StringBuilder("Invalid attempt to bind an instance of ");
            sb.append(instance.getClass().getName());
            sb.append(" as a @JsonAdapter for ");
            sb.append(typeToken.toString());
            sb.append(". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            throw new IllegalArgumentException(sb.toString());
        }
        // A factory may return null, so the null-safe wrap is applied only to an actual adapter.
        if (adapter != null && nullSafe) {
            adapter = adapter.nullSafe();
        }
        return adapter;
    }
}
