/*
 * Abstract job base; both constructors pass zero to the parent, ignoring any argument.
 */
package unnamed;

public abstract class BaseJob extends AbstractJob {
    public BaseJob() {
        super(0);
    }

    public BaseJob(int i) {
        super(0);
    }
}
