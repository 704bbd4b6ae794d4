/*
 * Runs one action chosen by kind, does its database work and then hands the result to the UI.
 * Kinds 0 and 1 load a route or a stop by id for a fragment and post a follow-up to the fragment's
 * view. Kinds 2 and 3 fetch or delete a support record by id and then queue a UI task on the
 * activity. Kind 4 sets a route start date to the current time. Any other kind plays a circular
 * reveal on a view, with value as its duration. Each case casts target, so target's type must
 * match the kind.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.util.Date;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.activity.support.SupportListActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.Stop;
import tr.com.brataro.android.fragment.RouteFragment;
import tr.com.brataro.android.fragment.StopFragment;

public final class UiActionTask implements Runnable {

    public final int kind;
    public final Object target;
    public final long value;

    public UiActionTask(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Loads a route by id and sorts it into the fragment's lists.
                RouteFragment routeFragment = (RouteFragment) target;
                Route route = routeFragment.database.getRouteDao().getRoute(value);
                if (route != null) {
                    // Each route found goes into displayedRoutes and into one of two lists:
                    // archivedRoutes when archived is 1, allRoutes otherwise.
                    routeFragment.displayedRoutes.add(route);
                    if (route.getArchived() == 1) {
                        routeFragment.archivedRoutes.add(route);
                    } else {
                        routeFragment.allRoutes.add(route);
                    }
                    View view = routeFragment.getView();
                    FragmentAction fragmentAction = new FragmentAction(routeFragment, 0);
                    // The follow-up is given to postIfAttached together with the fragment's view,
                    // which may be null.
                    AppUtils.postIfAttached(view, fragmentAction);
                    return;
                } else {
                    // An id with no route adds nothing and posts nothing.
                    return;
                }
            }
            case 1: {
                // Loads a stop by id, giving it the default colour when it has none.
                StopFragment stopFragment = (StopFragment) target;
                Stop stop = stopFragment.database.getStopDao().getStop(value);
                // A stop that is not found stays null and is still passed on to the follow-up.
                if (stop != null && stop.getStopColor() == null) {
                    stop.setStopColor(AppConstants.defaultStopColor);
                }
                View view = stopFragment.getView();
                // Without a view, no follow-up is posted and skipNextReload is reset to false.
                if (view == null) {
                    stopFragment.skipNextReload = false;
                    return;
                }
                // The runnable receives the fragment, the stop, the id and kind 5.
                DispatchRunnable4 dispatchRunnable4 = new DispatchRunnable4(stopFragment, stop, value, 5);
                AppUtils.postIfAttached(view, dispatchRunnable4);
                return;
            }
            case 2: {
                SupportDetailActivity supportDetailActivity = (SupportDetailActivity) target;
                int i = SupportDetailActivity.DEFAULT_FLAG;
                // The fetched record, which may be null, is stored on the activity before task 22
                // is queued on the UI thread.
                supportDetailActivity.support = DB.getDatabase(supportDetailActivity).getSupportDao().getById(value);
                TaskRunnable taskRunnable = new TaskRunnable(22, supportDetailActivity);
                supportDetailActivity.runOnUiThread(taskRunnable);
                return;
            }
            case 3: {
                SupportListActivity supportListActivity = (SupportListActivity) target;
                int i2 = SupportListActivity.DEFAULT_FLAG;
                // The row is deleted before the list task is queued on the UI thread.
                DB.getDatabase(supportListActivity).getSupportDao().delete(value);
                SupportListRunnable supportListRunnable = new SupportListRunnable(supportListActivity, 2);
                supportListActivity.runOnUiThread(supportListRunnable);
                return;
            }
            case 4:
                ((RouteStopMapActivity) ((ActivityHolder2) target).target).database.getRouteDao().updateRouteStartDate(new Date(), value);
                return;
            default: {
                // Circular reveal from the centre of the view.
                View view2 = (View) target;
                // A view that is not attached is left unchanged.
                if (view2.isAttachedToWindow()) {
                    // The view is made visible before the animation starts.
                    view2.setVisibility(View.VISIBLE);
                    int left = view2.getLeft();
                    int right = view2.getRight();
                    int top = view2.getTop();
                    int bottom = view2.getBottom();
                    // The centre comes from the view's edges. For example, left 0, right 200, top
                    // 100 and bottom 300 give (100, 200). The radius grows from 0 to the larger of
                    // the width and the height.
                    Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(view2, (left + right) / 2, (top + bottom) / 2, 0.0f, Math.max(view2.getWidth(), view2.getHeight()));
                    createCircularReveal.setDuration(value);
                    createCircularReveal.start();
                    return;
                }
                return;
            }
        }
    }
}
