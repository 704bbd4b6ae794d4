/*
 * Abstract type with one abstract execute method and two shared SharedState instances, BASE_PATH
 * and UUID, created when the class loads.
 */
package unnamed;

public abstract class SchedulerHolder {
    public static final SharedState BASE_PATH;
    public static final SharedState UUID;

    public abstract void execute();

    static {
        BASE_PATH = new SharedState();
        UUID = new SharedState();
    }
}
