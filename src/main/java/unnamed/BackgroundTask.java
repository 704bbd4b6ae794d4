/*
 * Runs one of several cleanup or callback actions from a single Runnable, choosing by the integer
 * type given at construction and casting the argument to what that type needs. Types 0 and 1 stop
 * executors, 4 fires a TimeCallback and 5 destroys a WebView; any other type does nothing. An
 * argument of the wrong class surfaces as a ClassCastException from run.
 */
package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask implements Runnable {
    public final int type;
    public final Object argument;

    public BackgroundTask(int i, Object obj) {
        this.type = i;
        this.argument = obj;
    }

    @Override
    public final void run() {
        try {
            int i = this.type;
            Object obj = this.argument;
            switch (i) {
                case 0: {
                    ExecutorService executorService = (ExecutorService) obj;
                    executorService.shutdownNow();
                    // Waits at most one second; if the executor has not stopped by then, run
                    // returns anyway.
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                }
                case 1: {
                    ArrayList list = (ArrayList) obj;
                    int size = list.size();
                    // Every executor is told to stop before any wait begins, so they wind down
                    // together and the wait is bounded by one second per executor.
                    for (int i1 = 0; i1 < size; i1++) {
                        ((ExecutorService) list.get(i1)).shutdownNow();
                    }
                    int size2 = list.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        ((ExecutorService) list.get(i2)).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                }
                case 4:
                    ((TimeCallback) obj).fire();
                    return;
                case 5:
                    ((WebView) obj).destroy();
                    return;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; writing it as a throw only lets this statement end the
            // method.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as InterruptedException) without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
