/*
 * Manages the lifetime of an on-device entity-extraction classifier for one model name. The
 * constructor looks up the shared ModelManager and logs a create event; onCreate fetches the
 * model, assembles the loader, factory and classifier, and logs a load event; onDestroy closes the
 * classifier, clears it and logs a close event. onCreate does nothing while a classifier exists,
 * and onDestroy does nothing while none exists.
 */
package unnamed;

import android.content.Context;

import com.google.knowledge.cerebra.sense.textclassifier.tclib.TextClassifierLibImpl;

import java.util.concurrent.ExecutionException;

public final class TextClassifierSession extends ManagedModel {
    public static final ArrayBackedList SUPPORTED_ENTITY_TYPES;
    public TextClassifierLibImpl classifier;
    public final Context context;
    public final String modelName;
    public final ModelManager modelManager;
    public final EventQueue metricsLogger;

    static {
        IndexedListIterator transformDefaults = TransformList.EMPTY_ITERATOR;
        Object[] entityTypes = {"payment_card", "tracking_number", "", "iban", "money", "other"};
        // The list is built with an explicit count of six, so the array and the count must change
        // together.
        ArrayChecks.checkElementsNotNull(6, entityTypes);
        SUPPORTED_ENTITY_TYPES = TransformList.asList(6, entityTypes);
    }

    public TextClassifierSession(Context context, EventSource eventSource, String str) {
        this.context = context;
        this.modelName = str;
        int modelType = ModelManager.TYPE;
        // The manager is looked up by class through AppContextProvider rather than passed in.
        this.modelManager = (ModelManager) AppContextProvider.getInstance().get(ModelManager.class);
        this.metricsLogger = new EventQueue(eventSource);
        this.metricsLogger.logEvent(str, ExtractionEventType.ON_DEVICE_ENTITY_EXTRACTION_CREATE);
    }

    @Override
    public final void onCreate() {
        try {
            String str = this.modelName;
            ModelManager modelManager = this.modelManager;
            if (this.classifier == null) {
                StatusRecord statusRecord;
                try {
                    // Blocks the calling thread until the model fetch completes; a failure, an
                    // interruption or a null status each end in an ExtractionException with code
                    // 15.
                    statusRecord = (StatusRecord) FutureAwaiter.await(modelManager.fetchModel(new ModelRequest(str)));
                } catch (ExecutionException | InterruptedException e) {
                    throw new ExtractionException(15, e, "Couldn't load model file");
                }
                if (statusRecord == null) {
                    throw new ExtractionException("Couldn't load model file: model has not been downloaded.", 15);
                }
                new ModelOptions();
                ModelOptions options1 = new ModelOptions();
                ModelOptions options2 = new ModelOptions();
                ModelOptions options3 = new ModelOptions();
                ModelOptions options4 = new ModelOptions();
                ModelOptions options5 = new ModelOptions();
                ModelOptions options6 = new ModelOptions();
                ModelOptions options7 = new ModelOptions();
                IndexedListIterator transformDefaults = TransformList.EMPTY_ITERATOR;
                ArrayBackedList actionsLocales = ArrayBackedList.EMPTY;
                if (actionsLocales != null) {
                    ClockSource clock = new ClockSource();
                    Context context = this.context;

                    ContextHolder contextHolder = new ContextHolder(context);
                    ArrayBackedList modelProviders = TransformList.of(new ProviderEntry(contextHolder));
                    ArrayBackedList immutableList = TransformList.of(new DefaultProviderEntry());
                    // The provider lists and actionsLocales form the file config that
                    // ModelFileLoader combines with modelManager and the model name.
                    ModelFileConfig fileCleanupStrategy = new ModelFileConfig(modelProviders, immutableList, actionsLocales);
                    ModelFileLoader modelLoader = new ModelFileLoader(modelManager, fileCleanupStrategy, str);

                    // The options go in the order 1 to 4, then 6, 7 and finally 5.
                    ClassifierFactory factory = new ClassifierFactory(modelLoader, options1, options2, options3, options4, options6, options7, options5, actionsLocales, clock);

                    ContextHolder secondaryContext = new ContextHolder(context, 5);
                    // classifier is stored only once the factory is built, and the load event is
                    // logged after it, so an earlier failure leaves classifier null and logs
                    // nothing.
                    this.classifier = new TextClassifierLibImpl(context, factory, secondaryContext);

                    EventQueue eventQueue = this.metricsLogger;
                    eventQueue.getClass();
                    eventQueue.logEvent(str, ExtractionEventType.ON_DEVICE_ENTITY_EXTRACTION_LOAD);
                    return;
                }
                ErrorReporter.reportNull("Null actionsSuggestionsLocales");
                return;
            }
        } catch (Throwable th) {
            // Any Throwable, checked or not, leaves through rethrow unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public final void onDestroy() {
        TextClassifierLibImpl textClassifierLibImpl = this.classifier;
        if (textClassifierLibImpl == null) {
            return;
        }
        if (TextClassifierLibImpl.w) {
            android.os.Process.myPid();
        }
        // u is checked and set under the lock on t, so a second call on the same instance throws
        // IllegalStateException.
        synchronized (textClassifierLibImpl.t) {
            boolean z = textClassifierLibImpl.u;
            if (z) {
                throw new IllegalStateException();
            }
            textClassifierLibImpl.u = true;
        }
        // CloseCallback(0) is attached with CurrentThreadExecutor, and classifier is cleared at
        // once without waiting for that future.
        FutureCallbacks.addCallback(textClassifierLibImpl.b.u(), new CloseCallback(0), CurrentThreadExecutor.INSTANCE);
        this.classifier = null;
        EventQueue eventQueue = this.metricsLogger;
        String str = this.modelName;
        eventQueue.getClass();
        eventQueue.logEvent(str, ExtractionEventType.ON_DEVICE_ENTITY_EXTRACTION_CLOSE);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
