/*
 * Runs one deferred measurement-client call, chosen by an integer mode fixed at construction, with
 * an untyped payload cast to whatever that mode needs. The exception constructor always sets mode
 * 3, so the failure is logged as health data; the other constructor accepts any mode. doWork reads
 * the owner's client when it runs, so the client must be set by then or Preconditions throws.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Bundle;

public final class AnalyticsTask extends GuardedTask {

  public final int mode;
  public final Object payload;
  public final AnalyticsOwner owner;

  /**
   * Passes false to the superclass, unlike the general constructor. It stores the exception as the
   * payload for the mode 3 branch.
   */
  public AnalyticsTask(AnalyticsOwner owner, Exception exception) {
    super(owner, false);
    this.mode = 3;
    this.payload = exception;
    this.owner = owner;
  }

  public AnalyticsTask(AnalyticsOwner owner, Object payload, int mode) {
    super(owner, true);
    this.mode = mode;
    this.payload = payload;
    this.owner = owner;
  }

  @Override
  public void doWork() {
    // Any mode other than 0 to 3 is treated as an event-listener registration.
    switch (this.mode) {
        case 0:
            MeasurementClient client = this.owner.client;
            Preconditions.checkNotNull(client);
            Object payload = this.payload;
            client.setUserProperty("", "", new UserPropertyValue(payload), true, this.startTimeMillis);
            return;
      case 1:
        client = this.owner.client;
        Preconditions.checkNotNull(client);
          client.setConditionalUserProperty(((Bundle) this.payload), this.startTimeMillis);
        return;
      case 2:
        client = this.owner.client;
        Preconditions.checkNotNull(client);
        client.retrieveAndUploadBatches(new UploadBatchesCallbackStub(this, (UploadBatches) this.payload));
        return;
      case 3:
        client = this.owner.client;
        Preconditions.checkNotNull(client);
        client.logHealthData(5, "Error with data collection. Data lost.", new UserPropertyValue((Exception) this.payload), new UserPropertyValue(null), new UserPropertyValue(null));
        return;
        default:
            client = this.owner.client;
            Preconditions.checkNotNull(client);
            client.registerOnMeasurementEventListener((EventListener)this.payload);
    }
  }
}
