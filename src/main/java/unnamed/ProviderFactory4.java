/*
 * Produces one of four values from a Context and an input ProviderRef, chosen by type. Each
 * getValue call reads input again and computes its result anew, since this class keeps no cached
 * value.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ProviderFactory4 implements ProviderSource {
    /**
     * Selects the getValue branch: 0 package info, 1 named client, 2 ProviderResult, anything else
     * a client bundle.
     */
    public final int type;
    public final ProviderEnv env;
    public final ProviderRef input;

    public ProviderFactory4(ProviderEnv env, ProviderRef input, int type) {
        this.type = type;
        this.env = env;
        this.input = input;
    }

    /**
     * Fixes type 2, so getValue delegates to buildResult.
     */
    public ProviderFactory4(ProviderEnv env, ProviderRef dependency) {
        type = 2;
        input = dependency;
        this.env = env;
    }

    /**
     * Wraps the input's ProviderInfo in a ProviderResult of kind 5.
     */
    public ProviderResult buildResult() {
        ProviderInfo info = (ProviderInfo) input.getValue();
        env.getContext();
        return new ProviderResult(5, info);
    }

    @Override
    public final Object getValue() {
        switch (type) {
        case 0: {
            Context context = env.getContext();
            ApplicationInfo applicationInfo = (ApplicationInfo) input.getValue();
            PackageInfo packageInfo = null;
            try {
                packageInfo = PackageLookup.forContext(context).getPackageInfo(0, applicationInfo.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // package not found: null is returned
            }
            return packageInfo;
        }
        case 1: {
            Context context = env.getContext();
            String name = (String) input.getValue();
            return new NamedContextClient(context, name);
        }
        case 2:
            return buildResult();
        // Any type other than 0, 1 or 2 lands here; SharedComponents.instance goes through
        // DependencyChecks.checkPresent before the bundle is built.
        default: {
            Context context = env.getContext();
            ClientConfig config = (ClientConfig) input.getValue();
            SharedComponent component = SharedComponents.instance;
            DependencyChecks.checkPresent(component);
            return new ContextClientBundle(context, config, component);
        }
        }
    }
}
