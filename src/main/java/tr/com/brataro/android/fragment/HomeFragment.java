/*
 * Shows the home menu screen and connects each of its buttons to a click listener. If the layout
 * cannot be inflated, a centred message is shown instead, and view setup stops early. Whether the
 * team card is visible comes from the "hide_team_card" preference, checked when the view is
 * created and again on each resume. openStopForm opens StopFormActivity only after the location
 * check passes. It uses the locationPromptShown flag to decide whether a later refused call shows
 * an explanation dialog.
 */
package tr.com.brataro.android.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;

import unnamed.AppUtils;
import unnamed.DialogClickHandler2;
import unnamed.HomeFragmentClickListener;
import unnamed.HomeMenuClickListener;
import unnamed.HomeResultCallback;
import unnamed.PickerRequestContract;
import unnamed.PrefsHelper;

public class HomeFragment extends Fragment {
   /**
    * Both launchers are registered in the constructor because registerForActivityResult has to be
    * called before the fragment is created, otherwise it throws IllegalStateException.
    */
   public final ActivityResultLauncher permissionLauncher;
   public final ActivityResultLauncher stopFormLauncher;
   /**
    * Starts false and is only ever set to true, at the end of openStopForm, so it stays true for
    * the rest of this instance's life.
    */
   public boolean locationPromptShown = false;

   public HomeFragment() {
      this.permissionLauncher = this.registerForActivityResult(new PickerRequestContract(1), new HomeResultCallback(this, 0));
      this.stopFormLauncher = this.registerForActivityResult(new PickerRequestContract(3), new HomeResultCallback(this, 1));
   }

   @Override
   public final View onCreateView(LayoutInflater i, ViewGroup c, Bundle savedInstanceState) {
      try {
         // attachToRoot is false because the fragment manager adds the returned view to the
         // container itself.
         return i.inflate(R.layout.fragment_home, c, false);
      } catch (Exception e) {
         try {
            // The inner try swallows any failure of the logging itself, so the fallback view is
            // still returned.
            e.printStackTrace();
         } catch (Exception ignored) {
         }
         // Falls back to a plain message when the layout cannot be inflated
         TextView textView = new TextView(this.requireContext());
         textView.setText(R.string.purchase_failed);
         textView.setGravity(Gravity.CENTER);
         textView.setPadding(48, 48, 48, 48);
         return textView;
      }
   }

   @Override
   public final void onDetach() {
      // Marks the lifecycle callback as handled for the base class
      super.onDetach();
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.updateTeamCardVisibility();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // The fallback TextView has no child with this id, so a failed inflation skips all listener
      // wiring here.
      if (view.findViewById(R.id.newScan) == null) {
         return;
      }
      // The bundle is created empty and nothing in this method adds to it before it is handed to
      // the two HomeFragmentClickListener instances.
      Bundle openVideoBundle = new Bundle();
      // Fragment arguments survive recreation, so SubAndCreditsActivity opens again each time the
      // view is recreated while "openVideo" stays true.
      if (this.getArguments() != null && this.getArguments().getBoolean("openVideo", false)) {
         Intent videoIntent = new Intent(this.getContext(), SubAndCreditsActivity.class);
         startActivity(videoIntent);
      }
      view.findViewById(R.id.newScan).setOnClickListener(new HomeMenuClickListener(this, 6));
      view.findViewById(R.id.manualSearch).setOnClickListener(new HomeFragmentClickListener(this, openVideoBundle, 0));
      view.findViewById(R.id.share).setOnClickListener(new HomeFragmentClickListener(this, openVideoBundle, 1));
      view.findViewById(R.id.details).setOnClickListener(new HomeMenuClickListener(this, 11));
      view.findViewById(R.id.route).setOnClickListener(new HomeMenuClickListener(this, 0));
      view.findViewById(R.id.map).setOnClickListener(new HomeMenuClickListener(this, 1));
      view.findViewById(R.id.manual).setOnClickListener(new HomeMenuClickListener(this, 2));
      view.findViewById(R.id.team).setOnClickListener(new HomeMenuClickListener(this, 3));
      // Runs here as well as in onResume so the card has the right visibility on the first frame.
      this.updateTeamCardVisibility();
      view.findViewById(R.id.elevation).setOnClickListener(new HomeMenuClickListener(this, 4));
      view.findViewById(R.id.compass).setOnClickListener(new HomeMenuClickListener(this, 5));
      view.findViewById(R.id.help).setOnClickListener(new HomeMenuClickListener(this, 7));
      view.findViewById(R.id.settings).setOnClickListener(new HomeMenuClickListener(this, 8));
      view.findViewById(R.id.videos).setOnClickListener(new HomeMenuClickListener(this, 9));
      view.findViewById(R.id.subTxt).setOnClickListener(new HomeMenuClickListener(this, 10));
   }

   public final void updateTeamCardVisibility() {
      // requireContext and requireView throw IllegalStateException when the fragment is detached
      // or has no view, so this must run only between onViewCreated and onDestroyView.
      Context context = this.requireContext();
      boolean hideTeamCard = PrefsHelper.getBoolean(context, "hide_team_card");
      View v = this.requireView().findViewById(R.id.team);
      // Null when the fallback TextView is the view, because it has no team child.
      if (v != null) {
         v.setVisibility(hideTeamCard ? View.GONE : View.VISIBLE);
      }
   }

   public final void openStopForm() {
      // On the first call only the permission check runs. The explanation dialog needs an earlier
      // call and fine location still not granted.
      if (AppUtils.checkLocationPermission(this.getContext(), this.permissionLauncher)) {
         Intent intent = new Intent(this.getContext(), StopFormActivity.class);
         intent.putExtra("from", 400);
         this.stopFormLauncher.launch(intent);
      } else if (this.locationPromptShown && PermissionChecker.checkSelfPermission(this.requireActivity(), "android.permission.ACCESS_FINE_LOCATION") != PermissionChecker.PERMISSION_GRANTED) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
         builder.setMessage(R.string.location_permission_explanation).setTitle(R.string.warning);
         builder.setNegativeButton(R.string.ok, new DialogClickHandler2(7, this));
         builder.show();
      }
      // Set after both branches, so every call after the first can show the explanation dialog.
      this.locationPromptShown = true;
   }
}
