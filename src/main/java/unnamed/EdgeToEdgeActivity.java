/*
 * Base activity for edge-to-edge screens. onCreate records whether night mode is on, asks for dark
 * status-bar icons in day mode and lets content draw behind the system bars. setContentView then
 * installs an insets listener on the content view and colours the action bar. applyWindowInsets
 * pads a view by the system-bar insets. Failures in these styling steps are swallowed, so they do
 * not stop the activity.
 */
package unnamed;

import tr.com.brataro.android.R;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

public abstract class EdgeToEdgeActivity extends AppCompatActivity {
   public static void applyWindowInsets(View view, WindowInsets insets) {
      try {
         // On platforms without this insets API the call fails, and the catch leaves the view's
         // padding as it was.
         Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
         view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
      } catch (Throwable e) {
      }
   }

   /**
    * registerForActivityResult with the callers' argument order; the launcher it gives is wrapped
    * as a LaunchDispatcher.
    */
   public final LaunchDispatcher registerLauncher(ActivityResultCallback callback, PickerRequestContract contract) {
      return new LaunchDispatcher(this.registerForActivityResult(contract, callback), contract, 0);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // true when the night UI mode is active
      AppConstants.isSyncing = (this.getResources().getConfiguration().uiMode & 48) == 32;

      try {
         super.onCreate(savedInstanceState);
         if(!AppConstants.isSyncing) {
            // 8192 is the light-status-bar flag, which gives dark icons on a light bar; it is set
            // only outside night mode.
            this.getWindow().getDecorView().setSystemUiVisibility(8192);
         }
      } catch (Exception e) {
      }

      // Lets the window draw behind the system bars; the insets listener set in setContentView
      // adds the needed padding back.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
   }

   @Override
   public void onDestroy() {
      try {
         // Errors from dialog cleanup are swallowed so that super.onDestroy still runs.
         ApiClient2.dismissDialogFor(this);
      } catch (Throwable e) {
      }

      super.onDestroy();
   }

   @Override
   public final void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
      View content = this.findViewById(android.R.id.content);
      // InsetsListener variant 0 is used from API level 30 (R) up, and variant 1 below it.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
         content.setOnApplyWindowInsetsListener(new InsetsListener(0));
      } else {
         content.setOnApplyWindowInsetsListener(new InsetsListener(1));
      }

      try {
         // The action bar may be absent, and then no colour is applied.
         if(this.getSupportActionBar() != null) {
            ActionBar bar = this.getSupportActionBar();
            ColorDrawable background = new ColorDrawable(this.getResources().getColor(R.color.action_bar_background));
            bar.setBackgroundDrawable(background);
         }
      } catch (Exception e) {
      }

   }
}
