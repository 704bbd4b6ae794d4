/*
 * Implements many unrelated callback and service interfaces, mostly with fixed results or empty
 * bodies, so its shared instances can fill any of those roles. The larger members are
 * createAdRequestParams, which copies NotificationParams fields and registry config into a zzm ad
 * request, and deleteFiles with deleteRecursively, which delete a storage tree depth-first and
 * gather every IOException before throwing them together. wrapComponents gives named components a
 * new factory, and process2 reads a two-value point and scales it. Static state is limited to the
 * eleven preset instances and the lazily created sharedInstance.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.system.Os;
import android.system.OsConstants;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.firebase.components.ComponentRegistrar;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.Executor;

public class MultiRoleHelper
    implements b90,
    FrameProcessor,
    TextureSink,
    ViewStateListener,
    Codec,
    ServiceLocator,
    EventSource,
    ResourceHolder,
    ValueSupplier,
    StreamWriter,
    hy0,
    StorageOperation,
    ScheduledTask,
    pb5 {

  /**
   * Takes and ignores its argument; the class has no instance fields, so both constructors build
   * equivalent objects.
   */
  public MultiRoleHelper(Object ignored) {}

  public MultiRoleHelper() {}

  /**
   * Eleven prebuilt instances that differ only in identity, since no instance holds state.
   */
  public static final MultiRoleHelper instanceA = new MultiRoleHelper();
  public static final MultiRoleHelper instanceB = new MultiRoleHelper();
  public static final MultiRoleHelper instanceC = new MultiRoleHelper();
  public static final MultiRoleHelper instanceD = new MultiRoleHelper();
  public static final MultiRoleHelper instanceE = new MultiRoleHelper();
  public static final MultiRoleHelper instanceF = new MultiRoleHelper();
  public static final MultiRoleHelper instanceG = new MultiRoleHelper();
  public static final MultiRoleHelper instanceH = new MultiRoleHelper();
  public static final MultiRoleHelper instanceI = new MultiRoleHelper();
  public static final MultiRoleHelper instanceJ = new MultiRoleHelper();
  public static final MultiRoleHelper instanceK = new MultiRoleHelper();

  /**
   * Set only by ensureInstance and null until that runs.
   */
  public static MultiRoleHelper sharedInstance;

  public static MultiRoleHelper altInstance;

  /**
   * Builds the request from builder fields and two config reads. Keywords come from
   * builder.actions and are null when it is empty, otherwise an unmodifiable copy. The test-device
   * flag is true when the process name is in builder.people or in the config's allowedDevices.
   * contentUrl names the class that called a known loadAd method. Many positional zzm arguments
   * are fixed constants.
   */
  public static zzm createAdRequestParams(Context context, NotificationParams builder) {
    String tag = builder.tag;
    List<String> keywords =
        builder.actions.isEmpty() ? null : Collections.unmodifiableList(new ArrayList<>(builder.actions));
    SdkConfig sdkConfig = SdkRegistry.getInstance().config;
    AdLoadHelper adLoadHelper = AdsRuntime.instance.helper;
    Set<String> testDevices = builder.people;
    // The current process name is the identifier matched against both test-device lists.
    String deviceId = AdLoadHelper.getProcessName(context);
    boolean testDevice = testDevices.contains(deviceId);
    if (!testDevice) {
      // getClass() here only forces a NullPointerException when config is null, before
      // allowedDevices is read.
      sdkConfig.getClass();
      List<String> defaultTestDevices = new ArrayList<>(sdkConfig.allowedDevices);
      testDevice = defaultTestDevices.contains(deviceId);
    }
    // Network extras are the sub-bundle stored under the adapter class's name, or null when
    // builder.extras holds none.
    Bundle networkExtras = builder.extras.getBundle(AdMobAdapter.class.getName());
    String publisherProvidedId = builder.title;

    // Class name of the caller of loadAd, unless it belongs to this app's package.
    String contentUrl = null;
    Context appContext = context.getApplicationContext();
    if (appContext != null) {
      String packageName = appContext.getPackageName();
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // The bound depth + 1 < length keeps stackTrace[depth + 1] in range; that element is the
      // frame that called the matching loadAd, and only the first match counts.
      for (int depth = 0; depth + 1 < stackTrace.length; depth++) {
        StackTraceElement frame = stackTrace[depth];
        String className = frame.getClassName();
        if ("loadAd".equalsIgnoreCase(frame.getMethodName())
            && (AdLoadHelper.loaderClassA.equalsIgnoreCase(className)
                || AdLoadHelper.loaderClassB.equalsIgnoreCase(className)
                || AdLoadHelper.loaderClassC.equalsIgnoreCase(className)
                || AdLoadHelper.loaderClassD.equalsIgnoreCase(className)
                || AdLoadHelper.loaderClassE.equalsIgnoreCase(className))) {
          contentUrl = stackTrace[depth + 1].getClassName();
          break;
        }
      }

      if (packageName != null) {
        // Cuts the package to its first three dot-separated segments, so com.example.app.debug
        // becomes com.example.app and callers from any subpackage of the app match below.
        StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
        StringBuilder fullName = new StringBuilder();
        if (tokenizer.hasMoreElements()) {
          fullName.append(tokenizer.nextToken());
          for (int i = 2; i > 0 && tokenizer.hasMoreElements(); --i) {
            fullName.append(".");
            fullName.append(tokenizer.nextToken());
          }
          packageName = fullName.toString();
        }
        // A caller inside the app's own package tree leaves no contentUrl.
        if (contentUrl != null && contentUrl.contains(packageName)) {
          contentUrl = null;
        }
      } else {
        // With no package name to compare against, the caller name is dropped.
        contentUrl = null;
      }
    }

    boolean omidEnabled = builder.ongoing;

    SdkConfig sdkConfig2 = SdkRegistry.getInstance().config;
    int versionCode = builder.priority;

    sdkConfig2.getClass();
    // Clamps the priority to at least -1, so -5 becomes -1 and 3 stays 3.
    int omidVersionCode = Math.max(versionCode, -1);

    List<String> candidates = Arrays.asList(new String[] {null, ""});
    // Takes the larger of null and the empty string under ComparatorHolder.ORDER, so the result
    // depends on how that comparator ranks null.
    String omidPartnerVersion = Collections.max(candidates, ComparatorHolder.ORDER);

    // Copied into a new list, so later additions to builder.items do not reach the request.
    ArrayList<String> tGoogDeviceData2 = new ArrayList<>(builder.items);

    // Arguments are positional and must follow the zzm constructor's order exactly; categories is
    // passed as an unmodifiable copy.
    zzm adRequestParams =
        new zzm(
            8,
            -1L,
            networkExtras,
            -1,
            keywords,
            testDevice,
            omidVersionCode,
            false,
            publisherProvidedId,
            null,
            null,
            tag,
            builder.extras,
            builder.options,
            Collections.unmodifiableList(new ArrayList<>(builder.categories)),
            builder.body,
            contentUrl,
            omidEnabled,
            null,
            -1,
            omidPartnerVersion,
            tGoogDeviceData2,
            builder.flags,
            null,
                DialogUtils.createSlot(1),
            builder.lastUpdated,
            0L,
            -1);
    return adRequestParams;
  }

  /**
   * Synchronized, so concurrent first calls create only one sharedInstance; later calls leave it
   * unchanged.
   */
  public static synchronized void ensureInstance() {
    if (sharedInstance == null) {
      sharedInstance = new MultiRoleHelper();
    }
  }

  /**
   * Matches decode, which turns byte chunks into ByteArrayInputStream values of this type.
   */
  @Override
  public Class getType() {
    return InputStream.class;
  }

  @Override
  public Object apply(Object input) {
    // Only casts, so a non-null input that is not a byte[] throws ClassCastException.
    return (byte[]) input;
  }

  /**
   * Returns a new list in the registrar's order. A component with a non-null name is replaced by a
   * copy whose factory is a CallbackDispatcher2 holding the name and the original component; an
   * unnamed one is added as it is.
   */
  @Override
  public List wrapComponents(ComponentRegistrar componentRegistrar) {
    List<k80> newComps = new ArrayList<>();
    for (k80 component : (List<k80>) componentRegistrar.getComponents()) {
      String componentName = component.a;
      if (componentName != null) {
        CallbackDispatcher2 componentFactory = new CallbackDispatcher2(3, componentName, component);
        component =
            new k80(
                componentName,
                component.b,
                component.c,
                component.d,
                component.e,
                componentFactory,
                component.g);
      }
      newComps.add(component);
    }
    return newComps;
  }

  @Override
  public long getDataSize(tz4 input) {
    return -1L;
  }

  @Override
  public void close(long ctl, long epo, long pso, long rdo, long sargs) {
    // No-op
  }

  @Override
  public FrameSource createTimeline() {
    return new UnseekableSeekMap(-9223372036854775807L, 0L);
  }

  @Override
  public void attachListener(BufferHandle buffer) {
    // No-op
  }

  @Override
  public void seekTo(long target) {
    // No-op
  }

  @Override
  public Object get3() {
    return new LockedResource();
  }

  @Override
  public void releaseBuffer(BufferHandle resource) {
    // Unlike the empty callbacks around it, this one releases the handle it receives.
    resource.release();
  }

  @Override
  public void reset() {
    // No-op
  }

  /**
   * The initialize methods ignore their arguments and return 1 with no side effects.
   */
  @Override
  public long initialize(byte[] styleJson, long echoToggles, long autofillPrefs, long networkPrefs, long miscFlags, long mimeResolver) {
    return 1;
  }

  @Override
  public long initializeFrameBufferReleaseCallback(long application) {
    return 1;
  }

  @Override
  public long initializeFrameManager() {
    return 1;
  }

  @Override
  public long initializeIsolationCallback() {
    return 1;
  }

  @Override
  public long initializeResultsCallback() {
    return 1;
  }

  @Override
  public void flush() {
    // No-op
  }

  @Override
  public Object provideExecutor(tc9 container) {
    // Looks up the Executor registered under BackgroundQualifier in the container and wraps it
    // with ExecutorProvider.create.
    Object component = container.get(new DependencyKey(BackgroundQualifier.class, Executor.class));
    return ExecutorProvider.create((Executor) component);
  }

  @Override
  public void onBitmapReleased(io pool, Bitmap bitmap) {
    // No-op
  }

  /**
   * Errors are collected instead of thrown midway, so the walk covers the whole tree. Afterwards
   * they are all attached as suppressed to one IOException, which sneakyThrow passes on unchecked.
   * Returns null on success.
   */
  @Override
  public Object deleteFiles(ComponentCache operation) {
    try {
      ArrayList<IOException> ioExceptions = new ArrayList<>();
      deleteRecursively((ep4) operation.storage, (Uri) operation.uri, ioExceptions);
      if (!ioExceptions.isEmpty()) {
        IOException fail = new IOException("Failed to delete one or more files");
        for (IOException suppressed : ioExceptions) {
          fail.addSuppressed(suppressed);
        }
        throw fail;
      }
      return null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object decode(byte[] byteChunk) {
    return new ByteArrayInputStream(byteChunk);
  }

  @Override
  public void onEvent(Marker listener) {
    // No-op.
  }

  /**
   * Returns 1 for any width, so no scaling is applied.
   */
  public float getScale(float availableWidth) {
    return 1f;
  }

  /**
   * The three process methods ignore every argument and return the bytes held by
   * RenderRegistry.getInstance().
   */
  @Override
  public byte[] process(long size, long fps, long iFrameInterval, byte[] format, int width, int height, int profile, int level) {
    RenderRegistry renderRegistry = RenderRegistry.getInstance();
    return renderRegistry.getBytes();
  }

  @Override
  public byte[] processBitmap(long yPlane, long vPlane, Bitmap format, int width, int height, int profile, int level) {
    RenderRegistry renderRegistry = RenderRegistry.getInstance();
    return renderRegistry.getBytes();
  }

  @Override
  public byte[] processYuvFrame(long width, long height, ByteBuffer fps, ByteBuffer iFrameInterval, ByteBuffer frameRate, int format, int width2, int height2, int profile, int level, int rawFormat) {
    RenderRegistry renderRegistry = RenderRegistry.getInstance();
    return renderRegistry.getBytes();
  }

  /**
   * Reads a point given as two percentages of consumedSize; values 50 and 25 with consumedSize 200
   * give (100, 50). Values after the first two are skipped.
   */
  @Override
  public Object process2(JsonStreamReader reader, float consumedSize) {
    // When peek reports 1, the numbers are wrapped, so the wrapper is opened here and closed after
    // the values.
    boolean hasOuterComposite = reader.peek() == 1;
    if (hasOuterComposite) {
      reader.beginArray();
    }

    float xConsumed = (float) reader.nextDouble();
    float yConsumed = (float) reader.nextDouble();
    // Skip any remaining values.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    if (hasOuterComposite) {
      reader.endArray();
    }

    xConsumed = xConsumed / 100.0f * consumedSize;
    yConsumed = yConsumed / 100.0f * consumedSize;
    return new ScaledPoint(xConsumed, yConsumed);
  }

  @Override
  public void start(long loadDelayMs) {
    // No-op.
  }

  @Override
  public boolean stop(long timeoutMs) {
    // Reports success at once, without waiting for the timeout.
    return true;
  }

  /**
   * Deletes depth-first, so children go before their parent and a directory is already empty when
   * its own delete runs. Each IOException is appended to result and ends work on that entry only,
   * so sibling entries are still visited.
   */
  public void deleteRecursively(ep4 storage, Uri uri, ArrayList<IOException> result) {
    LookupOptions lookupOptions = new LookupOptions();
    lookupOptions.followSymlinks = true;
    try {
      if (!storage.exists(uri)) {
        // A missing entry is passed to removeMissing and is not deleted again.
        storage.removeMissing(uri);
        return;
      }
    } catch (IOException e) {
      result.add(e);
      return;
    }

    boolean isLink = false;
    try {
      // lstat reads the entry itself rather than its target, which lets S_ISLNK detect a link; a
      // null file counts as no link.
      File file = (File) storage.getFile(uri, lookupOptions);
      isLink = file != null && file.exists()
          && OsConstants.S_ISLNK(Os.lstat(file.getAbsolutePath()).st_mode);
    } catch (Exception e) {
      // If the symlink check fails, the entry is treated as no link.
    }

    // Links are removed without descending into their targets.
    if (!isLink) {
      try {
        // If listing fails, the error is recorded and this entry is left undeleted.
        ArrayList<Uri> children = storage.listChildren(uri);
        for (Uri child : children) {
          deleteRecursively(storage, child, result);
        }
      } catch (IOException e) {
        result.add(e);
        return;
      }
    }

    try {
      // The fragment is cleared first, so the provider receives the bare location.
      storage.getProvider(uri.getScheme()).delete(uri.buildUpon().fragment(null).build());
    } catch (IOException e) {
      result.add(e);
    }
  }

  @Override
  public void waitUntilIdle(long timeoutMillis) {
    // No-op.
  }

  @Override
  public Object createPlaceholder() {
    return new Placeholder();
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original Throwable is thrown unchanged; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
