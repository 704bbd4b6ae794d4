/*
 * A single provider class whose id decides what getValue builds from the three ValueHolder4
 * providers. Several variants need the shared ExecutorHolder2.executor and check that it is
 * non-null before using it. Variants 3, 4 and 5 pick between two sources depending on whether a
 * provided list of strings contains a given code. The other variants build a new object from the
 * three provided values on each call.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory2 implements ProviderSource {
    /**
     * 0 builds a Callback, 1 a SignalsCollector, 2 a ClientSignalSource, 3 and 5 select a source,
     * 4 a timeout task, 6 a reporter, 7 a background task, and any other value an upload task.
     */
    public final int id;
    public final ValueHolder4 providerB;
    public final ValueHolder4 providerC;
    public final ValueHolder4 providerD;

    public ServiceFactory2(ValueHolder4 b2, ValueHolder4 c2, ValueHolder4 d2, int id) {
        this.id = id;
        this.providerB = b2;
        this.providerC = c2;
        this.providerD = d2;
    }

    public SignalsCollector createCollector() {
        SignalExecutor signalExecutor = ExecutorHolder2.executor;
        // Fails here if the shared executor has not been set before this provider is used.
        Checks.checkNotNull(signalExecutor);
        RequestSource requestSource = (RequestSource) this.providerB.getValue();
        ParameterSource parameterSource = (ParameterSource) this.providerC.getValue();
        StartState startState = (StartState) this.providerD.getValue();
        return new SignalsCollector(signalExecutor, requestSource, parameterSource, startState, 1);
    }

    @Override
    public final Object getValue() {
        int variant = this.id;

        ValueHolder4 provider3 = this.providerD;
        ValueHolder4 provider2 = this.providerC;
        ValueHolder4 provider = this.providerB;
        switch (variant) {
            case 0:
                TaskTarget taskTarget = (TaskTarget) provider.getValue();
                TaskSource taskSource = (TaskSource) provider2.getValue();
                SignalsLogger signalsLogger = (SignalsLogger) provider3.getValue();
                return new Callback(28, taskTarget, taskSource, signalsLogger);
            case 1:
                return this.createCollector();
            case 2:
                // providerB is cast to ContextProvider itself rather than read through getValue,
                // so variant 2 needs providerB to be a ContextProvider.
                Context context = ((ContextProvider) provider).getContext();
                ClientInfo clientInfo = (ClientInfo) provider2.getValue();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) provider3.getValue();
                SignalExecutor executor = ExecutorHolder2.executor;
                Checks.checkNotNull(executor);
                return new ClientSignalSource(context, clientInfo, scheduledExecutorService, executor);
            case 3:
                // Variant 3 needs providerB to be a ContextModule whose contextProvider is a
                // ContextProvider.
                Context moduleContext = ((ContextProvider) ((ContextModule) provider).contextProvider).getContext();
                Object source = new ContextSignalSource(0, moduleContext);
                CompositeSignalSource compositeSource = (CompositeSignalSource) provider2.getValue();
                // Example: a list holding "2" returns the composite source; otherwise a new
                // ContextSignalSource is returned. The composite is fetched from provider2 in both
                // cases.
                if (((List) provider3.getValue()).contains("2")) {
                    source = compositeSource;
                }
                Checks.checkNotNull(source);
                return source;
            case 4:
                SignalExecutor timeoutExecutor = ExecutorHolder2.executor;
                Checks.checkNotNull(timeoutExecutor);
                // Built before the choice below, but wrapped only when the list lacks "24".
                ExecutorSignalSource executorSource = new ExecutorSignalSource(timeoutExecutor, 2);
                CompositeSignalSource timedSource = (CompositeSignalSource) provider.getValue();
                List list = (List) provider2.getValue();
                ScheduledExecutorService timeoutService = (ScheduledExecutorService) provider3.getValue();
                TimeoutAsyncTask timeoutTask;
                if (list.contains("24")) {
                    // The Integer flag is widened to long, so a flag of 500 gives a timeout of
                    // 500L.
                    long timeout = ((Integer) AppConfig2.instance.flags.get(ConfigKeys.signalTimeout)).intValue();
                    timeoutTask = new TimeoutAsyncTask(timedSource, timeout, timeoutService);
                } else {
                    long timeout = ((Integer) AppConfig2.instance.flags.get(ConfigKeys.signalTimeout)).intValue();
                    timeoutTask = new TimeoutAsyncTask(executorSource, timeout, timeoutService);
                }
                return timeoutTask;
            case 5:
                Object defaultSource = ((DefaultSignalProvider) provider).getValue();
                CompositeSignalSource overrideSource = (CompositeSignalSource) provider2.getValue();
                // Example: a list holding "29" returns the composite override; otherwise the value
                // from the DefaultSignalProvider is returned.
                if (((List) provider3.getValue()).contains("29")) {
                    defaultSource = overrideSource;
                }
                Checks.checkNotNull(defaultSource);
                return defaultSource;
            case 6:
                return new SignalReporter((Context) provider.getValue(), (SignalSettings) provider2.getValue(), (SignalCollector2) provider3.getValue());
            case 7:
                return new BackgroundSignalTask((Context) provider.getValue(), (ExecutorService) provider2.getValue(), (DeviceInfo) provider3.getValue());
            default:
                SignalDependency dependency = (SignalDependency) provider.getValue();
                SignalUploader uploader = (SignalUploader) provider2.getValue();
                // The interval is read when the task is built; a later change to the settings does
                // not reach this UploadTask.
                long interval = ((SignalSettings) provider3.getValue()).getConfig().getInterval();
                return new UploadTask(uploader, interval);
        }
    }
}
