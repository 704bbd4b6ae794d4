package unnamed;

import java.util.regex.Pattern;

import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class RouteStopMarkers2 {
    public static final Pattern PATTERN_1 = Pattern.compile("");
    public static final Pattern PATTERN_2 = Pattern.compile("");
    public LaunchDispatcher launcher1;
    public LaunchDispatcher launcher2;
    public LaunchDispatcher launcher3;
    public LaunchDispatcher launcher4;
    public LaunchDispatcher launcher5;
    public LaunchDispatcher launcher6;
    public LaunchDispatcher launcher7;
    public LaunchDispatcher launcher8;
    public LaunchDispatcher launcher9;
    public LaunchDispatcher launcher10;
    public LaunchDispatcher launcher11;
    public LaunchDispatcher launcher12;
    public LaunchDispatcher launcher13;
    public LaunchDispatcher launcher14;
    public LaunchDispatcher launcher15;
    public LaunchDispatcher launcher16;
    public LaunchDispatcher launcher17;
    public LaunchDispatcher launcher18;
    public LaunchDispatcher launcher19;
    public final RouteStopMapActivity activity;

    public RouteStopMarkers2(RouteStopMapActivity routeStopMapActivity) {
        this.activity = routeStopMapActivity;
    }

    public final void postLocation(double d, double d2) {
        String str = d + ", " + d2;
        AppUtils.runOnUiThreadIfAlive(this.activity, new RouteMarkerTask(this, str, d, d2, 0));
    }

    public final void registerLaunchers() {
        ActivityContract obj = new ActivityContract(3);
        this.launcher1 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 0), obj);
        ActivityContract obj2 = new ActivityContract(3);
        this.launcher2 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 16), obj2);
        ActivityContract obj3 = new ActivityContract(3);
        this.launcher3 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 1), obj3);
        ActivityContract obj4 = new ActivityContract(3);
        this.launcher4 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 2), obj4);
        ActivityContract obj5 = new ActivityContract(3);
        this.launcher5 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 3), obj5);
        ActivityContract obj6 = new ActivityContract(3);
        this.launcher6 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 4), obj6);
        ActivityContract obj7 = new ActivityContract(3);
        this.launcher7 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 5), obj7);
        ActivityContract obj8 = new ActivityContract(3);
        this.launcher8 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 6), obj8);
        ActivityContract obj9 = new ActivityContract(3);
        this.launcher9 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 7), obj9);
        ActivityContract obj10 = new ActivityContract(3);
        this.launcher10 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 8), obj10);
        ActivityContract activityContract = new ActivityContract(1);
        this.launcher11 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 9), activityContract);
        ActivityContract obj11 = new ActivityContract(3);
        this.launcher12 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 10), obj11);
        ActivityContract obj12 = new ActivityContract(3);
        this.launcher13 = (LaunchDispatcher) this.activity.registerForActivityResult(new MultiRoleHandler2(1), obj12);
        ActivityContract obj13 = new ActivityContract(3);
        this.launcher14 = (LaunchDispatcher) this.activity.registerForActivityResult(new MultiRoleHandler2(1), obj13);
        ActivityContract obj14 = new ActivityContract(3);
        this.launcher15 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 11), obj14);
        ActivityContract obj15 = new ActivityContract(3);
        this.launcher16 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 12), obj15);
        ActivityContract obj16 = new ActivityContract(3);
        this.launcher17 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 13), obj16);
        ActivityContract obj17 = new ActivityContract(3);
        this.launcher18 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 14), obj17);
        ActivityContract activityContract2 = new ActivityContract(1);
        this.launcher19 = (LaunchDispatcher) this.activity.registerForActivityResult(new ActivityResultHandler(this, 15), activityContract2);
    }
}
