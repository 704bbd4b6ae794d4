/*
 * A job node that attaches itself to its parent on construction. It then records whether the
 * parent's job, or any job reached by following ChildHandle parent links, reports isTerminal.
 * isTerminal returns that stored answer, and isLeaf is always true.
 */
package unnamed;

public class TopLevelNode extends SelectInstance {
    public final boolean isLastLevel;

    public TopLevelNode(ParentJob parent) {
        super(true);
        boolean result = true;
        initParentJob(parent);
        ParentHandle handle = getParentHandle();
        JobSupplier supplier;
        // A parent handle that is not a ChildHandle means no chain is walked, and the result is
        // false.
        if (handle instanceof ChildHandle) {
            supplier = (ChildHandle) handle;
        } else {
            supplier = null;
        }
        // Walks up the chain of parent jobs until one reports isTerminal() or the chain ends.
        if (supplier != null) {
            SelectInstance job = supplier.requireJob();
            while (true) {
                // The check starts at the parent's own job. If the parent is not terminal but the
                // grandparent is, the result is true.
                if (job.isTerminal()) {
                    this.isLastLevel = result;
                    return;
                }
                ParentHandle parentHandle = job.getParentHandle();
                JobSupplier parentSupplier;
                if (parentHandle instanceof ChildHandle) {
                    parentSupplier = (ChildHandle) parentHandle;
                } else {
                    parentSupplier = null;
                }
                if (parentSupplier == null) {
                    break;
                }
                job = parentSupplier.requireJob();
            }
        }
        // Reached when no job in the chain was terminal.
        result = false;
        this.isLastLevel = result;
    }

    @Override
    public final boolean isTerminal() {
        return this.isLastLevel;
    }

    @Override
    public final boolean isLeaf() {
        return true;
    }
}
