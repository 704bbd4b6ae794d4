/*
 * Turns a download request into a future, in one of two roles chosen by kind. Kind 0, from the
 * two-argument constructor, reads a Callback state and either reuses a running future, returns a
 * known value, or starts a new download chain and registers it in the service's futureRegistry.
 * That chain holds a kind 1 handler, which turns the FileMetadata from the prepare step into a
 * DOWNLOADED result. Both roles use the service's executor, and kind 1 also uses its fileStore and
 * logger.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class DownloadRequestHandler implements Function2 {

    public final DownloadRequest request;
    public final DownloadService context;
    public final int kind;

    /**
     * The groupKey argument is accepted but not stored.
     */
    public DownloadRequestHandler(DownloadService service, GroupKey groupKey, DownloadRequest downloadRequest) {
        this.kind = 1;
        this.context = service;
        this.request = downloadRequest;
    }

    public DownloadRequestHandler(DownloadService service, DownloadRequest downloadRequest) {
        this.kind = 0;
        this.context = service;
        this.request = downloadRequest;
    }

    @Override // unnamed.Function2
    public final Future2 handle(Object input) {
        switch (kind) {
            case 0: {
                DownloadService service = context;
                DownloadRequest downloadRequest = request;
                String requestKey = downloadRequest.key;
                Callback downloadCallback = (Callback) input;
                // The state is shifted down by one. A getState() of 2 gives 1 and reuses
                // getFuture(), and 3 gives 2 and completes with getValue(). Any other state, such
                // as 1 giving 0, starts a new download.
                int state = downloadCallback.getState() - 1;
                Future2 result;
                if (state != 1) {
                    if (state != 2) {
                        // Start a new download and register it as in progress under its key
                        Settings2 payload = downloadRequest.payload;
                        GroupKeyBuilder keyBuilder = GroupKey.newBuilder();
                        keyBuilder.setGroupName(requestKey);
                        keyBuilder.setOwnerPackage(service.appContext.getPackageName());
                        GroupKey groupKey = (GroupKey) keyBuilder.build();
                        Settings2 parsedPayload;
                        // The payload is turned into bytes and parsed again as a PayloadMessage
                        // with the empty registry. A parse failure returns a failed future before
                        // anything is registered.
                        try {
                            if (payload.isPresent()) {
                                byte[] bytes = ((SerializableMessage) payload.get()).toByteArray();
                                ParseRegistry defaultRegistry = ParseRegistry.defaultInstance;
                                SchemaCache schemaCache = SchemaCache.INSTANCE;
                                PayloadMessage message = PayloadMessage.parseFrom(bytes, ParseRegistry.emptyInstance);
                                parsedPayload = new PresentValue(Objects.requireNonNull(message));
                            } else {
                                parsedPayload = AbsentValue.INSTANCE;
                            }
                        } catch (InvalidMessageException e) {
                            return FutureUtils.failed(e);
                        }
                        int keyVersion = KeyConstants.version;
                        KeyBuilder pair = KeyBuilderProvider.INSTANCE.newBuilder();
                        pair.add(requestKey);
                        // The registry key is built from requestKey alone, so requests that share
                        // a key map to the same entry and DownloadKey.
                        String key = pair.build().toString();
                        DownloadKey downloadKey = new DownloadKey(key);
                        IndexedFunction startFunction = new IndexedFunction(14);
                        DeferredTask deferred = new DeferredTask(startFunction);
                        ChainedFuture startFuture = ChainedFuture.from(deferred);
                        IndexedAsyncFunction prepareStep = new IndexedAsyncFunction(3, service, groupKey, parsedPayload);
                        TaskExecutor executor = service.executor;
                        // The chain starts from the deferred task and runs the prepare step with
                        // the group key and parsed payload. It then passes that step's
                        // FileMetadata, or null, to a kind 1 handler and applies
                        // IndexedTransform(6), with every stage on the service executor.
                        ChainedFuture downloadFuture = startFuture.thenAsync(prepareStep, executor).thenAsync(new DownloadRequestHandler(service, groupKey, downloadRequest), executor).then(new IndexedTransform(6), executor);
                        FutureRegistry registry = service.futureRegistry;
                        DebugLog.debug("%s: submitting request to add in-progress download future with key: %s", key);
                        RegisterFutureTask registerTask = new RegisterFutureTask(registry, key, downloadFuture);
                        Executor registryExecutor = (Executor) registry.executor;
                        // Registration is submitted through the registry's runner on the
                        // registry's own executor. Only after it completes is the deferred task
                        // linked to downloadFuture on the service executor.
                        ChainedFuture registeredFuture = ChainedFuture.from(((TaskRunner) registry.runner).submit(registerTask, registryExecutor)).thenAsync(new IndexedLinkFunction(deferred, downloadFuture, 0), executor);
                        // Cleanup for the download key runs after linking, and IndexedPassThrough
                        // with registeredFuture ends the chain that the caller receives.
                        ChainedFuture finalFuture = registeredFuture.thenAsync(new IndexedCleanupFunction(6, service, downloadKey), executor).thenAsync(new IndexedPassThrough(registeredFuture, 0), executor);
                        result = finalFuture;
                        IndexedRunnable removeTask = new IndexedRunnable(10, service, downloadKey, false);
                        DirectExecutor directExecutor = DirectExecutors.get();
                        GuardedRunnable guardedTask = new GuardedRunnable(directExecutor, removeTask);
                        // The listener gets the result future and the removal task for the same
                        // download key, and the guard runs that task on a direct executor.
                        finalFuture.addListener(new IndexedListener(0, result, guardedTask), executor);
                    } else {
                        result = FutureUtils.completed(downloadCallback.getValue());
                    }
                } else {
                    result = downloadCallback.getFuture();
                }
                return result;
            }
            default: {
                DownloadService service = context;
                DownloadRequest downloadRequest = request;
                FileMetadata initialFileMetadata = (FileMetadata) input;
                // Null metadata gives an absent file id. Present metadata must have a non-null
                // file id, or requireNonNull throws.
                Settings2 fileId = initialFileMetadata != null ? new PresentValue(Objects.requireNonNull(initialFileMetadata.getFileId())) : AbsentValue.INSTANCE;
                // The result is always recorded as DOWNLOADED with the request's options, and the
                // third argument is passed as null.
                return DownloadService.createResult(initialFileMetadata, fileId, null, RecordStatus.DOWNLOADED, downloadRequest.options, service.fileStore, service.executor, service.logger);
            }
        }
    }
}
