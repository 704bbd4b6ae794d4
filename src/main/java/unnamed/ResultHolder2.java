/*
 * Holds a StatusCallback, an int priority and an ApiClient in final fields that only the
 * constructor sets.
 */
package unnamed;

public final class ResultHolder2 {

  public final StatusCallback session;

  public final int priority;

  public final ApiClient config;

  public ResultHolder2(
      StatusCallback session, int priority, ApiClient config) {
    this.session = session;
    this.priority = priority;
    this.config = config;
  }
}
