/*
 * Returns the Fragment that d_2.D finds for the view; when that is null, it passes the view and
 * message text to t_2.o and returns null.
 */
package com.skydoves.balloon.internals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d_2;

import h.t_2;

public final class FragmentExtensionsKt {
  public static final Fragment findFragment(View view) {
    Fragment fragment = d_2.D(view);
    if (fragment != null) {
      return fragment;
    }
    t_2.o(view, "View ", " does not have a Fragment set");
    return null;
  }
}
