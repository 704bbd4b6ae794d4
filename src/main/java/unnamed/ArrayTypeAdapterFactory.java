/*
 * Gson factory that supplies an ArrayTypeAdapter for array types. The adapter is built from the
 * adapter Gson already has for the element type, plus that element's raw class. Returning null for
 * any other type lets Gson try its next factory.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Type type = typeToken.getType();
        Type genericComponentType;
        // A generic array such as List<String>[] gives its component as a Type, and a plain array
        // class gives it through getComponentType. A non-array Class, or any other Type, returns
        // null here.
        if (!(type instanceof GenericArrayType)) {
            if (!(type instanceof Class) || !((Class) type).isArray()) {
                return null;
            }
            genericComponentType = ((Class) type).getComponentType();
        } else {
            genericComponentType = ((GenericArrayType) type).getGenericComponentType();
        }
        return new ArrayTypeAdapter(gson, gson.getAdapter(TypeToken.get(genericComponentType)), $Gson$Types.getRawType(genericComponentType));
    }
}
