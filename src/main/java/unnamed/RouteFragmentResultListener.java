/*
 * Handles results for the route list. On an OK result with request code 2 and action "add", it
 * makes sure the database exists, queues a UiActionTask for the new route on the database thread,
 * and opens the map for that route with reCreate set. For any other code it reads the selected
 * indexes and asks for confirmation before a bulk route is created. Balloon dismissal reapplies
 * the fragment's filters.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonDismissListener;

import java.util.List;
import java.util.Objects;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;
import tr.com.brataro.android.fragment.RouteFragment;

/**
 * One listener for several route-fragment callbacks: the add-route hint balloon (a tap opens the
 * add button) and the activity results; requestCode picks which result onActivityResult expects.
 */
public final class RouteFragmentResultListener implements OnBalloonClickListener, OnBalloonDismissListener, ActivityResultCallback {
   /**
    * 2 selects the added-route branch; every other value falls to the bulk-selection branch.
    */
   public final int requestCode;
   public final RouteFragment fragment;

   public RouteFragmentResultListener(RouteFragment fragment, int requestCode) {
      this.requestCode = requestCode;
      this.fragment = fragment;
   }

   @Override
   public final void onBalloonClick(android.view.View view) {
      this.fragment.addRouteButton.performClick();
   }

   @Override
   public final void onBalloonDismiss() {
      this.fragment.applyFilters();
   }

   @Override
   public final void onActivityResult(Object obj) {
      switch (this.requestCode) {
         case 2: {
            RouteFragment fragment = this.fragment;
            ActivityResult result = (ActivityResult) obj;
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            // -1 is Activity.RESULT_OK; cancelled results and results without data are ignored.
            if (resultCode != -1) return;
            if (data == null) return;

            try {
               if (Objects.equals(data.getStringExtra("action"), "add")) {
                  // A missing id extra yields 0, which is still used for the task and the map
                  // intent.
                  long routeId = data.getLongExtra("id", 0L);
                  // The database is opened lazily from the fragment's context the first time it is
                  // needed here.
                  if (fragment.database == null) {
                     android.content.Context ctx = fragment.context;
                     fragment.database = DB.getDatabase(ctx);
                  }
                  DB.runOnDbThread(new UiActionTask(fragment, routeId, 0));

                  String routeName = data.getStringExtra("name");
                  Intent intent = new Intent(fragment.context, RouteStopMapActivity.class);
                  intent.putExtra("routeID", routeId);
                  intent.putExtra("routeName", routeName);
                  intent.putExtra("reCreate", true);
                  fragment.context.startActivity(intent);
               }
            } catch (Exception ex) {
               try {
                  ex.printStackTrace();
               } catch (Exception ignore) {
                  return;
               }
            }
            return;
         }

         default: {
            RouteFragment fragment = this.fragment;
            ActivityResult result = (ActivityResult) obj;
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            if (resultCode != -1) return;
            // This branch also needs a non-null extras bundle before reading the index list.
            if (data == null || data.getExtras() == null) return;

            try {
               List<Integer> selectedIndexes = data.getIntegerArrayListExtra(AppConstants.selectedIndexesKey);
               // No dialog appears for a missing or empty selection.
               if (selectedIndexes == null || selectedIndexes.isEmpty()) return;

               String title = fragment.getString(R.string.bulk_route);
               // With three selected indexes, the body reads the route count label followed by ":
               // 3", then the warning on its own line.
               String body = fragment.getString(R.string.route_count) + ": " + selectedIndexes.size() + "\n" + fragment.getString(R.string.create_bulk_route_warning);
               String positiveBtn = fragment.getString(R.string.ok_lower);
               // The confirm action carries the selected indexes into the fragment.
               ClickAction click = new ClickAction(4, fragment, selectedIndexes);

               AppUtils.createDialog(fragment.getContext(), title, body, positiveBtn, click).show();
            } catch (Exception ex) {
               try {
                  ex.printStackTrace();
               } catch (Exception ignore) {
                  return;
               }
            }
            return;
         }
      }
   }
}
