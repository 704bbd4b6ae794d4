package unnamed;

import tr.com.brataro.android.R;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

/**
 * caseId selects one action on host's activity. Any value above 5 runs the completion path.
 */
public final class RouteStopTask2 implements Runnable {
   public final int caseId;
   public final MapHolder host;

   public RouteStopTask2(MapHolder host, int caseId) {
      this.caseId = caseId;
      this.host = host;
   }

   @Override
   public final void run() {
      int caseId = this.caseId;
      MapHolder host = this.host;
      switch (caseId) {
         // The marker-label button (mapToggleButton) styling follows AppConstants.isPremium (labels
         // on markers, as RouteStopClickListener4 kind 21 and case 3 below set it). When active it gets one
         // background plus a white tint (-1 is opaque white). When inactive it gets the other
         // background and the tint is removed.
         case 0: {
            boolean active = AppConstants.isPremium;
            RouteStopMapActivity activity = host.activity;
            View view = activity.mapToggleButton;
            if (active) {
               view.setBackgroundResource(R.drawable.bg_follow_active);
               activity.mapToggleButton.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
            } else {
               view.setBackgroundResource(R.color.action_bar_background);
               activity.mapToggleButton.clearColorFilter();
            }
            return;
         }
         case 1: {
            RouteStopMapActivity activity = host.activity;
            // Starting the route turns navigation on as the navigation button (nextAddressButton)
            // does, unless it is already on. The preference defaults to true when never stored.
            if (PrefsHelper.getBooleanWithDefault(activity, "startNavigationOnRouteStart", true) && !activity.navigating) {
                activity.locationTracker.toggleRouting();
            }
            return;
         }
         case 2: {
            RouteStopMapActivity activity = host.activity;
            activity.headerText.setText(AppUtils.buildAddressSearchHint(activity));
            // The pending address is cleared before the adapter refresh.
            activity.pendingAddress = "";
            activity.stopAdapter.notifyDataSetChanged();
            return;
         }
         case 3: {
            RouteStopMapActivity activity = host.activity;
            activity.mapToggleButton.setBackgroundResource(R.drawable.bg_follow_active);
            activity.mapToggleButton.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
            return;
         }
         case 4: {
            RouteStopMapActivity activity = host.activity;
            // Resets the time window to 0 and saves the route. A failure only prints the stack
            // trace, and the case 5 reload is still posted to the UI thread either way.
            try {
               activity.route.setTimeWindow(0);
               activity.database.getRouteDao().updateRoute(activity.route);
            } catch (Exception e) {
               String[] keys = AppUtils.KEYS;
               try {
                  e.printStackTrace();
               } catch (Exception ignored) {
               }
            }
            AppUtils.runOnUiThread(activity, new RouteStopTask2(host, 5));
            return;
         }
         case 5:
            host.reload();
            return;
         // routeCompleted is set before updateViews, so the refreshed views see the completed
         // state.
         default: {
            RouteStopMapActivity activity = host.activity;
            AppUtils.showToast(activity, R.string.follow_mode_on);
            activity.dismissDialogs();
            activity.routeCompleted = true;
            activity.updateViews();
            return;
         }
      }
   }
}
