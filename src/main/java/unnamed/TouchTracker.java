package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface TouchTracker {

    public String resolveActivityName(Context context, View v, Activity a);

    /**
     * Takes the activity name that resolveActivityName produced, so an implementation can build
     * the view name on top of it.
     */
    public String resolveViewName(Context context, String activityName, View v, Activity a);

    /**
     * Takes the view name from resolveViewName, which makes the three resolve calls a chain from
     * activity to view to target.
     */
    public String resolveTargetName(Context context, String viewName, View v);

    public void recordStack(StackTraceElement[] stack);

    public void recordTouch(MotionEvent event);

    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public void onViewVisible(View view);

    public String getSessionName(Context context);

    public String getScreenName(Context context);

}
