/*
 * Helper for RouteStopMapActivity that owns nineteen activity-result launchers and posts location
 * text back to the activity. registerLaunchers pairs each launcher with its own
 * PickerRequestContract and a result handler, most of which hold this object and an index, so
 * results flow back here. postLocation formats a coordinate pair and passes it to a
 * RouteMarkerTask through AppUtils.runOnUiThreadIfAlive. As AndroidX requires for
 * registerForActivityResult, registerLaunchers has to run before the activity reaches the STARTED
 * state.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import java.util.regex.Pattern;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopMarkers2 {
    public static final Pattern LOOSE_COORD_PATTERN = Pattern.compile("");
    public static final Pattern STRICT_COORD_PATTERN = Pattern.compile("");
    /**
     * Each launcher stays null until registerLaunchers runs, so launching one earlier throws
     * NullPointerException.
     */
    public ActivityResultLauncher launcher1;
    public ActivityResultLauncher launcher2;
    public ActivityResultLauncher launcher3;
    public ActivityResultLauncher launcher4;
    public ActivityResultLauncher launcher5;
    public ActivityResultLauncher launcher6;
    public ActivityResultLauncher launcher7;
    public ActivityResultLauncher launcher8;
    public ActivityResultLauncher launcher9;
    public ActivityResultLauncher launcher10;
    public ActivityResultLauncher launcher11;
    public ActivityResultLauncher launcher12;
    public ActivityResultLauncher launcher13;
    public ActivityResultLauncher launcher14;
    public ActivityResultLauncher launcher15;
    public ActivityResultLauncher launcher16;
    public ActivityResultLauncher launcher17;
    public ActivityResultLauncher launcher18;
    public ActivityResultLauncher launcher19;
    /**
     * The activity that registers the launchers and receives the posted marker tasks.
     */
    public final RouteStopMapActivity activity;

    public RouteStopMarkers2(RouteStopMapActivity routeStopMapActivity) {
        this.activity = routeStopMapActivity;
    }

    public final void postLocation(double d, double d2) {
        // Joins the two numbers with a comma and a space, for example 41.0 and 29.0 become "41.0,
        // 29.0"; the raw values are passed along as well, with a trailing 0 argument.
        String str = d + ", " + d2;
        AppUtils.runOnUiThreadIfAlive(this.activity, new RouteMarkerTask(this, str, d, d2, 0));
    }

    public final void registerLaunchers() {
        // Each launcher gets its own contract instance built with argument 3, except launchers 11
        // and 19, which use argument 1.
        PickerRequestContract obj = new PickerRequestContract(3);
        // Handler indexes do not follow field order: launcher2 uses 16, and launchers 3 to 12 use
        // their number minus two, so launcher5 gets 3.
        this.launcher1 = this.activity.registerForActivityResult(obj, new ActivityResultHandler(this, 0));
        PickerRequestContract obj2 = new PickerRequestContract(3);
        this.launcher2 = this.activity.registerForActivityResult(obj2, new ActivityResultHandler(this, 16));
        PickerRequestContract obj3 = new PickerRequestContract(3);
        this.launcher3 = this.activity.registerForActivityResult(obj3, new ActivityResultHandler(this, 1));
        PickerRequestContract obj4 = new PickerRequestContract(3);
        this.launcher4 = this.activity.registerForActivityResult(obj4, new ActivityResultHandler(this, 2));
        PickerRequestContract obj5 = new PickerRequestContract(3);
        this.launcher5 = this.activity.registerForActivityResult(obj5, new ActivityResultHandler(this, 3));
        PickerRequestContract obj6 = new PickerRequestContract(3);
        this.launcher6 = this.activity.registerForActivityResult(obj6, new ActivityResultHandler(this, 4));
        PickerRequestContract obj7 = new PickerRequestContract(3);
        this.launcher7 = this.activity.registerForActivityResult(obj7, new ActivityResultHandler(this, 5));
        PickerRequestContract obj8 = new PickerRequestContract(3);
        this.launcher8 = this.activity.registerForActivityResult(obj8, new ActivityResultHandler(this, 6));
        PickerRequestContract obj9 = new PickerRequestContract(3);
        this.launcher9 = this.activity.registerForActivityResult(obj9, new ActivityResultHandler(this, 7));
        PickerRequestContract obj10 = new PickerRequestContract(3);
        this.launcher10 = this.activity.registerForActivityResult(obj10, new ActivityResultHandler(this, 8));
        PickerRequestContract activityContract = new PickerRequestContract(1);
        this.launcher11 = this.activity.registerForActivityResult(activityContract, new ActivityResultHandler(this, 9));
        PickerRequestContract obj11 = new PickerRequestContract(3);
        this.launcher12 = this.activity.registerForActivityResult(obj11, new ActivityResultHandler(this, 10));
        PickerRequestContract obj12 = new PickerRequestContract(3);
        // Launchers 13 and 14 use a MultiRoleHandler2 that is not given this object.
        this.launcher13 = this.activity.registerForActivityResult(obj12, new MultiRoleHandler2(1));
        PickerRequestContract obj13 = new PickerRequestContract(3);
        this.launcher14 = this.activity.registerForActivityResult(obj13, new MultiRoleHandler2(1));
        PickerRequestContract obj14 = new PickerRequestContract(3);
        // Indexes resume at 11 here, so launchers 15 to 19 map to handlers 11 to 15.
        this.launcher15 = this.activity.registerForActivityResult(obj14, new ActivityResultHandler(this, 11));
        PickerRequestContract obj15 = new PickerRequestContract(3);
        this.launcher16 = this.activity.registerForActivityResult(obj15, new ActivityResultHandler(this, 12));
        PickerRequestContract obj16 = new PickerRequestContract(3);
        this.launcher17 = this.activity.registerForActivityResult(obj16, new ActivityResultHandler(this, 13));
        PickerRequestContract obj17 = new PickerRequestContract(3);
        this.launcher18 = this.activity.registerForActivityResult(obj17, new ActivityResultHandler(this, 14));
        PickerRequestContract activityContract2 = new PickerRequestContract(1);
        this.launcher19 = this.activity.registerForActivityResult(activityContract2, new ActivityResultHandler(this, 15));
    }
}
