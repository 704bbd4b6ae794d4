/*
 * Handles the confirm click for two different bottom-sheet dialogs, chosen by the mode each
 * constructor sets. Mode 0 reads radio buttons on a route screen and either opens a route map or
 * asks the user to confirm a date range given as a day offset. Mode 1 gathers package size, type,
 * count and location lists into a JSONObject and passes it, with a parsed count, to a
 * PackageResultListener. Both modes reuse the generic Object fields and cast them back to the
 * types the matching constructor stored.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import tr.com.brataro.android.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tr.com.brataro.android.fragment.RouteFragment;

public final class DialogClickHandler implements View.OnClickListener {
    public final int mode;
    public final AppCompatDialog dialog;
    public final Object context;
    public final Object radioA;
    public final Object radioB;
    public final Object radioC;
    public final Object radioD;
    public final Object radioE;
    public final TextView countView;
    public final Object button;

    /**
     * Mode 0: the six radio buttons fill radioA through radioE and countView (a RadioButton is a
     * TextView), and the action button goes into button.
     */
    public DialogClickHandler(RouteFragment routeFragment, RadioButton radioButton, AppCompatDialog bottomSheetDialog, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, Button button) {
        this.mode = 0;
        this.context = routeFragment;
        this.radioA = radioButton;
        this.dialog = bottomSheetDialog;
        this.radioB = radioButton2;
        this.radioC = radioButton3;
        this.radioD = radioButton4;
        this.radioE = radioButton5;
        this.countView = radioButton6;
        this.button = button;
    }

    /**
     * Mode 1: the three AtomicInteger holders go into context, radioA and radioB, the two string
     * lists into radioC and radioD, and the listener into button; the holders are read only when
     * the click happens, not here.
     */
    public DialogClickHandler(AppCompatDialog bottomSheetDialog, AtomicInteger atomicInteger, AtomicInteger atomicInteger2, AtomicInteger atomicInteger3, ArrayList arrayList, ArrayList arrayList2, String str, TextView textView, PackageResultListener resultListener) {
        this.mode = 1;
        this.dialog = bottomSheetDialog;
        this.context = atomicInteger;
        this.radioA = atomicInteger2;
        this.radioB = atomicInteger3;
        this.radioC = arrayList;
        this.radioD = arrayList2;
        this.radioE = str;
        this.countView = textView;
        this.button = resultListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The casts in each branch hold because each constructor fixes mode together with the
        // types it stores in the shared fields.
        int mode = this.mode;
        Object button2 = this.button;
        TextView countView2 = this.countView;
        Object radioE2 = this.radioE;
        Object radioD2 = this.radioD;
        Object radioC2 = this.radioC;
        Object radioB2 = this.radioB;
        Object radioA2 = this.radioA;
        Object context2 = this.context;
        AppCompatDialog dialog2 = this.dialog;
        switch (mode) {
            case 0:
                RouteFragment routeFragment = (RouteFragment) context2;
                RadioButton mapOption = (RadioButton) radioA2;
                RadioButton weekOption = (RadioButton) radioB2;
                RadioButton monthOption = (RadioButton) radioC2;
                RadioButton halfYearOption = (RadioButton) radioD2;
                RadioButton yearOption = (RadioButton) radioE2;
                RadioButton nextYearOption = (RadioButton) countView2;
                Button actionButton = (Button) button2;
                // The map option wins over all the others: the map is launched with the displayed
                // routes and two empty lists, and the sheet closes without the date options being
                // read.
                if (mapOption.isChecked()) {
                    Intent intent = AppUtils.createRouteMapIntent(routeFragment.getContext(), routeFragment.displayedRoutes, new ArrayList(), new ArrayList(), true);
                    routeFragment.routeMapLauncher.launch(intent);
                    dialog2.dismiss();
                    return;
                }
                // Only the first checked option in this order counts; for example, month gives -30
                // and next year gives +365, while no option checked leaves 0, which is treated as
                // no selection.
                int dayOffset = 0;
                if (weekOption.isChecked()) {
                    dayOffset = -7;
                } else if (monthOption.isChecked()) {
                    dayOffset = -30;
                } else if (halfYearOption.isChecked()) {
                    dayOffset = -180;
                } else if (yearOption.isChecked()) {
                    dayOffset = -365;
                } else if (nextYearOption.isChecked()) {
                    dayOffset = 365;
                }
                if (dayOffset == 0) {
                    AppUtils.showToast(routeFragment.getContext(), R.string.toast_select_one_option);
                } else {
                    // The offset is confirmed in a second dialog; -1 and -2 are
                    // AlertDialog.BUTTON_POSITIVE and BUTTON_NEGATIVE, and only the positive
                    // button passes the offset, the action button and the sheet on to
                    // PermissionCallback, so the sheet is not dismissed here.
                    AlertDialog create = new AlertDialog.Builder(routeFragment.context).create();
                    create.setTitle(routeFragment.context.getString(R.string.shared_route_date_picked_title));
                    create.setMessage(routeFragment.context.getString(R.string.shared_route_date_picked_message));
                    create.setButton(-1, routeFragment.context.getString(R.string.action_confirm_dialog), new PermissionCallback(routeFragment, actionButton, dayOffset, dialog2));
                    create.setOnShowListener(new ShowListener(routeFragment, create, 0));
                    create.setButton(-2, routeFragment.context.getString(R.string.general_cancel), new DismissAction(21));
                    create.show();
                }
                return;
            case 1:
                AtomicInteger packageSizeRef = (AtomicInteger) context2;
                AtomicInteger packageTypeRef = (AtomicInteger) radioA2;
                AtomicInteger packageCountRef = (AtomicInteger) radioB2;
                ArrayList frontBackItems = (ArrayList) radioC2;
                ArrayList shelfFloorItems = (ArrayList) radioD2;
                String str = (String) radioE2;
                PackageResultListener resultListener = (PackageResultListener) button2;
                // The sheet closes first, so it goes away even if building the JSON fails below.
                dialog2.dismiss();
                // These -1 defaults remain only if a getInt below throws before assigning them.
                int packageCount = -1;
                int packageSize = -1;
                int packageType = -1;
                JSONObject packageInfo = new JSONObject();
                try {
                    packageInfo.put("package_size", packageSizeRef.get());
                    packageInfo.put("package_type", packageTypeRef.get());
                    packageInfo.put("package_count", packageCountRef.get());
                    JSONArray frontBack = new JSONArray();
                    Iterator it = frontBackItems.iterator();
                    while (it.hasNext()) {
                        // Each item loses its first two characters; an item shorter than two
                        // characters throws StringIndexOutOfBoundsException, which the
                        // JSONException handler does not catch.
                        frontBack.put(((String) it.next()).substring(2));
                    }
                    JSONArray shelfFloor = new JSONArray();
                    Iterator it2 = shelfFloorItems.iterator();
                    while (it2.hasNext()) {
                        shelfFloor.put(((String) it2.next()).substring(2));
                    }
                    JSONObject location = new JSONObject();
                    location.put("front_back", frontBack);
                    location.put("shelf_floor", shelfFloor);
                    packageInfo.put("package_location", location);
                } catch (JSONException e) {
                    // After a JSONException, packageInfo keeps whatever keys were put before the
                    // failure, and the method goes on with that partial object.
                    try {
                        e.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
                try {
                    // Values are read back from the object just built, so the check below sees
                    // exactly what will be sent.
                    packageSize = packageInfo.getInt("package_size");
                    packageType = packageInfo.getInt("package_type");
                    packageCount = packageInfo.getInt("package_count");
                    JSONArray savedFrontBack = new JSONArray();
                    JSONArray savedShelfFloor = new JSONArray();
                    if (packageInfo.has("package_location")) {
                        savedFrontBack = packageInfo.getJSONObject("package_location").getJSONArray("front_back");
                        savedShelfFloor = packageInfo.getJSONObject("package_location").getJSONArray("shelf_floor");
                    }
                    // The object becomes null only for this exact combination: size -1, type -1,
                    // count 1 and both location lists empty; any other value keeps it.
                    if (packageSize == -1 && packageType == -1 && packageCount == 1 && savedFrontBack.length() == 0 && savedShelfFloor.length() == 0) {
                        packageInfo = null;
                    }
                } catch (JSONException ignored) {
                }
                // count stays 0 when str is empty or when the text in countView does not parse as
                // an integer.
                int count = 0;
                if (!str.isEmpty()) {
                    try {
                        count = Integer.parseInt(countView2.getText().toString().replace("", ""));
                    } catch (Exception parseError) {
                        try {
                            parseError.printStackTrace();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (packageInfo != null) {
                    packageInfo.toString();
                }
                // The third argument is the inverse of AppConstants.allowBackgroundSync, and
                // packageInfo may be null here.
                resultListener.onResult(count, packageInfo, !AppConstants.allowBackgroundSync);
                return;
            default:
                return;
        }
    }
}
