/*
 * Failure result whose equality, hash and text all depend on one fj0 value, which is always fj0.b.
 */
package unnamed;

public final class FailureResult extends zv1 {
    public final fj0 outputData;

    public FailureResult() {
        fj0 data = fj0.b;
        this.outputData = data;
    }

    @Override
    public final boolean equals(Object other) {
        // Two results are equal only when the other object's class is exactly FailureResult and
        // both output values are equal; subclasses never match.
        if (this == other)
            return true;

        if (other != null) {
            Class<?> cls = FailureResult.class;
            Class<?> otherClass = other.getClass();
            if (cls == otherClass) {
                FailureResult otherResult = (FailureResult) other;
                if (this.outputData.equals(otherResult.outputData))
                    return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Class<?> cls = FailureResult.class;
        // The class name's hash is multiplied by 31 and the output value's hash is added, which
        // matches equals because equal objects share the class and the output value.
        int result = cls.getName().hashCode() * 31;

        result += this.outputData.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("Failure {mOutputData=");
        builder.append((Object) this.outputData);
        builder.append('}');

        return builder.toString();
    }
}
