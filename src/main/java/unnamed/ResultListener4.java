package unnamed;

public abstract class ResultListener4 {

    public abstract void onSuccess(RouteStopMapDialogs result);

    public abstract void onError(String message);

}
