/*
 * Callbacks for lifecycle transitions, plus an event carrying reward data and two strings.
 */
package unnamed;

public interface LifecycleCallbacks
{
    void onEvent(RewardData reward, String scheme, String bundle);

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();
}
