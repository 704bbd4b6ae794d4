package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.InputEvent;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Future-based wrapper around an ads measurement manager. Instances are obtained from {@link
 * #create(Context)}.
 */
public final class MeasurementManagerWrapper {

  public final spa manager;

  public MeasurementManagerWrapper(spa manager) {
    this.manager = manager;
  }

  /**
   * Factory method to create an instance of `MeasurementManagerWrapper`.
   *
   * <p>Picks the implementation from the ad services extension version of the device and returns
   * {@code null} when none is available.
   */
  public static MeasurementManagerWrapper create(Context context) {
    context.getClass();

    int sdkInt = Build.VERSION.SDK_INT;
    u3 tiramisuInfo = u3.a;
    if (sdkInt >= 33) {
        tiramisuInfo.a();
    }
    int extensionVersion = sdkInt >= 33 ? tiramisuInfo.a() : 0;

    n32 managerFutures;
    if (extensionVersion >= 5) {
        managerFutures = new n32(context, 1);
    } else {
        t3 sInfo = t3.a;
        if ((sdkInt != 31 && sdkInt != 32 ? 0 : sInfo.a()) >= 9) {
            try {
                managerFutures = new n32(context, 0);
            } catch (NoClassDefFoundError e) {
                int currentSdkInt = Build.VERSION.SDK_INT;
                if (currentSdkInt == 31 || currentSdkInt == 32) {
                    sInfo.a();
                }
                managerFutures = null;
            }
        } else {
            managerFutures = null;
        }
    }
    if (managerFutures != null) {
        return new MeasurementManagerWrapper(managerFutures);
    }
    return null;
  }

  /** Registers {@code trigger} asynchronously. */
  public ListenableFuture registerTrigger(Uri trigger) {
    trigger.getClass();
    return j3a.a(
        g49.a(
            x4a.a(is0.a),
            null,
            new yn(this, trigger, null, 16),
            3));
  }

  /** Registers {@code attributionSource} together with {@code inputEvent} asynchronously. */
  public ListenableFuture registerSource(
      Uri attributionSource, InputEvent inputEvent) {
    attributionSource.getClass();
    return j3a.a(
        g49.a(
            x4a.a(is0.a),
            null,
            new xn(this,
                attributionSource, inputEvent, null, 14),
            3));
  }

  /** Unsupported; always throws. */
  public ListenableFuture registerWebSource(p93 request) {
    throw null;
  }

  /** Unsupported; always throws. */
  public ListenableFuture registerWebTrigger(bz3 request) {
    throw null;
  }

  /** Unsupported; always throws. */
  public ListenableFuture deleteRegistrations(ap0 request) {
    throw null;
  }

  /** Unsupported; always throws. */
  public ListenableFuture registerDebugKeys(cz3 request) {
    throw null;
  }

  /** Returns the status of the Ads measurement API. */
  public ListenableFuture getMeasurementApiStatus() {
    return j3a.a(
        g49.a(
            x4a.a(is0.a), null, new s2(this, null, 8), 3));
  }
}
