/*
 * Counts down 3000 ms in 1000 ms ticks. Each tick takes one off a ProgressBar and shows the new
 * value in a TextView, and onFinish does one more decrement before handing the stored list to a
 * callback. Which constructor is used fixes mode, which selects the callback type and the cleanup.
 * Mode 0 cancels the AlertWindowService's own timer and clears its isListShown flag. Mode 1 works
 * on RouteStopHelper's static timer and dialog and can schedule a delayed sound. Every step runs
 * inside a try block whose exceptions are printed and swallowed, so a failure skips the rest of
 * that step's work without stopping the app.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import tr.com.brataro.android.service.AlertWindowService;

public final class ProgressCountDownTimer extends CountDownTimer {

    /**
     * The service constructor sets mode to 0 and the listener constructor sets it to 1. Both
     * switches send any value other than 0 down the listener path.
     */
    public final int mode;
    public final Object callback;
    public final Context context;
    public final List items;
    public final ProgressBar progressBar;
    public final TextView messageView;

    public ProgressCountDownTimer(AlertWindowService alertWindowService, ProgressBar progressBar, TextView textView, ItemListConsumer itemListConsumer, List list) {
        super(3000L, 1000L);
        this.mode = 0;
        // The service is stored as the Context. onFinish casts it back to AlertWindowService, so
        // mode 0 relies on this constructor having set it.
        this.context = alertWindowService;
        this.progressBar = progressBar;
        this.messageView = textView;
        this.callback = itemListConsumer;
        this.items = list;
    }

    public ProgressCountDownTimer(ProgressBar progressBar, TextView textView, ConfirmListener confirmListener, List list, Context context) {
        super(3000L, 1000L);
        this.mode = 1;
        this.progressBar = progressBar;
        this.messageView = textView;
        this.callback = confirmListener;
        this.items = list;
        this.context = context;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                ItemListConsumer itemListConsumer = (ItemListConsumer) this.callback;
                AlertWindowService alertWindowService = (AlertWindowService) this.context;
                try {
                    // The bar is decremented and shown before the timer is cancelled and the list
                    // consumed. isListShown is cleared only if every earlier call succeeds, since
                    // an exception jumps to the catch.
                    this.progressBar.incrementProgressBy(-1);
                    this.messageView.setText(String.valueOf(this.progressBar.getProgress()));
                    alertWindowService.countDownTimer.cancel();
                    itemListConsumer.consume(this.items);
                    alertWindowService.isListShown = false;
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            default:
                try {
                    this.progressBar.incrementProgressBy(-1);
                    this.messageView.setText(String.valueOf(this.progressBar.getProgress()));
                    // If RouteStopHelper.dialog is null by the time dismiss runs, it throws
                    // NullPointerException. The catch then prints it, and the dialog field is not
                    // reset.
                    RouteStopHelper.timer.cancel();
                    ((ConfirmListener) this.callback).onConfirm(this.items);
                    // new Handler() binds to the current thread's Looper, and the sound runs 300
                    // ms later. A failure while scheduling it is caught on its own, so the dialog
                    // is still dismissed.
                    if (RouteStopHelper.playSoundEnabled) {
                        try {
                            new Handler().postDelayed(new DelayedPlaySound(this.context, 4), 300L);
                        } catch (Exception e2) {
                            try {
                                e2.printStackTrace();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    RouteStopHelper.dialog.dismiss();
                    RouteStopHelper.dialog = null;
                    return;
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception ignored) {
                    }
                    return;
                }
        }
    }

    @Override
    public final void onTick(long j) {
        // Both modes do the same work on each tick. With a bar value of 5, the tick sets it to 4
        // and the TextView shows "4".
        switch (this.mode) {
            case 0:
                try {
                    this.progressBar.incrementProgressBy(-1);
                    this.messageView.setText(String.valueOf(this.progressBar.getProgress()));
                    return;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            default:
                try {
                    this.progressBar.incrementProgressBy(-1);
                    this.messageView.setText(String.valueOf(this.progressBar.getProgress()));
                    return;
                } catch (Exception e2) {
                    try {
                        e2.printStackTrace();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
        }
    }
}
