/*
 * A TimerTask that, once it fires, passes a piece of typed text to one of several screens, picked
 * by the integer kind given at construction. Kinds 0 and 2 hand the text straight to a
 * stop-filtering call. Kind 1, kind 3 and every other value only act when the text is longer than
 * one character, and they post work to the UI thread with runOnUiThread. Each branch catches its
 * exceptions and prints the stack trace, so no exception leaves run(). The kind also decides how
 * the watcher is cast: kind 3 expects a StopFormTextWatcher, and all others expect a
 * SwitchingTextWatcher.
 */
package unnamed;

import android.text.TextWatcher;

import java.util.Objects;
import java.util.TimerTask;

import tr.com.brataro.android.activity.AddStopFromMapActivity;
import tr.com.brataro.android.activity.ImportSearchActivity;
import tr.com.brataro.android.activity.MapActivity;
import tr.com.brataro.android.activity.StopFormActivity;
import tr.com.brataro.android.activity.route.RouteStopMapActivity;

public final class DelayedTextAction extends TimerTask {
    /**
     * Picks the branch in run(): 0, 1, 2 and 3 each have their own case, and any other value goes
     * to the default branch.
     */
    public final int kind;
    public final TextWatcher watcher;
    public final CharSequence text;

    public DelayedTextAction(TextWatcher watcher, CharSequence charSequence, int kind) {
        this.kind = kind;
        this.watcher = watcher;
        this.text = charSequence;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TextWatcher watcher = this.watcher;
        CharSequence charSequence = this.text;
        switch (kind) {
            case 0:
                try {
                    // The cast to String means the text must be a String; any other CharSequence
                    // throws ClassCastException, which is caught and printed below.
                    AddStopFromMapActivity.filterStops((AddStopFromMapActivity) ((SwitchingTextWatcher) watcher).target, (String) charSequence);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    // Texts of zero or one character are ignored: "a" does nothing, while "ab"
                    // posts the task.
                    if (charSequence.length() > 1) {
                        ImportSearchActivity importSearchActivity = (ImportSearchActivity) ((SwitchingTextWatcher) watcher).target;
                        importSearchActivity.runOnUiThread(new UiRunnable2(importSearchActivity, 5));
                    }
                    return;
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                    } catch (Exception e3) {
                    }
                }
                return;
            case 2:
                try {
                    ((MapActivity) ((SwitchingTextWatcher) watcher).target).filterStops((String) charSequence);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                StopFormActivity stopFormActivity = ((StopFormTextWatcher) watcher).activity;
                try {
                    // photoSet is set before the length check, so it becomes true even for an
                    // empty or one-character text.
                    stopFormActivity.photoSet = true;
                    if (charSequence.length() > 1) {
                        stopFormActivity.runOnUiThread(new StopFormTask(stopFormActivity, 6));
                    }
                    return;
                } catch (Exception e4) {
                    try {
                        e4.printStackTrace();
                    } catch (Exception e5) {
                    }
                }
                return;
            default:
                try {
                    if (charSequence.length() > 1) {
                        // The default branch serves kind 4 and any other value, and reaches the
                        // route map activity through the MapHolder target.
                        RouteStopMapActivity routeStopMapActivity = ((MapHolder) ((SwitchingTextWatcher) watcher).target).routeActivity;
                        ActivityHolder mapActivityHolder = routeStopMapActivity.autocompleteHandler;
                        // A null autocompleteHandler throws NullPointerException here, which the
                        // catch below prints, and no task is posted.
                        Objects.requireNonNull(mapActivityHolder);
                        routeStopMapActivity.runOnUiThread(new HolderTask(mapActivityHolder, 2));
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    try {
                        e6.printStackTrace();
                    } catch (Exception e7) {
                    }
                }
                return;
        }
    }
}
