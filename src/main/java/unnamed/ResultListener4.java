/*
 * Callback receiving either an ActivityHolder2 result or an error message.
 */
package unnamed;

public abstract class ResultListener4 {

    public abstract void onSuccess(ActivityHolder2 result);

    public abstract void onError(String message);

}
