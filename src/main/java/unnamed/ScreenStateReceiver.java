/*
 * Tracks whether the user is present from screen broadcasts and writes that flag into parameter
 * maps. onReceive sets userPresent to true on USER_PRESENT and to false on SCREEN_OFF, and ignores
 * other actions. The three put methods read the flag under the same monitor and store it in the
 * map they are given. buildSignalsFuture runs a SignalCallable built with this receiver on the
 * stored executor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ScreenStateReceiver extends BroadcastReceiver implements ViewParamsFiller, SignalProvider {

    public final Context context;
    public final ExecutorService executor;
    /**
     * Starts true, so the receiver reports the user as present until the first SCREEN_OFF arrives.
     */
    public boolean userPresent = true;

    public ScreenStateReceiver(Context context, ExecutorService executorService) {
        this.context = context;
        executor = executorService;
    }

    @Override
    public final void putStaticParams(HashMap map) {
        boolean z;
        // Reading under synchronized(this) pairs with the writes in onReceive, so a change made on
        // the broadcast thread is visible here.
        synchronized (this) {
            z = userPresent;
        }
        map.put("", z);
    }

    @Override
    public final void putDynamicParams(HashMap map) {
        boolean z;
        synchronized (this) {
            z = userPresent;
        }
        map.put("", z);
    }

    @Override
    public final void putViewParams(HashMap map, Context context, View view) {
        boolean z;
        synchronized (this) {
            z = userPresent;
        }
        map.put("", z);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            synchronized (this) {
                userPresent = true;
                return;
            }
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            synchronized (this) {
                userPresent = false;
            }
        }
    }

    @Override
    public final ListenableFuture buildSignalsFuture() {
        // The future completes on the executor passed to the constructor, not on the caller's
        // thread.
        return FutureUtils.submit(new SignalCallable(19, this), executor);
    }
}
