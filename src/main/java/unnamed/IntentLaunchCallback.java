/*
 * Maps a finished task result. When the result is 402, it replaces the task with one from
 * ConfirmListener built from a Context and Intent. The untyped fields can instead hold a
 * RouteStopMarkerManager and a list from the second constructor. mapResult always casts them back
 * to Context and Intent, so it works only for instances made with the first constructor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class IntentLaunchCallback implements ResultMapper {
    public final Object context;
    public final boolean newTask;
    public final Cloneable intent;

    public IntentLaunchCallback(Context context, Intent intent, boolean newTask) {
        this.context = context;
        this.intent = intent;
        this.newTask = newTask;
    }

    @Override
    public Object mapResult(gob task) {
        Context context = (Context) this.context;
        Intent intent = (Intent) this.intent;
        // The result must be a non-null Integer. A null result throws NullPointerException, and
        // any other type throws ClassCastException. Any result other than 402 returns the original
        // task unchanged.
        if (((Integer) task.j()).intValue() == 402) {
            return ConfirmListener.j(context, intent, this.newTask).g(new kb(1), new Logger6(0));
        }
        return task;
    }

    public IntentLaunchCallback(RouteStopMarkerManager routeStopMarkerManager, boolean newTask, ArrayList items) {
        this.context = routeStopMarkerManager;
        this.newTask = newTask;
        this.intent = items;
    }
}
