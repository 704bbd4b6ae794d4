/*
 * Issues one remote request and chains a follow-up step onto its result. chainResult ignores its
 * input and passes the stored request, session, listener and resolver, plus the parts of
 * RequestConfig, to the connector's client. It returns that call's future wrapped so that a
 * FollowUpTask runs on the connector's executor once the future completes. All six collaborators
 * are fixed at construction, so an instance sends the same request each time it is invoked.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ChainedStep implements AsyncStep {
    @Override
    public final ExecutableFuture chainResult(Object input) {
        ServiceConnector connector = this.connector;
        RequestInfo request = this.request;
        RequestConfig config = this.config;
        ResultListener listener = this.listener;
        ResultResolver resolver = this.resolver;
        SessionInfo session = this.session;
        Void ignored = (Void)input;

        ExecutableFuture future;
        // Only failures thrown while the request is being started are caught here; errors the
        // returned future reports later never reach this block.
        try {
            future = ((RemoteClient)connector.client).request(request, config.getContext(), config.getBackgroundExecutor(),
                    config.getCallbackExecutor(), listener, resolver, session, config.getAccount(), config.getOptions(),
                    config.isEnabled());
        } catch (RuntimeException e) {
            int errorVersion = ErrorDomain.VERSION;
            SessionTask task = new SessionTask(23, false);
            // Callers therefore always get a future back, here an already-failed one carrying
            // UNKNOWN_ERROR with the original exception as cause, instead of a thrown exception.
            task.errorCode = ErrorCode.UNKNOWN_ERROR;
            task.cause = e;
            return FutureUtils.failed(task.build());
        }

        FollowUpTask followUp = new FollowUpTask(0, connector, listener, config, resolver);
        Executor executor = (Executor)connector.executor;
        int version = Versions.current;
        ExecutorProvider2 provider = ExecutorFactory.create();
        return FutureUtils.chain(future, new ChainedTask(3, provider, followUp), executor);
    }

    public ChainedStep(ServiceConnector connector, RequestInfo request, RequestConfig config, ResultListener listener,
            ResultResolver resolver, SessionInfo session) {
        this.connector = connector;
        this.request = request;
        this.config = config;
        this.listener = listener;
        this.resolver = resolver;
        this.session = session;
    }

    public final ServiceConnector connector;
    public final RequestInfo request;
    public final RequestConfig config;
    public final ResultListener listener;
    public final ResultResolver resolver;
    public final SessionInfo session;
}
