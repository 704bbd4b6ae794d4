package unnamed;

/** The state picked in a route stop's dialog (AppUtils.showStopDialog). */
public interface StopStateListener {
    void onStopSelected(int state);
}
