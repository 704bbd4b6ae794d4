/*
 * Concrete BuilderBase over a GeneratedMessage2, adding nothing to its base.
 */
package unnamed;

public final class TaskAdapter extends BuilderBase {
    public TaskAdapter(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
