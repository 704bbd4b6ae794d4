/*
 * Implements a Callable whose work depends on mode. Mode 0 queues an intent and starts the app's
 * own messaging service, returning an int status code. It resolves the service class name on first
 * use and caches it. Any other mode loads a Lottie composition from an asset, with or without a
 * cache key.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final Object first;
    public final int mode;
    public final Object second;

    public TaskCallable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        String serviceName = null;
        switch (this.mode) {
            case 0:
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                RequestContext processor = RequestContext.getInstance();
                String packageName = context.getPackageName();
                Object queue = processor.pendingIntents;
                ((ArrayDeque) queue).offer(intent);
                // The service is looked up by this action, limited to the app's own package.
                Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                serviceIntent.setPackage(packageName);
                // Locking the processor lets one caller at a time resolve and cache the class
                // name; later calls reuse serviceClassName.
                synchronized (processor) {
                    String cachedName = (String) processor.serviceClassName;
                    if (cachedName != null) {
                        serviceName = cachedName;
                    } else {
                        ResolveInfo resolveService = context.getPackageManager().resolveService(serviceIntent, 0);
                        if (resolveService != null) {
                            ServiceInfo serviceInfo = resolveService.serviceInfo;
                            // Only a service from this same package is accepted; otherwise no
                            // class name is set, and the intent relies on its action and package
                            // alone.
                            if (serviceInfo != null && packageName.equals(serviceInfo.packageName)) {
                                String name = serviceInfo.name;
                                if (name != null) {
                                    // A leading dot marks a name relative to the package: package
                                    // a.b with name .Svc gives a.b.Svc.
                                    if (name.startsWith(".")) {
                                        processor.serviceClassName = packageName + resolveService.serviceInfo.name;
                                    } else {
                                        processor.serviceClassName = resolveService.serviceInfo.name;
                                    }
                                    serviceName = (String) processor.serviceClassName;
                                }
                            }
                        }
                    }
                }
                if (serviceName != null) {
                    serviceIntent.setClassName(packageName, serviceName);
                }
                try {
                    // startService returns null when no matching service exists, which maps to 404
                    // below.
                    ComponentName component = processor.shouldUseWakeLock(context) ? WakefulServiceStarter.startWakefulService(context, serviceIntent) : context.startService(serviceIntent);
                    // Status codes: -1 means started, 404 no service, 401 a SecurityException and
                    // 402 an IllegalStateException, such as a start refused while the app is in
                    // the background.
                    if (component == null) {
                        return 404;
                    }
                    return -1;
                } catch (SecurityException e) {
                    return 401;
                } catch (IllegalStateException e) {
                    e.toString();
                    return 402;
                }
            default:
                Outcome outcome = null;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.first;
                String assetName = (String) this.second;
                // With caching on, the key is asset_ plus the asset name (e.g. anim.json gives
                // asset_anim.json), so one asset shares one entry; with caching off, the key is
                // null.
                if (lottieAnimationView.cacheComposition) {
                    Context animationContext = lottieAnimationView.getContext();
                    HashMap taskCache = CompositionFactory.taskCache;
                    StringBuilder cacheKey = new StringBuilder("asset_");
                    cacheKey.append(assetName);
                    outcome = CompositionFactory.fromAsset(animationContext, assetName, cacheKey.toString());
                } else {
                    outcome = CompositionFactory.fromAsset(lottieAnimationView.getContext(), assetName, null);
                }
                return outcome;
        }
    }
}
