/*
 * A property reference whose reflective use is guarded. computeReflected returns the reference
 * itself, and invoke first runs ensureReflectionAvailable, which follows the reflected object and
 * reports an error when reflection cannot be provided.
 */
package unnamed;

public final class SyntheticPropertyReference extends PropertyReferenceBase implements PropertyCallable, UnaryFunction {
    public SyntheticPropertyReference(Class fileFacadeClass, String name, String moduleName) {
        super(ArrayListSupplier.INSTANCE, fileFacadeClass, name, moduleName, 0);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        PrimitiveTypes.FACTORY.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object map) {
        ensureReflectionAvailable();
        throw null;
    }

    public final void ensureReflectionAvailable() {
        // When syntheticJavaProperty is false and getReflected returns this, a
        // ReflectionUnavailableError is thrown; any other reflected object repeats the check. When
        // the flag is true, the case goes to ErrorReporter.reportUnsupported.
        if (!syntheticJavaProperty) {
            ReflectedCallable reflected = getReflected();
            if (reflected == this) {
                throw new ReflectionUnavailableError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
            } else {
                ((SyntheticPropertyReference) (PropertyCallable) reflected).ensureReflectionAvailable();
                return;
            }
        }
        ErrorReporter.reportUnsupported("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }
}
