/*
 * Wires a screen of views to click listeners and lets the user add a stop once location access is
 * in place. The constructor fills locationPermissionLauncher and stopFormLauncher from U, pairing
 * HomeResultListener indices 0 and 1 with a_2 values. addStop passes the first handle to
 * AppUtils.checkLocationPermission and, on success, gives a StopFormActivity intent to the second.
 * The permissionRequested flag carries over between calls, so the denial dialog can appear only
 * from the second attempt on.
 */
package tr.com.evrilin.smartrouteplanner.fragment;

import E.f_2;

import listener.ButtonClickListener;
import listener.HomeBundleClickListener;
import listener.HomeClickListener;
import listener.HomeResultListener;

import util.AppUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.b_2;

import f.a_2;

import tr.com.evrilin.smartrouteplanner.activity.StopFormActivity;
import tr.com.evrilin.smartrouteplanner.activity.SubAndCreditsActivity;

import u0.i;

public class HomeFragment extends b_2 {
  public boolean permissionRequested=false;

  public HomeFragment() {
    this.locationPermissionLauncher = (i) this.U(new HomeResultListener(this,0),new a_2(1));
    this.stopFormLauncher = (i) this.U(new HomeResultListener(this,1),new a_2(2));
  }

  @Override
  public View D(LayoutInflater arg1, ViewGroup arg2, Bundle arg3) {
    return arg1.inflate(2131558529, arg2, false);
  }

  @Override
  public void G() {
    this.Z = true;
  }

  @Override
  public void R(View arg9) {
    Bundle bundle1 = new Bundle();
    // When the arguments carry openVideo set to true, SubAndCreditsActivity is started each time
    // this runs; missing arguments or a missing key leave it off.
    if(this.B != null && this.B.getBoolean("openVideo", false)) {
      this.a0(new Intent(this.j(), SubAndCreditsActivity.class));
    }

    // Each HomeClickListener gets a distinct index from 0 to 10, bound to this fragment, and the
    // two bundle listeners share the single empty bundle1 created above.
    arg9.findViewById(2131362113).setOnClickListener(new HomeClickListener(this,0));
    arg9.findViewById(2131362115).setOnClickListener(new HomeBundleClickListener(this,bundle1,0));
    arg9.findViewById(2131362117).setOnClickListener(new HomeBundleClickListener(this,bundle1,1));
    arg9.findViewById(2131362116).setOnClickListener(new HomeClickListener(this,7));
    arg9.findViewById(2131362123).setOnClickListener(new HomeClickListener(this,8));
    arg9.findViewById(2131362121).setOnClickListener(new HomeClickListener(this,9));
    arg9.findViewById(2131362118).setOnClickListener(new HomeClickListener(this,10));
    arg9.findViewById(2131362119).setOnClickListener(new HomeClickListener(this,1));
    arg9.findViewById(2131362114).setOnClickListener(new HomeClickListener(this,2));
    arg9.findViewById(2131362124).setOnClickListener(new HomeClickListener(this,3));
    arg9.findViewById(2131362125).setOnClickListener(new HomeClickListener(this,4));
    ((ImageButton)arg9.findViewById(2131362300)).setOnClickListener(new HomeClickListener(this,5));
    ((TextView)arg9.findViewById(2131362972)).setOnClickListener(new HomeClickListener(this,6));
  }

  /**
   * Example: with no permission, the first call shows no dialog and sets permissionRequested; a
   * second call with f_2.a still non-zero shows the dialog with one negative button. The flag is
   * set on every path, including success.
   */
  public void addStop() {
    if(AppUtils.checkLocationPermission(this.j(), this.locationPermissionLauncher)) {
      Intent intent0 = new Intent(this.j(), StopFormActivity.class);
      intent0.putExtra("from", 400);
      this.stopFormLauncher.a(intent0);
    }
    else if(this.permissionRequested && f_2.a(this.V(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
      // Permission was already asked for once and is still denied
      AlertDialog.Builder alertDialog$Builder0 = new AlertDialog.Builder(this.j());
      alertDialog$Builder0.setMessage(2131951665).setTitle(2131952485);
      alertDialog$Builder0.setNegativeButton(2131952198, new ButtonClickListener(this,0));
      alertDialog$Builder0.show();
    }

    this.permissionRequested = true;
  }

  public final i locationPermissionLauncher;
  public final i stopFormLauncher;
}
