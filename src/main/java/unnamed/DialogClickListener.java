/*
 * Handles a click on one of several dialogs, where type chooses the action and also fixes how
 * owner, first and second are cast in onClick. Type 0 opens a details options dialog. Type 1
 * stores the back-to-start choice and may launch navigation to the route's start. Type 2 may open
 * the backup screen, and every other type either runs or declines a pending action. The
 * constructors for types 1 and 2 set type themselves, so the objects passed must match the casts
 * in the matching branch, or onClick throws ClassCastException.
 */
package unnamed;

import android.view.Window;
import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import tr.com.brataro.android.activity.DetailsActivity;
import tr.com.brataro.android.activity.backup.BackupRestoreActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.Stop;

public final class DialogClickListener implements View.OnClickListener {
   public final Object second;
   public final int type;
   public final Object owner;
   public final boolean flag;
   public final Object first;

   /**
    * Type 0 expects a DetailsActivity, a LinearLayout and a TextView. Any type other than 0, 1 or
    * 2 takes the default branch, which expects a Provider2, a Runnable and an AppCompatDialog.
    */
   public DialogClickListener(Object owner, boolean flag, Object first, KeyEvent.Callback second, int type) {
      this.type = type;
      this.owner = owner;
      this.flag = flag;
      this.first = first;
      this.second = second;
   }

   public DialogClickListener(RouteStopMapActivity activity, CheckBox checkBox, AppCompatDialog dialog, boolean flag) {
      this.type = 1;
      this.owner = activity;
      this.first = checkBox;
      this.second = dialog;
      this.flag = flag;
   }

   public DialogClickListener(AppCompatDialog dialog, RadioGroup radioGroup, boolean flag, Context context) {
      this.type = 2;
      this.owner = dialog;
      this.first = radioGroup;
      this.flag = flag;
      this.second = context;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      Object second = this.second;
      Object first = this.first;
      boolean flag = this.flag;
      Object owner = this.owner;
      switch(type) {
         case 0:
            DetailsActivity detailsActivity = (DetailsActivity)owner;
            LinearLayout layout = (LinearLayout)first;
            TextView textView = (TextView)second;
            int defaultValue = DetailsActivity.DEFAULT_ZERO;
            AppCompatDialog detailsDialog = new AppCompatDialog(detailsActivity);
            detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            detailsDialog.setContentView(R.layout.dialog_details_options);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Width and height are assigned after initDialogWindow has filled params, so these two
            // values replace whatever it wrote there.
            DialogUtils.initDialogWindow(detailsDialog, params);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            ((TextView)DialogUtils.findDialogView(detailsDialog, params, R.id.text_details_link)).setOnClickListener(new DetailsClickListener(detailsActivity, 3));
            CheckBox iconsBox = (CheckBox)detailsDialog.findViewById(R.id.iconsBox);
            // The icons box can be toggled only when flag is set, but it always shows the current
            // enableCollectionTracking value.
            iconsBox.setEnabled(flag);
            iconsBox.setChecked(AppConstants.enableCollectionTracking);
            // Changes to the box go to a DetailsCheckListener that carries the layout and text
            // view captured by this listener.
            iconsBox.setOnCheckedChangeListener(new DetailsCheckListener(detailsActivity, layout, textView));
            detailsDialog.findViewById(R.id.confirmButton).setOnClickListener(new DismissOnClickListener(detailsDialog, 6));
            detailsDialog.show();
            break;
         case 1:
            RouteStopMapActivity routeActivity = (RouteStopMapActivity)owner;
            CheckBox backToStartBox = (CheckBox)first;
            AppCompatDialog routeDialog = (AppCompatDialog)second;
            // The checkbox state is saved before the dialog closes and whatever the value of flag,
            // so the preference is kept even when no navigation follows.
            PrefsHelper.putBoolean(routeActivity, "backToStart", backToStartBox.isChecked());

            try {
               routeDialog.dismiss();
               // Only navigate back when requested and the route has a known start point
               if(!flag || !backToStartBox.isChecked() || routeActivity.route.getStartLat() == 0.0D && routeActivity.route.getStartLon() == 0.0D) {
                  return;
               }

               try {
                  Stop stop = new Stop();
                  stop.setLat(routeActivity.route.getStartLat());
                  stop.setLon(routeActivity.route.getStartLon());
                  int mode = routeActivity.route.getMode();
                  // Each route option is on only when it is stored as 1, and any other value is
                  // passed as false.
                  boolean useFerry = routeActivity.route.getUseFerry() == 1;
                  boolean useTolls = routeActivity.route.getUseTolls() == 1;
                  boolean useHighways = routeActivity.route.getUseHighways() == 1;
                  routeActivity.startActivity(AppUtils.createNavigationIntent(routeActivity, stop, null, mode, useFerry, useTolls, useHighways));
               } catch (Exception e) {
                  // A failure while building or starting the navigation intent is printed and
                  // swallowed, and the dialog is already dismissed by then.
                  try {
                     e.printStackTrace();
                  } catch (Exception ignored) {
                  }
               }
            } catch (Exception e) {
               // If dismiss itself throws, the exception is printed here and navigation is never
               // attempted.
               try {
                  e.printStackTrace();
               } catch (Exception ignored) {
               }
            }
            return;
         case 2:
            AppCompatDialog backupDialog = (AppCompatDialog)owner;
            RadioGroup radioGroup = (RadioGroup)first;
            Context context = (Context)second;
            backupDialog.dismiss();
            // The backup screen opens only when flag is false and the checked id is not the skip
            // option. With nothing checked the id is -1, which also opens it.
            if(radioGroup.getCheckedRadioButtonId() != R.id.radio_skip_backup && !flag) {
               context.startActivity(new Intent(context, BackupRestoreActivity.class));
            }
            break;
         default:
            // This branch expects owner to be a NavigationController whose own owner field is a
            // RouteStopMapActivity.
            NavigationController holder = (NavigationController)owner;
            Runnable action = (Runnable)first;
            AppCompatDialog actionDialog = (AppCompatDialog)second;

            try {
               // When flag is set the action runs; otherwise the activity's declineCount is
               // incremented instead.
               if(flag) {
                  action.run();
               } else {
                  ((RouteStopMapActivity)holder.owner).declineCount++;
               }

               // The dialog is dismissed only if the step above did not throw. On an exception it
               // is printed and the dialog stays open.
               actionDialog.dismiss();
               return;
            } catch (Exception e) {
               try {
                  e.printStackTrace();
               } catch (Exception ignored) {
               }
            }
      }

   }
}
