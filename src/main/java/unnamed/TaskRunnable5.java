/*
 * Runs one of three UI actions chosen by kind. It can mark route stops done or not done and
 * refresh the route map list, or collect scanned address text until enough similar readings agree,
 * or toggle two text views before showing a dialog. run() casts every field to the type its case
 * expects, so a kind that does not match its constructor arguments fails with a
 * ClassCastException.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.graphics.Rect;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

import tr.com.brataro.android.activity.ScanAddressActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.DB;

/**
 * Runs one of three tasks picked by kind. target, first, second and flag mean something different
 * in each case, so the constructor used must match the kind.
 */
public final class TaskRunnable5 implements Runnable {
   public final int kind;
   public final Object target;
   public final boolean flag;
   public final Object first;
   public final Object second;

   /**
    * The caller supplies kind. run() treats 0 as the stop-removal case and any value other than 0
    * or 1 as the visibility-and-show-dialog case.
    */
   public TaskRunnable5(final Object target, final boolean flag, final Object first, final AppCompatDialog second, final int n) {
      this.kind = n;
      this.target = target;
      this.flag = flag;
      this.first = first;
      this.second = second;
   }

   /**
    * Always kind 1, the scan case: first is the recognised text and second is the region the
    * overlay may highlight.
    */
   public TaskRunnable5(final ScanAddressActivity target, final String first, final boolean flag, final Rect second) {
      this.kind = 1;
      this.target = target;
      this.first = first;
      this.flag = flag;
      this.second = second;
   }

   @Override
   public final void run() {
      final int kind = this.kind;
      int visibility;
      final boolean flag = this.flag;
      switch (kind) {
         case 0: {
            final ActivityHolder2 routeStopMapDialogs = (ActivityHolder2)this.target;
            final ArrayList list = (ArrayList)this.first;
            final AppCompatDialog appDialog = (AppCompatDialog)this.second;
            final RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity)routeStopMapDialogs.target;
            // When flag is false, the given stops are removed from both the filtered and the
            // unfiltered lists. When flag is true, the lists stay as they are and only the done
            // message differs.
            if (!flag) {
               routeStopMapActivity.stops.removeAll(list);
               if (routeStopMapActivity.unfilteredStops != null) {
                  routeStopMapActivity.unfilteredStops.removeAll(list);
               }
            }
            // After the lists change, a database-thread task is queued, the route shape is marked
            // invalid and pending positions are dropped, all before the list is redrawn.
            DB.runOnDbThread(new RouteStopMapTask(routeStopMapActivity, 9));
            routeStopMapActivity.route.setShapeValid(0);
            routeStopMapActivity.pendingPositions.clear();
            try {
               // The layout state is stored in listScrollState before refreshStopList runs. Any
               // failure, including a null layout manager, leaves the previous value in place.
               final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = routeStopMapActivity.stopRecycler.getLayoutManager();
               Objects.requireNonNull(layoutManager);
               routeStopMapActivity.listScrollState = layoutManager.onSaveInstanceState();
            }
            catch (Exception ex) {
               // the scroll state is only kept when it can be read
            }
            routeStopMapActivity.refreshStopList();
            int n = R.string.stop_marked_done;
            if (!flag) {
               n = R.string.stop_marked_not_done;
            }
            AppUtils.showWarningFromRes(routeStopMapActivity, n);
            appDialog.dismiss();
            return;
         }
         case 1: {
            final ScanAddressActivity scanAddressActivity = (ScanAddressActivity)this.target;
            final String s = (String)this.first;
            final Rect rect = (Rect)this.second;
            final ArrayList scannedTexts = scanAddressActivity.scannedTexts;
            scannedTexts.add(s);
            scanAddressActivity.scanEnabled = true;
            // A single reading is never acted on, because grouping only starts with two texts. A
            // group of similar texts is submitted, with the overlay rect passed only when flag is
            // set.
            if (scannedTexts.size() >= 2) {
               final ArrayList similarStrings = ScanAddressActivity.findSimilarGroup(scannedTexts);
               if (similarStrings != null) {
                  scannedTexts.size();
                  similarStrings.toString();
                  Rect overlayRect;
                  if (flag) {
                     overlayRect = rect;
                  }
                  else {
                     overlayRect = null;
                  }
                  scanAddressActivity.updateOverlay(overlayRect);
                  scanAddressActivity.submitResults(similarStrings);
               }
               else if (scannedTexts.size() >= 5) {
                  // With five or more readings and still no similar group, the buffer is cleared
                  // and the user is told the address was not found, so collection starts over.
                  Objects.toString(scannedTexts);
                  scannedTexts.clear();
                  AppUtils.showToastInfo(scanAddressActivity, scanAddressActivity.getString(R.string.address_not_found));
                  scanAddressActivity.updateOverlay(null);
               }
            }
            break;
         }
         default: {
            // These are Android visibility values: 0 shows a view and 8 hides it without keeping
            // its space. flag true shows both views, and false hides both.
            visibility = 8;
            final TextView textView = (TextView)this.target;
            final TextView textView2 = (TextView)this.first;
            final AppCompatDialog appDialog2 = (AppCompatDialog)this.second;
            int visibility2;
            if (flag) {
               visibility2 = 0;
            }
            else {
               visibility2 = 8;
            }
            textView.setVisibility(visibility2);
            if (flag) {
               visibility = 0;
            }
            textView2.setVisibility(visibility);
            appDialog2.show();
            break;
         }
      }
   }
}
