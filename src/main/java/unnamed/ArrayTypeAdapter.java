/*
 * Converts Java arrays to and from JSON arrays, passing each element to a component adapter held
 * in a RuntimeTypeAdapterWrapper. Reading buffers the elements in a list and then copies them into
 * a new array of the component type. Writing walks the array reflectively, so it works for both
 * primitive and object arrays. A null array and a JSON null map to each other in both directions.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/** Adapt an array of objects or primitives. */
public final class ArrayTypeAdapter extends TypeAdapter {
    public static final ArrayTypeAdapterFactory FACTORY =
            new ArrayTypeAdapterFactory();

    public final Class componentType;
    public final RuntimeTypeAdapterWrapper componentAdapter;

    public ArrayTypeAdapter(
            Gson context, TypeAdapter componentAdapter, Class componentType) {
        // Elements are read through the wrapper's delegate but written through the wrapper itself,
        // so reading and writing take different paths for each element.
        this.componentAdapter =
                new RuntimeTypeAdapterWrapper(context, componentAdapter, componentType, 2);
        this.componentType = componentType;
    }

    @Override
    public final Object read(JsonInputReader in) throws MalformedURLException, UnknownHostException, JsonReadException {
        // 9 is the null token
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }

        // Elements are buffered in a list because the array's length is not known until endArray.
        List list = new ArrayList();
        in.beginArray();
        while (in.hasNext()) {
            Object instance = componentAdapter.delegate.read(in);
            list.add(instance);
        }
        in.endArray();

        int size = list.size();
        // list.toArray cannot fill a primitive array, so each boxed element is unboxed into its
        // slot by Array.set; for example, an Integer 5 becomes int 5 in an int[].
        if (componentType.isPrimitive()) {
            Object array = Array.newInstance(componentType, size);
            for (int i = 0; i < size; i++) {
                Array.set(array, i, list.get(i));
            }
            return array;
        } else {
            // toArray fills this exactly sized array, so the result's runtime type is
            // componentType[] rather than Object[].
            Object[] array = (Object[]) Array.newInstance(componentType, size);
            return list.toArray(array);
        }
    }

    @Override
    public final void write(JsonOutputWriter out, Object array) throws IOException {
        if (array == null) {
            out.nullValue();
            return;
        }

        out.beginArray();
        // Array.get boxes primitive elements, so the component adapter always receives objects.
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            Object value = Array.get(array, i);
            componentAdapter.write(out, value);
        }
        out.endArray();
    }
}
