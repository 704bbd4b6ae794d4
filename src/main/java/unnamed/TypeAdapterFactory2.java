/*
 * A factory that decides per type whether to wrap it in an exclusion adapter. Each raw type is
 * checked in two directions, and a DelegatingTypeAdapter is returned if either check excludes it.
 * Otherwise the result is null, so the type is left to other factories. With both lists empty,
 * only the anonymous/local-class rule can exclude a type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TypeAdapterFactory2 implements jo3, Cloneable {
    public static final TypeAdapterFactory2 INSTANCE = new TypeAdapterFactory2();
    public final List excludedFields = Collections.EMPTY_LIST;
    /**
     * Refers to the same list object as excludedFields.
     */
    public final List excludedFieldsCopy = this.excludedFields;

    @Override // unnamed.jo3
    public final io3 a(ip0 gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        // The check with true skips the anonymous/local rule, so with empty lists it returns
        // false. The adapter gets the false-flag result before the true-flag result.
        boolean excludeClass = excludeClass(rawType, true);
        boolean excludeClass2 = excludeClass(rawType, false);
        if (excludeClass || excludeClass2) {
            return new DelegatingTypeAdapter(this, excludeClass2, excludeClass, gson, typeToken);
        }
        return null;
    }

    public final boolean excludeClass(Class cls, boolean z) {
        // Enums are never excluded by this rule. A class is excluded when it is non-static and is
        // anonymous or local.
        if (!z && !Enum.class.isAssignableFrom(cls)) {
            ReflectionAccessor accessor = ReflectionSupport.INSTANCE;
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        Iterator it = (z ? this.excludedFields : this.excludedFieldsCopy).iterator();
        // Empty lists mean no exclusion.
        if (!it.hasNext()) {
            return false;
        }
        throw ThrowHelper.fromIterator(it);
    }

    @Override
    public final Object clone() {
        try {
            return (TypeAdapterFactory2) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger3.error(e);
            return null;
        }
    }
}
