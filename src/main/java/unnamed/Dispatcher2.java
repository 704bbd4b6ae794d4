/*
 * Base for dispatch steps that run, with two shared SimpleDispatcher instances, IMMEDIATE and
 * DEFERRED.
 */
package unnamed;

public abstract class Dispatcher2 {

    public static final SimpleDispatcher IMMEDIATE = new SimpleDispatcher();
    public static final SimpleDispatcher DEFERRED = new SimpleDispatcher();

    public abstract void run();
}
