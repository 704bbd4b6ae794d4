/*
 * Tracks a capture session's status and drives a CaptureState that it reports through a
 * StateListener. When the session is opening or open, it registers one wait-for-capture-result
 * task with the session, chains two stages through ErrorHandler, and keeps the final future as
 * pendingTask. Closing or releasing statuses, or an error, cancel that future and set the state
 * back to IDLE. The started flag limits setup to once per open cycle, and setState tells the
 * listener only when the value actually changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Future;

public final class CaptureSessionController implements ErrorAwareCallback {
    public final CaptureSession session;
    public CaptureState state;
    public final StateListener stateObserver;
    public final Dispatcher dispatcher;
    public ForwardingFuture2 pendingTask;
    public boolean started = false;

    public CaptureSessionController(CaptureSession captureSession, StateListener stateObserver, Dispatcher dispatcher) {
        this.session = captureSession;
        this.stateObserver = stateObserver;
        this.dispatcher = dispatcher;
        synchronized (this) {
            // The first state is read from the observer under the same monitor that setState uses.
            this.state = (CaptureState) stateObserver.d();
        }
    }

    @Override
    public final void onStateChanged(Object obj) {
        SessionStatus sessionStatus = (SessionStatus) obj;
        SessionStatus sessionStatus2 = SessionStatus.CLOSING;
        CaptureState captureState = CaptureState.IDLE;
        // Every closing or released status forces IDLE, but the future is cancelled only if an
        // open cycle was recorded.
        if (sessionStatus == sessionStatus2 || sessionStatus == SessionStatus.CLOSED || sessionStatus == SessionStatus.RELEASING || sessionStatus == SessionStatus.RELEASED) {
            setState(captureState);
            if (this.started) {
                this.started = false;
                Future future = this.pendingTask;
                if (future != null) {
                    // cancel(false) does not interrupt a task that is already running; it only
                    // stops results from propagating.
                    future.cancel(false);
                    this.pendingTask = null;
                }
            }
        } else if ((sessionStatus == SessionStatus.OPENING || sessionStatus == SessionStatus.OPEN || sessionStatus == SessionStatus.PENDING_OPEN) && !this.started) {
            // The !started guard means repeated OPENING, OPEN or PENDING_OPEN notifications
            // register no second task until a close resets the flag.
            CaptureSession captureSession = this.session;
            setState(captureState);
            ArrayList arrayList = new ArrayList();
            TaskBuilder taskBuilder = new TaskBuilder();
            taskBuilder.c = new TaskLogger();
            TaskFailureHandler taskFailureHandler = new TaskFailureHandler(taskBuilder);
            taskBuilder.b = taskFailureHandler;
            taskBuilder.a = DialogUtils.class;
            // If creating or registering the task throws, the failure handler receives the
            // exception, so the wrapped future fails instead of this callback throwing.
            try {
                WaitForCaptureTask waitForCaptureTask = new WaitForCaptureTask(taskBuilder, captureSession);
                arrayList.add(waitForCaptureTask);
                captureSession.m(ExecutorProvider.a(), waitForCaptureTask);
                taskBuilder.a = "waitForCaptureResult";
            } catch (Exception e) {
                taskFailureHandler.a(e);
            }
            FutureHandle resultFuture = fw2.f(ForwardingFuture2.wrap(taskFailureHandler), new ErrorHandler(this), ExecutorProvider.a());
            ErrorHandler errorHandler = new ErrorHandler(this);
            lr0 executor = ExecutorProvider.a();
            ForwardingFuture2 transformed = fw2.f(resultFuture, new MappingFunction(7, errorHandler), executor);
            // Kept so that a later close or onError can cancel the outermost future.
            this.pendingTask = transformed;
            SessionTask sessionTask = new SessionTask(this, arrayList, captureSession, 12, false);
            lr0 listenerExecutor = ExecutorProvider.a();
            transformed.b(new FutureListener(0, transformed, sessionTask), listenerExecutor);
            // started is set only after the listener is attached, so it marks a fully built chain.
            this.started = true;
        }
    }

    /**
     * The comparison and write happen under the lock, but the listener is called outside it;
     * setting IDLE while already IDLE returns early and notifies no one.
     */
    public final void setState(CaptureState captureState) {
        synchronized (this) {
            if (!this.state.equals(captureState)) {
                this.state = captureState;
            } else {
                return;
            }
        }
        Objects.toString(captureState);
        this.stateObserver.i(captureState);
    }

    @Override
    public final void onError(Throwable th) {
        // started is left unchanged here, so later open notifications are ignored until a close
        // status resets it.
        Future future = this.pendingTask;
        if (future != null) {
            future.cancel(false);
            this.pendingTask = null;
        }
        setState(CaptureState.IDLE);
    }
}
