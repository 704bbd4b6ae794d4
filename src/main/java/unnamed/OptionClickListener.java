/*
 * Click listener whose mode picks the behaviour and whose six slots are cast per mode. Mode 0
 * resets the route optimisation form to its defaults. Mode 1 keeps at least one of two
 * search-source checkboxes on and stores the choice. Mode 2 lowers a count by one and trims two
 * selection lists to that count. Every other mode saves the share options and shares the route,
 * through the controller or as plain text with a directions link, then closes the dialog.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import tr.com.brataro.android.R;
import tr.com.brataro.android.activity.OptimizeActivity;
import tr.com.brataro.android.activity.SettingsActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;
import tr.com.brataro.android.database.RouteStopView;
import tr.com.brataro.android.database.Stop;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Slot types depend on mode, and only 0, 1 and 2 are special; wrong types surface as
     * ClassCastException on the first click.
     */
    public final Object first;
    public final Object second;
    public final TextView view;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public OptionClickListener(Object obj, Object obj2, TextView textView, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.view = textView;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        String str = "0";
        TextView textView = this.view;
        Object obj = this.third;
        Object obj2 = this.fourth;
        Object obj3 = this.fifth;
        Object obj4 = this.second;
        Object obj5 = this.first;
        switch (i) {
            case 0:
                OptimizeActivity optimizeActivity = (OptimizeActivity) obj5;
                RadioButton radioButton = (RadioButton) obj4;
                EditText editText = (EditText) textView;
                EditText editText2 = (EditText) obj;
                EditText editText3 = (EditText) obj2;
                EditText editText4 = (EditText) obj3;
                int i2 = OptimizeActivity.defaultSortOrder;
                // Defaults: all four routing boxes on, driving mode, a start of 08:00 shown
                // through toTwelveHour, and the four fields set to 30, 60, 12 and 0 in that order.
                try {
                    radioButton.setChecked(true);
                    optimizeActivity.useFerryBox.setChecked(true);
                    optimizeActivity.useTollsBox.setChecked(true);
                    optimizeActivity.useHighwaysBox.setChecked(true);
                    optimizeActivity.allowUTurnBox.setChecked(true);
                    optimizeActivity.selectMode(R.id.modeDriving);
                    optimizeActivity.routeTimeView.setText(AppUtils.toTwelveHour("08:00"));
                    editText.setText("30");
                    editText2.setText("60");
                    editText3.setText("12");
                    editText4.setText("0");
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    return;
                }
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) obj5;
                CheckBox checkBox = (CheckBox) obj4;
                CheckBox checkBox2 = (CheckBox) textView;
                TextView textView2 = (TextView) obj;
                LinearLayout linearLayout = (LinearLayout) obj2;
                int[] iArr = (int[]) obj3;
                String[] strArr = SettingsActivity.searchIncludeKeys;
                // checkBox drives the searchIncludeGeocodeResults preference and checkBox2 the
                // searchIncludeAddressBookResults one; every click leaves at least one of the two
                // checked.
                boolean isChecked = checkBox.isChecked();
                if (isChecked || checkBox2.isChecked()) {
                    // iArr is read only when checkBox is off and checkBox2 is on, so in that case
                    // it needs at least one element; a non-zero first element lets the geocode box
                    // stay off.
                    if (isChecked || iArr[0] != 0) {
                        textView2.setVisibility(View.GONE);
                        // The preference and the static notificationsEnabled flag both take
                        // checkBox's state, so they stay equal.
                        PrefsHelper.putBoolean(settingsActivity, "searchIncludeGeocodeResults", isChecked);
                        AppConstants.notificationsEnabled = isChecked;
                        return;
                    }
                    // With checkBox off, checkBox2 on and iArr[0] zero, checkBox is turned back on
                    // and an error shown; no preference is written on this path.
                    checkBox.setChecked(true);
                    textView2.setText(R.string.refresh_download_error_already_running);
                    textView2.setVisibility(View.VISIBLE);
                    return;
                }
                // Neither box was checked, so checkBox2 is turned back on and saved, the
                // single-select error and the layout are shown, and the geocode preference is then
                // stored as false.
                checkBox2.setChecked(true);
                PrefsHelper.putBoolean(settingsActivity, "searchIncludeAddressBookResults", true);
                AppConstants.autoSyncEnabled = true;
                textView2.setText(R.string.search_settings_error_single_select);
                textView2.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                PrefsHelper.putBoolean(settingsActivity, "searchIncludeGeocodeResults", isChecked);
                AppConstants.notificationsEnabled = isChecked;
                return;
            case 2:
                AtomicInteger atomicInteger = (AtomicInteger) obj5;
                AtomicInteger atomicInteger2 = (AtomicInteger) obj4;
                EditText editText5 = (EditText) textView;
                ArrayList arrayList = (ArrayList) obj;
                HashMap hashMap = (HashMap) obj2;
                ArrayList arrayList2 = (ArrayList) obj3;
                // The count never goes below 1; at 1 or less the click changes nothing.
                if (atomicInteger.get() > 1) {
                    atomicInteger.addAndGet(-1);
                    atomicInteger2.set(atomicInteger.get());
                    editText5.setText(String.valueOf(atomicInteger.get()));
                    // Removes from the front until the list holds at most the new count; with a
                    // count of 3 lowered to 2, the list [a, b, c] loses a.
                    while (arrayList.size() > atomicInteger2.get()) {
                        String str2 = (String) arrayList.get(0);
                        ImageView imageView = (ImageView) hashMap.get(str2);
                        // Keys with no mapped ImageView are still removed; mapped views get zero
                        // padding, no image and the bg_option_selected background.
                        if (imageView != null) {
                            imageView.setPadding(AppUtils.dpToPx(0), AppUtils.dpToPx(0), AppUtils.dpToPx(0), AppUtils.dpToPx(0));
                            imageView.setImageResource(0);
                            imageView.setBackgroundResource(R.drawable.bg_option_selected);
                        }
                        arrayList.remove(str2);
                    }
                    // The second list is trimmed the same way against the same count and looks up
                    // its views in the same map.
                    while (arrayList2.size() > atomicInteger2.get()) {
                        String str3 = (String) arrayList2.get(0);
                        ImageView imageView2 = (ImageView) hashMap.get(str3);
                        if (imageView2 != null) {
                            imageView2.setPadding(AppUtils.dpToPx(0), AppUtils.dpToPx(0), AppUtils.dpToPx(0), AppUtils.dpToPx(0));
                            imageView2.setImageResource(0);
                            imageView2.setBackgroundResource(R.drawable.bg_option_selected);
                        }
                        arrayList2.remove(str3);
                    }
                    return;
                }
                return;
            default:
                NavigationController provider2 = (NavigationController) obj5;
                CheckBox checkBox3 = (CheckBox) obj4;
                CheckBox checkBox4 = (CheckBox) textView;
                CheckBox checkBox5 = (CheckBox) obj;
                AtomicInteger atomicInteger3 = (AtomicInteger) obj2;
                AppCompatDialog dialog2 = (AppCompatDialog) obj3;
                // owner is cast to RouteStopMapActivity, so the controller must belong to that
                // activity.
                RouteStopMapActivity routeStopMapActivity = (RouteStopMapActivity) provider2.owner;
                // Saves the controller's six option boxes as 1 or 0 joined by |, for example
                // 1|0|0|1|1|0 when the first, fourth and fifth are checked.
                PrefsHelper.putString2(routeStopMapActivity, "sharePdfOptions", (((CheckBox) provider2.firstOptionBox).isChecked() ? "1" : "0") + "|" + (((CheckBox) provider2.secondOptionBox).isChecked() ? "1" : "0") + "|" + (((CheckBox) provider2.thirdOptionBox).isChecked() ? "1" : "0") + "|" + (((CheckBox) provider2.fourthOptionBox).isChecked() ? "1" : "0") + "|" + (((CheckBox) provider2.fifthOptionBox).isChecked() ? "1" : "0") + "|" + (((CheckBox) provider2.sixthOptionBox).isChecked() ? "1" : str));
                // State filter: 0, 1 and 2 are added for the three checked state boxes, always in
                // that order.
                ArrayList arrayList3 = new ArrayList();
                if (checkBox3.isChecked()) {
                    arrayList3.add(0);
                }
                if (checkBox4.isChecked()) {
                    arrayList3.add(1);
                }
                if (checkBox5.isChecked()) {
                    arrayList3.add(2);
                }
                // Values 2 and 3 hand the filter to the controller and differ only in the boolean
                // passed, false for 2 and true for 3. With the first option box checked the map
                // controller requests markers; otherwise shareStops runs.
                if (atomicInteger3.get() == 2) {
                    if (((CheckBox) provider2.firstOptionBox).isChecked()) {
                        routeStopMapActivity.mapController.requestMapMarkers(arrayList3, false);
                    } else {
                        provider2.shareStops(null, false, arrayList3);
                    }
                } else if (atomicInteger3.get() == 3) {
                    if (((CheckBox) provider2.firstOptionBox).isChecked()) {
                        routeStopMapActivity.mapController.requestMapMarkers(arrayList3, true);
                    } else {
                        provider2.shareStops(null, true, arrayList3);
                    }
                } else {
                    ArrayList arrayList4 = new ArrayList();
                    boolean isChecked2 = checkBox3.isChecked();
                    boolean isChecked3 = checkBox4.isChecked();
                    boolean isChecked4 = checkBox5.isChecked();
                    // Stops keep the activity's list order. A stop is added when its route stop
                    // state is 0, 1 or 2 and the matching box is checked, and because the states
                    // differ, each stop is added at most once.
                    for (RouteStopView routeStopView : (List<RouteStopView>) routeStopMapActivity.stops) {
                        if (isChecked2 && routeStopView.getRouteStop().getState() == 0) {
                            arrayList4.add(routeStopView.getStop());
                        }
                        if (isChecked3 && routeStopView.getRouteStop().getState() == 1) {
                            arrayList4.add(routeStopView.getStop());
                        }
                        if (isChecked4 && routeStopView.getRouteStop().getState() == 2) {
                            arrayList4.add(routeStopView.getStop());
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    // Base of the directions link; each included stop appends one encoded path
                    // segment ending in a slash.
                    StringBuilder sb2 = new StringBuilder("https://www.google.com/maps/dir/");
                    if (!arrayList4.isEmpty()) {
                        for (int i3 = 0; i3 < arrayList4.size(); i3++) {
                            Stop stop = (Stop) arrayList4.get(i3);
                            // Only the first 25 stops go into the link, while the numbered text
                            // list covers every selected stop.
                            if (i3 < 25) {
                                // A null or blank address falls back to the stop name; either is
                                // URI-encoded, so a space becomes %20.
                                if (stop.getAddress() == null || stop.getAddress().trim().isEmpty()) {
                                    sb2.append(Uri.encode(stop.getStopName()));
                                    sb2.append("/");
                                } else {
                                    sb2.append(Uri.encode(stop.getAddress()));
                                    sb2.append("/");
                                }
                            }
                            // A linear search finds the first view with the same sid, for its
                            // state and date, so n selected stops can cost up to n scans of the
                            // list.
                            Iterator it = routeStopMapActivity.stops.iterator();
                            RouteStopView routeStopView2 = null;
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                RouteStopView routeStopView3 = (RouteStopView) it.next();
                                if (routeStopView3.getStop().getSid() == stop.getSid()) {
                                    routeStopView2 = routeStopView3;
                                    break;
                                }
                            }
                            sb.append(i3 + 1);
                            sb.append(") ");
                            sb.append(stop.getStopName());
                            // Stops with a state above 0 get a dash and their transaction date,
                            // formatted with the activity's date-time format.
                            if (routeStopView2 != null && routeStopView2.getRouteStop().getState() > 0) {
                                sb.append(" - ");
                                sb.append(AppUtils.getDateTimeFormat(routeStopMapActivity).format(routeStopView2.getRouteStop().getTransactionDate()));
                                sb.append(" ");
                                sb.append(routeStopView2.getRouteStop().getState() == 1 ? "" : "");
                            }
                            sb.append("\n");
                        }
                        sb.append("\n");
                        // The warning appears only beyond 25 stops, with 25 passed as the format
                        // argument of the string resource.
                        if (arrayList4.size() > 25) {
                            sb.append(routeStopMapActivity.getString(R.string.share_simplified_limit_warning, 25));
                            sb.append("\n");
                        }
                        sb.append((CharSequence) sb2);
                        // Send intent with the route name as subject and the built text as body,
                        // offered through a chooser titled from send_to.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.SUBJECT", routeStopMapActivity.route.getName());
                        intent.putExtra("android.intent.extra.TEXT", sb.toString());
                        intent.setType("text/plain");
                        routeStopMapActivity.startActivity(Intent.createChooser(intent, routeStopMapActivity.getText(R.string.send_to)));
                    } else {
                        // No stop matched the checked states, so an error toast replaces the
                        // share.
                        AppUtils.showErrorToast(routeStopMapActivity, R.string.route_share_error);
                    }
                }
                // Every path of this case reaches this line, so the dialog closes whether the
                // share went to the controller, the chooser or a toast.
                dialog2.dismiss();
                return;
        }
    }
}
