/*
 * Acts as a provider with two modes: the constructor chosen fixes kind, and getValue switches on
 * it. Kind 0 builds a TaskTimingListener from a report store, a set and a clock. Kind 1 builds a
 * ViewModelProviderImpl from a context, the current environment, the set and a client config. The
 * sources are queried on every call, so each call yields a new object.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ProviderFactory5 implements ProviderSource {
    public final int kind;
    public final ProviderRef bqSource;
    public final SetProvider setSource;
    public final ValueHolder4 vlSource;

    /**
     * In this mode bqSource supplies the report store and vlSource supplies the clock.
     */
    public ProviderFactory5(ProviderRef providerRef, SetProvider setProvider, ProviderRef providerRef2) {
        this.kind = 0;
        this.bqSource = providerRef;
        this.setSource = setProvider;
        this.vlSource = providerRef2;
    }

    /**
     * In this mode vlSource must be a ContextModule, because newClient casts it, and bqSource must
     * yield a ClientConfig.
     */
    public ProviderFactory5(ValueHolder4 valueHolder4, SetProvider setProvider, ProviderRef providerRef) {
        this.kind = 1;
        this.vlSource = valueHolder4;
        this.setSource = setProvider;
        this.bqSource = providerRef;
    }

    public ViewModelProviderImpl newClient() {
        Context context = ((ContextModule) this.vlSource).context();
        Environment environment = Environments.CURRENT;
        // The environment is read from a static field rather than a source, so each client gets
        // whatever value is current at call time.
        Checks.notNull(environment);
        Set set = this.setSource.getValue();
        ClientConfig clientConfig = (ClientConfig) this.bqSource.getValue();
        return new ViewModelProviderImpl(context, environment, set, clientConfig);
    }

    @Override // unnamed.ProviderSource
    public final Object getValue() {
        int kind = this.kind;
        ProviderRef providerRef = this.bqSource;
        switch (kind) {
            case 0:
                ReportStore reportStore = (ReportStore) providerRef.getValue();
                Set set = this.setSource.getValue();
                Clock clock = (Clock) this.vlSource.getValue();
                return new TaskTimingListener(reportStore, set, clock);
            // Any kind other than 0 builds a client; the constructors only ever set 1.
            default:
                return newClient();
        }
    }
}
