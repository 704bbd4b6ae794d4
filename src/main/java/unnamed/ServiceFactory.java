/*
 * Builds a Manager for a request, choosing a platform implementation from the installed API
 * version. Below 204700000 it uses a FragmentHost, unless the request prefers the modern path.
 * Otherwise it uses a ModernPlatform bound to the request and to the channel derived from its
 * source.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory extends ComponentFactory2 {
    public final MlKitContext first;

    public ServiceFactory(MlKitContext mlKitContext) {
        this.first = mlKitContext;
    }

    @Override
    public final Object create(Object instance) {
        Request request = (Request) instance;

        Channel channel = Channels.of(request.source());

        boolean enabled = Manager.enabled;
        Context context = this.first.getApplicationContext();

        ApiAvailability apiAvailability = ApiAvailability.INSTANCE;
        // getClass() here only forces a null check on the instance; the result is discarded.
        apiAvailability.getClass();

        Platform platform;

        if (ApiAvailability.getVersionCode(context) < 204700000 && !request.prefersModern()) {
            platform = new FragmentHost(context);
        } else {
            platform = new ModernPlatform(context, request, channel);
        }

        return new Manager(channel, platform, request);
    }
}
