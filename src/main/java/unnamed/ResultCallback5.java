/*
 * Callback with a failure path taking the error and a success path taking a RequestContext;
 * subclasses implement both.
 */
package unnamed;

public abstract class ResultCallback5 {
    public abstract void onFailure(Throwable th);

    public abstract void onSuccess(RequestContext requestContext);
}
