/*
 * Runs entity extraction and model downloads on a TextClassifierSession held in an
 * AtomicReference, where null means closed. After close clears the reference, extract and download
 * both return failed results with code 14 instead of touching the session. extract submits a
 * DispatchCallable on the executor under the shared cancellation token and attaches a listener
 * that gets the start time. download first logs a STARTED download event, then runs a DownloadStep
 * through the model manager and chains its completion.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class EntityExtractor implements ExtractorHandle {
   public final EventQueue taskHolder;
   public final CancellationSource requestQueue;
   public final AtomicReference modelRef;
   public final Executor executor;

   static {
      new FlagHolder(false);
   }

   public EntityExtractor(TextClassifierSession session, EventLogger logger, Executor executor) {
      this.modelRef = new AtomicReference(session);
      this.taskHolder = new EventQueue(logger);
      this.executor = executor;
      this.requestQueue = new CancellationSource(4);
   }

   @Override
   @LifecycleCallback(LifecycleEvent.ON_DESTROY)
   public void close() {
      // getAndSet makes teardown happen once: a second or concurrent close finds null and returns.
      TextClassifierSession session = (TextClassifierSession)this.modelRef.getAndSet(null);
      if (session == null) {
         return;
      }

      // Cancels the token that every extract call passes to callAsync, before the session's own
      // executeAsync runs on the executor.
      this.requestQueue.cancel();
      session.executeAsync(this.executor);
   }

   public AsyncResult extract(CacheKey params) {
      TextClassifierSession session = (TextClassifierSession)this.modelRef.get();
      if (session == null) {
         return AsyncResults.failed(new ExtractorException("EntityExtractorModel has been closed.", 14));
      } else {
         // Taken before submission so the listener receives the time the request began.
         long startTime = SystemClock.elapsedRealtime();
         DispatchCallable task = new DispatchCallable(13, session, params);
         AsyncResult result = session.callAsync(this.executor, task, (CancelToken)this.requestQueue.token);
         result.addListener(new ExtractionListener(this, session, params, startTime));
         return result;
      }
   }

   public AsyncResult download() {
      TextClassifierSession session = (TextClassifierSession)this.modelRef.get();
      AsyncResult downloadResult;
      if (session == null) {
         downloadResult = AsyncResults.failed(new ExtractorException("EntityExtractorModel has been closed.", 14));
      } else {
         String modelName = session.modelName;
         ModelIdentifier modelIdentifier = new ModelIdentifier(modelName);
         ModelManager manager = session.modelManager;
         LoggingHelper loggingHelper = manager.loggingHelper;
         // Throws NullPointerException here if the manager has no logging helper, before any event
         // is built.
         loggingHelper.getClass();
         LookupMap registry = ModelSpec.REGISTRY;
         String fieldValue = modelIdentifier.name;
         ModelSpec spec = (ModelSpec)registry.get(fieldValue);
         // The model's name must be in ModelSpec.REGISTRY; its hash, size and format fill the
         // model info below.
         Checks.checkNotNull(spec);
         BaseMessage eventBuilder = DownloadEventProto.newBuilder();
         BaseMessage optionsBuilder = ModelOptionsProto.newBuilder();
         BaseMessage innerBuilder = ModelInfoProto.newBuilder();
         String hash = spec.hash;
         // Each setter writes into the builder's instance directly, so ensureMutable is called on
         // that builder before every write.
         innerBuilder.ensureMutable();
         ModelInfoProto.setHash((ModelInfoProto)innerBuilder.instance, hash);
         innerBuilder.ensureMutable();
         ModelInfoProto.setDefaultType((ModelInfoProto)innerBuilder.instance);
         innerBuilder.ensureMutable();
         ModelInfoProto.setName((ModelInfoProto)innerBuilder.instance, fieldValue);
         long size = spec.size;
         innerBuilder.ensureMutable();
         ModelInfoProto.setSize((ModelInfoProto)innerBuilder.instance, size);
         fieldValue = spec.format();
         innerBuilder.ensureMutable();
         ModelInfoProto.setFormat((ModelInfoProto)innerBuilder.instance, fieldValue);
         innerBuilder.ensureMutable();
         ModelInfoProto.setDefaultSource((ModelInfoProto)innerBuilder.instance);
         optionsBuilder.ensureMutable();
         ModelOptionsProto.setModelInfo((ModelOptionsProto)optionsBuilder.instance, (ModelInfoProto)innerBuilder.build());
         // innerBuilder is reused for the download options once the model info has been built into
         // optionsBuilder.
         innerBuilder = DownloadOptionsProto.newBuilder();
         innerBuilder.ensureMutable();
         DownloadOptionsProto.setDefaultPolicy((DownloadOptionsProto)innerBuilder.instance);
         innerBuilder.ensureMutable();
         DownloadOptionsProto.setEnabled((DownloadOptionsProto)innerBuilder.instance, false);
         optionsBuilder.ensureMutable();
         ModelOptionsProto.setDownloadOptions((ModelOptionsProto)optionsBuilder.instance, (DownloadOptionsProto)innerBuilder.build());
         eventBuilder.ensureMutable();
         DownloadEventProto.setOptions((DownloadEventProto)eventBuilder.instance, (ModelOptionsProto)optionsBuilder.build());
         eventBuilder.ensureMutable();
         DownloadEventProto.setStatus((DownloadEventProto)eventBuilder.instance, DownloadStatus.STARTED);
         WrappedMessage logEventBuilder = LogEventProto.newBuilder();
         logEventBuilder.ensureMutable();
         LogEventProto.setDownloadEvent((LogEventProto)logEventBuilder.instance, (DownloadEventProto)eventBuilder.build());
         EventLogger logger = loggingHelper.eventLogger;
         ValueHolder2 eventHolder = new ValueHolder2(logEventBuilder);
         EventType eventType = EventType.ON_DEVICE_ENTITY_EXTRACTION_DOWNLOAD;
         AsyncResult versionResult = logger.versionResult;
         String version;
         // Uses the logger's resolved version when that result succeeded, and otherwise looks one
         // up from the app id.
         if (versionResult.isSuccessful()) {
            version = (String)versionResult.getResult();
         } else {
            String appId = logger.appId;
            version = VersionLookup.DEFAULT.resolve(appId);
         }

         LogTask logTask = new LogTask(logger, eventHolder, eventType, version);
         // The log task is handed to BackgroundExecutor before the download step is submitted.
         BackgroundExecutor.INSTANCE.execute(logTask);
         "download(): Download for model ".concat(String.valueOf(modelIdentifier));
         // Started before submission and handed to the completion step along with the model
         // identifier.
         ElapsedTimer timer = ElapsedTimer.start(ClockSelector.clock);
         TaskRunner runner = manager.taskRunner;
         DownloadStep step = new DownloadStep(manager, modelIdentifier, 0);
         Executor2 managerExecutor = manager.executor;
         ExecutableFuture future = Futures.submit(runner, step, managerExecutor);
         TaskCallback callback = new TaskCallback();
         // The future's outcome is forwarded into callback on the direct executor, and
         // callback.result is what gets chained next.
         future.executeWith(new DispatchRunnable3(15, callback, future), DirectExecutor.INSTANCE);
         SharedComponentHolder completion = new SharedComponentHolder(manager, modelIdentifier, timer);
         // The completion runs on the manager's executor, and its result is mapped by ResultMapper
         // before being returned.
         downloadResult = callback.result.chainWith(managerExecutor, completion).mapWith(new ResultMapper(3));
      }

      return downloadResult;
   }
}
