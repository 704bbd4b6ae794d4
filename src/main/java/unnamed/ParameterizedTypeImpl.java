/*
 * Implements ParameterizedType as an immutable value. The constructor validates and canonicalizes
 * the owner, the raw type and every argument. Equality defers to TypeUtils.typesEqual, so an
 * instance can equal other ParameterizedType implementations, and the arguments are only ever
 * handed out as clones.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Class cls, Type... typeArr) {
        Objects.requireNonNull(cls);
        // A non-static nested class requires an owner. A top-level class or a static nested class
        // may omit it.
        if (type == null && !Modifier.isStatic(cls.getModifiers()) && cls.getDeclaringClass() != null) {
            Logger6.fail(cls, "Must specify owner type for ");
            throw null;
        }
        this.ownerType = type != null ? TypeUtils.canonicalize(type) : null;
        this.rawType = TypeUtils.canonicalize(cls);
        // Cloning the varargs array stops a caller who passed an array from changing the stored
        // arguments afterwards.
        Type[] typeArr2 = (Type[]) typeArr.clone();
        this.typeArguments = typeArr2;
        int length = typeArr2.length;
        for (int i = 0; i < length; i++) {
            // Each argument must be non-null and pass checkType before it is replaced in place by
            // its canonical form.
            Objects.requireNonNull(this.typeArguments[i]);
            TypeUtils.checkType(this.typeArguments[i]);
            Type[] typeArr3 = this.typeArguments;
            typeArr3[i] = TypeUtils.canonicalize(typeArr3[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ParameterizedType) && TypeUtils.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot modify the stored arguments.
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // XORs the hashes of the arguments, the raw type and the owner, using 0 when there is no
        // owner.
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return (type != null ? type.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        // With no arguments, only the raw type is printed, without angle brackets.
        if (length == 0) {
            return TypeUtils.typeToString(this.rawType);
        }
        // Capacity reserves 30 characters per type; for example, two arguments reserve 90.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(TypeUtils.typeToString(this.rawType));
        sb.append("<");
        sb.append(TypeUtils.typeToString(typeArr[0]));
        // Arguments are separated by a comma and a space; for example, raw type R with arguments A
        // and B prints R<A, B>.
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(TypeUtils.typeToString(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
