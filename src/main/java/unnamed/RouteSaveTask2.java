/*
 * Background task that moves or copies selected route stops into a target route, which is either
 * the route of an existing report or a newly inserted one. It checks the stop limit first, then
 * writes each stop through the route-stops DAO. Afterwards it recomputes stop counts for both
 * routes, sets the source route's shape-valid flag to 0, and hands the result to the UI thread
 * with runOnUiThread.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteReport;
import tr.com.brataro.android.database.RouteStopView;

public final class RouteSaveTask2 implements Runnable {
   public final String routeName;
   public final String defaultName;
   public final ArrayList routeStops;
   public final boolean updateExisting;
   public final AppCompatDialog callback;
   public final ActivityHolder2 holder;
   public final Button button;
   public final boolean useExistingRoute;

   public RouteSaveTask2(ActivityHolder2 holder, boolean useExistingRoute, String routeName, String defaultName, ArrayList routeStops, boolean updateExisting, AppCompatDialog callback, Button button) {
      this.holder = holder;
      this.useExistingRoute = useExistingRoute;
      this.routeName = routeName;
      this.defaultName = defaultName;
      this.routeStops = routeStops;
      this.updateExisting = updateExisting;
      this.callback = callback;
      this.button = button;
   }

   public final void run() {
      ActivityHolder2 holder = this.holder;
      RouteStopMapActivity activity = (RouteStopMapActivity)holder.target;
      long targetRouteId;
      // With an existing target, the route id comes from the report at selectedReportIndex;
      // otherwise a new route is inserted and the id returned by the insert is used.
      if (this.useExistingRoute) {
         targetRouteId = ((RouteReport)activity.routeReports.get(activity.selectedReportIndex)).getRoute().getRid();
      } else {
         Route route = new Route();
         String name;
         // An empty name falls back to defaultName, which also supplies the route date after
         // parsing with the activity's date format.
         if (this.routeName.isEmpty()) {
            name = this.defaultName;
         } else {
            name = this.routeName;
         }

         route.setName(name);
         route.setRouteDate(AppUtils.parseDateWith(this.defaultName, AppUtils.getDateFormat(activity)));
         // The new route takes its country and country code from the route the activity currently
         // shows.
         route.setRouteCountry(activity.route.getRouteCountry());
         route.setRouteCountryCode(activity.route.getRouteCountryCode());
         targetRouteId = activity.database.getRouteDao().insertRoute(route);
      }

      int stopCount = activity.database.getRouteStopsDao().getRouteStopCount(targetRouteId);
      ArrayList stops = this.routeStops;
      // A route holds at most 300 stops
      if (stopCount + stops.size() > 300) {
         // Over the limit nothing is written: for example, 290 existing stops plus 15 selected
         // makes 305, so TaskDispatcher 11 runs on the UI thread with the button instead.
         activity.runOnUiThread(new TaskDispatcher(11, holder, this.button));
      } else {
         // updateExisting true copies each stop into the target; false moves it by rewriting its
         // routeId and updating the existing row.
         boolean copyStops = this.updateExisting;
         Iterator iterator = stops.iterator();

         while(iterator.hasNext()) {
            RouteStopView stopView = (RouteStopView)iterator.next();
            Exception error;
            if (!copyStops) {
               try {
                  stopView.getRouteStop().setRouteId(targetRouteId);
                  activity.database.getRouteStopsDao().updateRouteStop(stopView.getRouteStop());
                  continue;
               } catch (Exception e) {
                  error = e;
               }
            } else {
               // Insert a copy under the target route, then restore the original values
               try {
                  long originalRsid = stopView.getRouteStop().getRsid();
                  long originalRouteId = stopView.getRouteStop().getRouteId();
                  ArrayList<String> imagePaths = stopView.getRouteStop().getImagePaths();
                  // The copy is inserted with rsid 0, the target route id and no image paths; the
                  // finally block restores the original values even if the insert throws, so the
                  // stop views keep describing their source rows.
                  stopView.getRouteStop().setRsid(0L);
                  stopView.getRouteStop().setRouteId(targetRouteId);
                  stopView.getRouteStop().setImagePaths(null);
                  try {
                     activity.database.getRouteStopsDao().insertRouteStop(stopView.getRouteStop());
                  } finally {
                     stopView.getRouteStop().setRsid(originalRsid);
                     stopView.getRouteStop().setRouteId(originalRouteId);
                     stopView.getRouteStop().setImagePaths(imagePaths);
                  }
                  continue;
               } catch (Exception e) {
                  error = e;
               }
            }

            try {
               // A failing stop is only logged, and the loop continues with the remaining stops.
               error.printStackTrace();
            } catch (Exception ignored) {
            }
         }

         // Stop counts are recomputed for both the target and the source route (activity.routeId),
         // and the source route's shape-valid flag is set to 0.
         activity.database.getRouteDao().updateRouteStopCounts(Arrays.asList(new Long[]{targetRouteId, activity.routeId}));
         activity.database.getRouteDao().updateRouteShapeValid(0, activity.routeId);
         // TaskRunnable5 receives the copy flag and the processed stops on the UI thread.
         activity.runOnUiThread(new TaskRunnable5(holder, copyStops, stops, this.callback, 0));
      }
   }
}
