/*
 * Tracks one camera's dependencies and ID set, and counts its users through a UseCounter. The
 * constructor starts a job held by the counter under the counter's lock, and launches a second job
 * bound to this object. acquire raises the count and returns a token, and the first acquire
 * cancels the counter's job. replaceSession swaps in a new request and hands it the token. release
 * closes the counter before the dependencies.
 */
package unnamed;

import java.util.Set;

public final class ActiveCameraSession {
   public final CameraState dependencies;
   public final Set cameraIds;
   public final UseCounter stateHolder;
   public SessionRequest activeJob;

   public ActiveCameraSession(CameraState dependencies, Set cameraIds, TaskScope scope, Listener listener) {
      dependencies.getClass();
      scope.getClass();
      this.dependencies = dependencies;
      this.cameraIds = cameraIds;
      StateCallback callback = new StateCallback(0, listener, this);
      scope.getClass();
      UseCounter counter = new UseCounter();
      counter.scope = scope;
      counter.callback = callback;
      counter.lock = new Object();
      // The job is stored under the same lock that acquire uses to read and clear it, so acquire
      // always sees either no job or the stored one.
      synchronized (counter.lock) {
         counter.job = CoroutineStarter.start(scope, null, null, new SessionJob(counter, null, 15), 3);
      }
      this.stateHolder = counter;
      CoroutineStarter.start(scope, null, null, new SessionJob(this, null, 0), 3);
   }

   public final UseToken acquire() {
      UseCounter counter = this.stateHolder;
      synchronized (counter.lock) {
         // Once the counter is closed, acquire returns null instead of a token, so callers must
         // check for null.
         if (counter.closed) {
            return null;
         }

         // Only the step from 0 to 1 cancels the job: going from 0 to 1 cancels it, and going from
         // 1 to 2 does nothing. The field is then cleared so the job is not cancelled again.
         if (++counter.count == 1) {
            Cancellable job = (LaunchedTask) counter.job;
            if (job != null) {
               job.cancel(null);
            }

            counter.job = null;
         }
      }

      return new UseToken(counter);
   }

   public final Object awaitClose(ContinuationBase continuation) {
      Object result = ContextSwitcher.run(this.dependencies.session, new SessionBlock(2, null, 1), continuation);
      UnitResult unit = UnitResult.INSTANCE;
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      // Any non-suspended result becomes the unit value, and the suspension marker is passed back
      // so the caller suspends.
      if (result != suspended) {
         result = unit;
      }

      if (result == suspended) {
         return result;
      }

      return unit;
   }

   public final void release() {
      this.stateHolder.close();
      this.dependencies.close();
   }

   public final UnitResult replaceSession(SessionRequest request, UseToken token) {
      UnitResult unit = UnitResult.INSTANCE;
      SessionRequest previous = this.activeJob;
      this.activeJob = request;
      // The previous request is cancelled before the new one is started.
      if (previous != null) {
         previous.cancel(null);
      }

      SessionHandle session = this.dependencies.session;
      synchronized (request.lock) {
         // A request that is already closed gets no job, and the token is released at once so the
         // use count does not stay raised.
         if (request.closed) {
            token.release();
         } else {
            request.job = CoroutineStarter.start(request.scope, null, null, new SessionLauncher(session, request, null, 28), 3);
            request.token = token;
         }
      }

      return unit;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      String cameraId = String.valueOf(CameraIdFormatter.format(this.dependencies.cameraId));
      int hashCode = this.hashCode();
      builder.append("ActiveCamera").append("(cameraId=");
      builder.append(cameraId).append(")@");
      RadixCheck.check(16);
      // The hash is printed in base 16, so a hashCode of 255 appears as "ff".
      String hash = Integer.toString(hashCode, 16);
      hash.getClass();
      return builder.append(hash).toString();
   }
}
