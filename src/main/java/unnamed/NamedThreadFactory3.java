/*
 * Creates threads whose names carry a running number starting at 1, and builds each one as an
 * AdWorkerThread that also receives this factory and the runnable.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory3
    implements ThreadFactory {

  /**
   * getAndIncrement gives each thread its own number even under concurrent calls.
   */
  public final AtomicInteger threadCounter = new AtomicInteger(1);
  public final int priority;

  public NamedThreadFactory3(int priority) {
    this.priority = priority;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    int threadNumber = threadCounter.getAndIncrement();
    // The first thread is named "AdWorker(WebViewStartup) #1", the next one #2.
    String threadName = "AdWorker(" + "WebViewStartup" + ") #" + threadNumber;
    Thread thread = new AdWorkerThread(this, runnable, threadName, runnable);
    return thread;
  }

}
