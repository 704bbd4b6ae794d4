/*
 * Immutable result that pairs a changed flag and a model with a Runnable that unlocks the model.
 * Closing the result runs that Runnable, so the result fits try-with-resources. equals, hashCode
 * and toString cover all three fields and call the unlocker directly, so it must be non-null.
 */
package unnamed;

import java.io.Closeable;

public final class ModelResult implements Closeable {
    public final boolean changed;
    public final Object model;
    public final Runnable modelUnlocker;

    public ModelResult(boolean changed, Object model, Runnable modelUnlocker) {
        this.changed = changed;
        this.model = model;
        this.modelUnlocker = modelUnlocker;
    }

    @Override
    public final void close() {
        // The unlocker runs once for each close call.
        this.modelUnlocker.run();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof ModelResult) {
            ModelResult other = (ModelResult) obj;
            if (this.changed == other.changed) {
                Object otherModel = other.model;
                Object thisModel = this.model;
                // A null model matches only another null model; otherwise the model's own equals
                // decides.
                if (thisModel == null ? otherModel == null : thisModel.equals(otherModel)) {
                    if (!this.modelUnlocker.equals(other.modelUnlocker)) {
                        result = false;
                    }
                    return result;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int modelHash;
        // Uses 1231 for true and 1237 for false, as Boolean.hashCode does, then mixes in each
        // field with XOR and multiplication by 1000003. For changed == true the first step is
        // (1231 ^ 1000003) * 1000003.
        int changedHash = ((true != this.changed ? 1237 : 1231) ^ 1000003) * 1000003;
        Object obj = this.model;
        if (obj == null) {
            modelHash = 0;
        } else {
            modelHash = obj.hashCode();
        }
        return ((changedHash ^ modelHash) * 1000003) ^ this.modelUnlocker.hashCode();
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.model);
        String unlocker = this.modelUnlocker.toString();
        StringBuilder sb = new StringBuilder("ModelResult{changed=");
        sb.append(this.changed);
        sb.append(", model=");
        sb.append(valueOf);
        sb.append(", modelUnlocker=");
        return MathUtils.appendAndFinish(sb, unlocker, "}");
    }
}
