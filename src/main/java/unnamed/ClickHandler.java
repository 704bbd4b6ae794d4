/*
 * Handles a click in one of two ways, fixed by the constructor that built it. For a route stop map
 * dialog, it dismisses the dialog and then either asks for the notification permission or starts
 * navigation. For a support file item, it shows the bytes as a photo or shares them as a file. The
 * three Object fields are shared slots whose real types depend on mode, so onClick casts them
 * inside each branch.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;

import android.view.View;
import android.widget.CheckBox;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.activity.support.SupportDetailActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.model.SyncSupportFilesResponse;

public final class ClickHandler implements View.OnClickListener {
   /**
    * The route constructor sets 0 and the support constructor sets 1; onClick sends every non-zero
    * value to the support branch.
    */
   public final int mode;
   public final EdgeToEdgeActivity target;
   public final Object dialogOrItem;
   public final Object checkBoxOrName;
   public final Object viewOrBytes;
   public final boolean flag;

   public ClickHandler(RouteStopMapActivity activity, AppCompatDialog dialog, CheckBox checkBox, RouteStopView routeStopView, boolean shouldNavigate) {
      this.mode = 0;
      this.target = activity;
      this.dialogOrItem = dialog;
      this.checkBoxOrName = checkBox;
      this.viewOrBytes = routeStopView;
      this.flag = shouldNavigate;
   }

   public ClickHandler(SupportDetailActivity activity, SyncSupportFilesResponse.SyncSupportFileItem item, String name, boolean isPhotoRequest, byte[] bytes) {
      this.mode = 1;
      this.target = activity;
      this.dialogOrItem = item;
      this.checkBoxOrName = name;
      this.flag = isPhotoRequest;
      this.viewOrBytes = bytes;
   }

   @Override
   public final void onClick(View v) {
      Object viewOrBytes = this.viewOrBytes;
      boolean flag = this.flag;
      Object checkBoxOrName = this.checkBoxOrName;
      Object dialogOrItem = this.dialogOrItem;
      EdgeToEdgeActivity target = this.target;
      switch (this.mode) {
         case 0: {
            RouteStopMapActivity activity = (RouteStopMapActivity) target;
            AppCompatDialog appDialog = (AppCompatDialog) dialogOrItem;
            CheckBox checkBox = (CheckBox) checkBoxOrName;
            RouteStopView routeStopView = (RouteStopView) viewOrBytes;
            int defaultMode = RouteStopMapActivity.INITIAL_STATE;

            try {
               appDialog.dismiss();
               // The permission is requested only while the box is unchecked and pendingStopCount
               // is at most 1. Otherwise navigation starts at once, after the
               // "navigationNotification" preference is set to false.
               if (!checkBox.isChecked() && activity.pendingStopCount <= 1) {
                  String[] notificationPermission = new String[]{"android.permission.POST_NOTIFICATIONS"};
                  ActivityCompat.requestPermissions(activity, notificationPermission, 98888888);
               } else {
                  PrefsHelper.putBoolean(activity, "navigationNotification", false);
                  activity.startNavigation(routeStopView, flag);
               }
            } catch (Exception e) {
               try {
                  e.printStackTrace();
               } catch (Exception ignore) {
               }
            }

            // Raised on every click whatever happened above, so repeated clicks push it past 1,
            // after which the unchecked case navigates too.
            activity.pendingStopCount++;
            break;
         }

         default: {
            SupportDetailActivity activity = (SupportDetailActivity) target;
            SyncSupportFilesResponse.SyncSupportFileItem item = (SyncSupportFilesResponse.SyncSupportFileItem) dialogOrItem;
            String name = (String) checkBoxOrName;
            byte[] bytes = (byte[]) viewOrBytes;
            int defaultFlag = SupportDetailActivity.DEFAULT_FLAG;
            // Without an item name the file is named "file" plus name; for example, name "_7"
            // gives "file_7".
            String fileName = item.getName() != null ? item.getName() : "file".concat(name);
            if (flag) {
               // The photo title falls back to the localized photos string rather than the
               // generated file name.
               String title = item.getName() != null ? item.getName() : activity.getString(R.string.photos);
               activity.showPhotoFromBytes(title, bytes);
            } else {
               AppUtils.shareFile(activity, bytes, fileName, item.getMimeType());
            }
         }
      }
   }
}
