/*
 * Future that links an input future to a scheduled timeout task. When it finishes, it calls
 * propagateCancellationTo on the input, stops the timer and drops both references. While pending,
 * it describes both.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimeoutFuture extends BaseFuture
{
    public ListenableFuture inputFuture;
    public ScheduledFuture timeoutTask;
    
    @Override
    public final void afterDone() {
        this.propagateCancellationTo(this.inputFuture);
        final ScheduledFuture timeoutTask = this.timeoutTask;
        if (timeoutTask != null) {
            // cancel(false) stops the timeout without interrupting it if it is already running.
            timeoutTask.cancel(false);
        }
        this.inputFuture = null;
        this.timeoutTask = null;
    }
    
    @Override
    public final String pendingToString() {
        final ListenableFuture inputFuture = this.inputFuture;
        final ScheduledFuture timeoutTask = this.timeoutTask;
        if (inputFuture != null) {
            final String value = String.valueOf(inputFuture.toString());
            // Capacity 14 covers the 13 characters of inputFuture=[ plus the closing bracket; the
            // 19 below is likewise the length of the delay label.
            String s = new StringBuilder(value.length() + 14).append("inputFuture=[").append(value).append("]").toString();
            if (timeoutTask != null) {
                final long delay = timeoutTask.getDelay(TimeUnit.MILLISECONDS);
                if (delay > 0L) {
                    s = new StringBuilder(19 + s.length() + String.valueOf(delay).length() + 4).append(s).append(", remaining delay=[").append(delay).append("").toString();
                }
            }
            return s;
        }
        // Returns null once afterDone has cleared inputFuture.
        return null;
    }
}
