/*
 * Wraps a Java Class so it can answer Kotlin-style reflection queries: qualified and simple names,
 * instance checks, equality and hashing. Names are looked up first in KotlinClassNames by JVM
 * name. Classes without a mapping fall back to Java's canonical or simple name, and arrays become
 * "Array" or a primitive array name. isInstance2 first checks the static KOTLIN_CLASS_INDEX, which
 * is built once at class load, and tests function interfaces by arity. equals and hashCode both go
 * through ReflectionFactory.javaObjectType, so the two stay consistent.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ClassReference implements KClass2, ClassProvider {
    // maps each function interface to its arity
    public static final Map<Class<?>, Integer> KOTLIN_CLASS_INDEX;
    /**
     * The wrapped class, fixed at construction and never null, because the constructor rejects
     * null.
     */
    public final Class<?> jClass;

    static {
        // List order fixes each interface's value in the map: the first entry gets 0, the next 1,
        // and so on. Reordering therefore changes the arity that isInstance2 checks for a class.
        Iterable<Class> functionInterfaces = CollectionsHelper.listOf(new Class[]{
                Provider2.class,
                Function2.class,
                FunctionArity2.class,
                Function3.class,
                FunctionArity4.class,
                FunctionArity5.class,
                FunctionArity6.class,
                FunctionArity7.class,
                FunctionArity8.class,
                FunctionArity9.class,
                FunctionArity10.class,
                FunctionArity11.class,
                FunctionArity12.class,
                FunctionArity13.class,
                FunctionArity14.class,
                FunctionArity15.class,
                FunctionArity16.class,
                FunctionArity17.class,
                FunctionArity18.class,
                FunctionArity19.class,
                FunctionArity20.class,
                FunctionArity21.class,
                FunctionArity22.class
        });

        // The capacity is the iterable's size when CollectionCapacity can tell it, otherwise 10.
        ArrayList<Pair2> pairs = new ArrayList<>(
                CollectionCapacity.sizeOrDefault(functionInterfaces, 10));

        int index = 0;
        for (Class clazz : functionInterfaces) {
            int nextIndex = index + 1;
            // index starts at 0 and grows by one per element, so it can only go negative through
            // int overflow, which the helper reports; the throw null ends the branch for the
            // compiler.
            if (index < 0) {
                CollectionsHelper.throwIndexOverflow();
                throw null;
            }
            pairs.add(new Pair2(clazz, Integer.valueOf(index)));
            index = nextIndex;
        }

        // Worked example: Provider2 maps to 0, Function2 to 1, FunctionArity2 to 2, and
        // FunctionArity22 to 22.
        KOTLIN_CLASS_INDEX = MapUtils.toMap(pairs);
    }

    public ClassReference(Class jClass) {
        // Calling getClass() on a null reference throws NullPointerException, so this line is the
        // null check.
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public Class<?> getTargetClass() {
        return jClass;
    }

    public String getQualifiedName() {
        Class clazz = jClass;
        clazz.getClass();
        // Anonymous and local classes have no qualified name, so both return null.
        if (clazz.isAnonymousClass()) {
            return null;
        }
        if (clazz.isLocalClass()) {
            return null;
        }

        // For int[], the component is primitive, so the result is the mapped name of "int" plus
        // "Array". String[] and int[][] have non-primitive components and yield "kotlin.Array".
        if (clazz.isArray()) {
            Class elementType = clazz.getComponentType();
            String primitiveArrayName = null;
            if (elementType.isPrimitive()) {
                String elementTypeName = KotlinClassNames.qualifiedNameOf(elementType.getName());
                if (elementTypeName != null) {
                    primitiveArrayName = elementTypeName.concat("Array");
                }
            }
            return primitiveArrayName == null ? "kotlin.Array" : primitiveArrayName;
        }

        String className = KotlinClassNames.qualifiedNameOf(clazz.getName());
        // Classes that KotlinClassNames does not map keep Java's canonical name.
        return className != null ? className : clazz.getCanonicalName();
    }

    public String getSimpleName() {
        Class clazz = jClass;
        clazz.getClass();
        if (clazz.isAnonymousClass()) {
            return null;
        }
        // A local class's JVM simple name can carry its enclosing method or constructor name plus
        // '$', and this strips through that prefix. For example, "run$Helper" inside method run
        // gives "Helper". The third argument is returned when the prefix is absent.
        if (clazz.isLocalClass()) {
            String name = clazz.getSimpleName();
            Method enclosingMethod = clazz.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringUtils2.substringAfter(name, enclosingMethod.getName() + "$", name);
            }
            Constructor enclosingConstructor = clazz.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringUtils2.substringAfter(name, enclosingConstructor.getName() + "$", name);
            }
            // Without an enclosing method or constructor, the name is cut after its first '$'; -1
            // means there is none, and the name is returned unchanged.
            int dollarIndex = StringUtils2.indexOf(name, '$', 0, 6);
            if (dollarIndex == -1) {
                return name;
            }
            return name.substring(dollarIndex + 1, name.length());
        }
        if (clazz.isArray()) {
            Class elementType = clazz.getComponentType();
            String primitiveArrayName = null;
            if (elementType.isPrimitive()) {
                String elementTypeName = KotlinClassNames.simpleNameOf(elementType.getName());
                if (elementTypeName != null) {
                    primitiveArrayName = elementTypeName.concat("Array");
                }
            }
            // Non-primitive or unmapped element types give the plain "Array".
            return primitiveArrayName == null ? "Array" : primitiveArrayName;
        }

        String className = KotlinClassNames.simpleNameOf(clazz.getName());
        return className != null ? className : clazz.getSimpleName();
    }

    public boolean isInstance2(Object instance) {
        Class clazz = jClass;
        clazz.getClass();

        // Function interfaces are matched by arity through TypeCasts rather than by
        // Class.isInstance; the map value is that arity argument.
        Map<Class<?>, Integer> functionClassIndex = KOTLIN_CLASS_INDEX;
        functionClassIndex.getClass();
        Integer arity = (Integer) functionClassIndex.get(clazz);

        if (arity != null) {
            int functionArity = arity.intValue();
            return TypeCasts.isFunctionOfArity(functionArity, instance);
        }

        Class targetClass = clazz;
        // A primitive Class never matches an object through isInstance, so the object type that
        // ReflectionFactory returns for it is checked instead.
        if (targetClass.isPrimitive()) {
            targetClass = ReflectionFactory.javaObjectType(
                    ReflectionHolder.getOrCreateKotlinClass(targetClass));
        }

        return targetClass.isInstance(instance);
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares the object types, the same value hashCode uses, so equal references
        // always hash alike.
        return other instanceof ClassReference
                && ReflectionFactory.javaObjectType(this).equals(ReflectionFactory.javaObjectType((KClass2) other));
    }

    @Override
    public int hashCode() {
        return ReflectionFactory.javaObjectType(this).hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
