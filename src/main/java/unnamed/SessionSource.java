/*
 * Adds an error getter and named-session opening to ExecutorProvider2.
 */
package unnamed;

public interface SessionSource extends ExecutorProvider2 {
    Exception getError();

    Session openSession(String name, SessionConfig config, boolean flag, SessionCallback callback);
}
