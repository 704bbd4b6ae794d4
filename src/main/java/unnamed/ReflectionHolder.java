/*
 * Loads Kotlin's full reflection factory when that class is on the classpath and falls back to a
 * plain ReflectionFactory2 otherwise; class references are built directly, whichever factory was
 * chosen.
 */
package unnamed;

public abstract class ReflectionHolder {
    public static final ReflectionFactory2 FACTORY;

    static {
        ReflectionFactory2 factory = null;
        try {
            factory = (ReflectionFactory2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }

        if (factory == null) {
            factory = new ReflectionFactory2();
        }
        FACTORY = factory;
    }

    public static ClassReference getOrCreateKotlinClass(Class jClass) {
        FACTORY.getClass();
        return new ClassReference(jClass);
    }
}
