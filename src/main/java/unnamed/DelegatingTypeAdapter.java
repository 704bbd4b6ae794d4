/*
 * Resolves the JSON adapter that actually handles typeToken on first use and forwards read and
 * write to it. Two flags bypass this: one skips input, the other writes null. To resolve, it first
 * picks a factory to skip past. That is the factory field, or the annotation factory when the
 * factory field is the constructor sentinel or is the factory bound to the raw type. It then asks
 * each JsonMapper factory after that one, in list order, and caches the first non-null adapter in
 * delegate. read and write carry identical copies of this resolution, so a change to one must be
 * made in both.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DelegatingTypeAdapter extends JsonValueAdapter {
    public final TypeAdapterFactory2 factory;
    public final boolean nullSafeRead;
    public final boolean nullSafeWrite;
    public final JsonMapper gson;
    public final TypeToken typeToken;
    /**
     * Cached resolved adapter; volatile so a value stored by one thread is visible to others.
     */
    public volatile JsonValueAdapter delegate;

    public DelegatingTypeAdapter(TypeAdapterFactory2 factory, boolean nullSafeRead, boolean nullSafeWrite, JsonMapper gson, TypeToken token) {
        this.factory = factory;
        this.nullSafeRead = nullSafeRead;
        this.nullSafeWrite = nullSafeWrite;
        this.gson = gson;
        this.typeToken = token;
    }

    @Override
    public final Object read(JsonInput reader) throws MalformedURLException, UnknownHostException, JsonReadException {
        // When set, the input value is consumed and discarded and null is returned, without
        // resolving a delegate.
        if (nullSafeRead) {
            reader.skipValue();
            return null;
        }
        // Read once into a local so the null check and the call below use the same adapter.
        JsonValueAdapter delegate = this.delegate;
        if (delegate == null) {
            JsonMapper gson = this.gson;
            Object skipPast = this.factory;
            TypeToken type = this.typeToken;
            AnnotatedAdapterFactory adapterAnnotationFactory = (AnnotatedAdapterFactory) gson.annotationFactory;
            ConcurrentHashMap adapters = adapterAnnotationFactory.factoriesByType;
            // Unless the skip factory is the constructor sentinel, the factory bound to the raw
            // type is looked up to see whether it is the one being skipped.
            if (skipPast != AnnotatedAdapterFactory.CONSTRUCTOR_FACTORY) {
                Class rawType = type.getRawType();
                JsonValueAdapterFactory existing = (JsonValueAdapterFactory) adapters.get(rawType);
                if (existing != null) {
                    // When the cached bound factory is the one to skip, the search instead starts
                    // after the annotation factory.
                    if (existing == skipPast) {
                        skipPast = adapterAnnotationFactory;
                    }
                } else {
                    // With nothing cached for the type, its TypeAdapterBinding annotation is
                    // checked, and only a class assignable to JsonValueAdapterFactory is
                    // instantiated.
                    TypeAdapterBinding annotation = (TypeAdapterBinding) rawType.getAnnotation(TypeAdapterBinding.class);
                    if (annotation != null) {
                        Class<JsonValueAdapterFactory> factoryClass = JsonValueAdapterFactory.class;
                        Class targetClass = annotation.value();
                        if (factoryClass.isAssignableFrom(targetClass)) {
                            JsonValueAdapterFactory adapter = (JsonValueAdapterFactory) adapterAnnotationFactory.constructors.get(TypeToken.get(targetClass), true).construct();
                            // putIfAbsent keeps a factory another thread stored first, and the
                            // comparison uses whichever factory ended up in the map.
                            JsonValueAdapterFactory cachedAdapter = (JsonValueAdapterFactory) adapters.putIfAbsent(rawType, adapter);
                            if ((cachedAdapter != null ? cachedAdapter : adapter) == skipPast) {
                                skipPast = adapterAnnotationFactory;
                            }
                        }
                    }
                }
            } else {
                skipPast = adapterAnnotationFactory;
            }
            Iterator iterator = ((List) gson.factories).iterator();
            // Factories up to and including skipPast are passed over, and a later factory that
            // returns null for the type is skipped too.
            boolean skipPastFound = false;
            while (true) {
                if (iterator.hasNext()) {
                    JsonValueAdapterFactory typeAdapterFactory = (JsonValueAdapterFactory) iterator.next();
                    if (!skipPastFound) {
                        if (typeAdapterFactory == skipPast) {
                            skipPastFound = true;
                        }
                        continue;
                    }
                    delegate = typeAdapterFactory.create(gson, type);
                    if (delegate == null) {
                        continue;
                    }
                } else {
                    if (skipPastFound) {
                        // skipPast was found but no later factory handles the type; the type is
                        // reported, and if that returns, null is returned with delegate still
                        // unset, so the next call searches again.
                        Logger6.unsupported(type, "GSON cannot serialize or deserialize ");
                        return null;
                    }
                    // skipPast is not in the list at all, so the mapper's normal lookup for the
                    // type is used.
                    delegate = gson.getAdapter(type);
                }
                this.delegate = delegate;
                break;
            }
        }
        return delegate.read(reader);
    }

    @Override
    public final void write(JsonOutput writer, Object obj) throws IOException {
        // When set, a JSON null is written in place of obj, with no delegate resolved.
        if (nullSafeWrite) {
            writer.writeNull();
            return;
        }
        // Same resolution as in read; keep both copies in step.
        JsonValueAdapter delegate = this.delegate;
        if (delegate == null) {
            JsonMapper gson = this.gson;
            Object skipPast = this.factory;
            TypeToken type = this.typeToken;
            AnnotatedAdapterFactory adapterAnnotationFactory = (AnnotatedAdapterFactory) gson.annotationFactory;
            ConcurrentHashMap adapters = adapterAnnotationFactory.factoriesByType;
            if (skipPast != AnnotatedAdapterFactory.CONSTRUCTOR_FACTORY) {
                Class rawType = type.getRawType();
                JsonValueAdapterFactory existing = (JsonValueAdapterFactory) adapters.get(rawType);
                if (existing != null) {
                    if (existing == skipPast) {
                        skipPast = adapterAnnotationFactory;
                    }
                } else {
                    TypeAdapterBinding annotation = (TypeAdapterBinding) rawType.getAnnotation(TypeAdapterBinding.class);
                    if (annotation != null) {
                        Class<JsonValueAdapterFactory> factoryClass = JsonValueAdapterFactory.class;
                        Class targetClass = annotation.value();
                        if (factoryClass.isAssignableFrom(targetClass)) {
                            JsonValueAdapterFactory adapter = (JsonValueAdapterFactory) adapterAnnotationFactory.constructors.get(TypeToken.get(targetClass), true).construct();
                            JsonValueAdapterFactory cachedAdapter = (JsonValueAdapterFactory) adapters.putIfAbsent(rawType, adapter);
                            if ((cachedAdapter != null ? cachedAdapter : adapter) == skipPast) {
                                skipPast = adapterAnnotationFactory;
                            }
                        }
                    }
                }
            } else {
                skipPast = adapterAnnotationFactory;
            }
            Iterator iterator = ((List) gson.factories).iterator();
            boolean skipPastFound = false;
            while (true) {
                if (iterator.hasNext()) {
                    JsonValueAdapterFactory typeAdapterFactory = (JsonValueAdapterFactory) iterator.next();
                    if (!skipPastFound) {
                        if (typeAdapterFactory == skipPast) {
                            skipPastFound = true;
                        }
                        continue;
                    }
                    delegate = typeAdapterFactory.create(gson, type);
                    if (delegate == null) {
                        continue;
                    }
                } else {
                    if (skipPastFound) {
                        Logger6.unsupported(type, "GSON cannot serialize or deserialize ");
                        // Nothing is written for an unsupported type once it has been reported.
                        return;
                    }
                    delegate = gson.getAdapter(type);
                }
                this.delegate = delegate;
                break;
            }
        }
        delegate.write(writer, obj);
    }

}
