package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import tr.com.brataro.android.database.IRouteDao_Impl;
import tr.com.brataro.android.database.IRouteStopsDao_Impl;
import tr.com.brataro.android.database.IStopDao_Impl;
import tr.com.brataro.android.database.Route;
import tr.com.brataro.android.database.RouteStop;
import tr.com.brataro.android.database.Stop;

public final class ContinuationHandler implements ObjectFunction {
   public final int caseId;
   public final Object first;
   public final Object second;

   public ContinuationHandler(int caseId, Object first, Object second) {
      this.caseId = caseId;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object value) {
      switch (caseId) {
         case 0: {
            ValueProducer producer = (ValueProducer) first;
            SettableResult target = (SettableResult) second;
            Throwable error = (Throwable) value;
            producer.getClass();
            target.getClass();
            if (error != null) {
               if (error instanceof CancellationException) {
                  target.cancel((CancellationException) error);
               } else {
                  target.completeExceptionally(error);
               }
            } else {
               target.complete(producer.getValue());
            }
            return VoidResult.INSTANCE;
         }
         case 1: {
            FutureCompleter completer = (FutureCompleter) first;
            DeferredValue deferred = (SettableResult) second;
            Throwable error = (Throwable) value;
            if (error != null) {
               if (error instanceof CancellationException) {
                  completer.setCancelled();
               } else {
                  completer.setException(error);
               }
            } else {
               completer.set(deferred.getCompleted());
            }
            return VoidResult.INSTANCE;
         }
         case 2: {
            CancellationSignal signal = (CancellationSignal) first;
            BeginSignInController controller = (BeginSignInController) second;
            Context context = controller.context;
            BeginSignInResult result = (BeginSignInResult) value;
            CredentialProviderPlayServicesImpl.Companion.getClass();
            if (!CancellationChecks.isCancelled(signal)) {
               Intent intent = new Intent(context, HiddenActivity.class);
               HiddenActivityIntents.prepare(controller.resultReceiver, intent, "BEGIN_SIGN_IN");
               intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.getPendingIntent());
               try {
                  context.startActivity(intent);
               } catch (Exception e) {
                  CredentialProviderPlayServicesImpl.Companion.getClass();
                  if (!CancellationChecks.isCancelled(signal)) {
                     controller.getExecutor().execute(new CallbackTask(15, controller));
                  }
               }
            }
            return VoidResult.INSTANCE;
         }
         case 3: {
            CancellationSignal signal = (CancellationSignal) first;
            SignInIntentController controller = (SignInIntentController) second;
            Context context = controller.context;
            PendingIntent pendingIntent = (PendingIntent) value;
            pendingIntent.getClass();
            CredentialProviderPlayServicesImpl.Companion.getClass();
            if (!CancellationChecks.isCancelled(signal)) {
               Intent intent = new Intent(context, HiddenActivity.class);
               HiddenActivityIntents.prepare(controller.resultReceiver, intent, "SIGN_IN_INTENT");
               intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingIntent);
               try {
                  context.startActivity(intent);
               } catch (Exception e) {
                  CredentialProviderPlayServicesImpl.Companion.getClass();
                  if (!CancellationChecks.isCancelled(signal)) {
                     controller.getExecutor().execute(new CallbackTask(16, controller));
                  }
               }
            }
            return VoidResult.INSTANCE;
         }
         case 4: {
            ResourceOwner owner = (ResourceOwner) first;
            TrackedResource resource = (TrackedResource) second;
            Throwable error = (Throwable) value;
            owner.tracker.remove(resource);
            return VoidResult.INSTANCE;
         }
         case 5: {
            ViewScheduler scheduler = (ViewScheduler) first;
            TaskDispatcher task = (TaskDispatcher) second;
            Throwable error = (Throwable) value;
            scheduler.view.removeCallbacks(task);
            return VoidResult.INSTANCE;
         }
         case 6:
            return IRouteDao_Impl.queryBetweenDates((Date) first, (Date) second, (SqlConnection) value);
         case 7:
            return IRouteDao_Impl.applyRoutes((IRouteDao_Impl) first, (Route[]) second, (SqlConnection) value);
         case 8:
            return IRouteStopsDao_Impl.applyRouteStops((IRouteStopsDao_Impl) first, (RouteStop[]) second, (SqlConnection) value);
         case 9:
            return IRouteStopsDao_Impl.applyRouteStopList((IRouteStopsDao_Impl) first, (List) second, (SqlConnection) value);
         case 10:
            return IStopDao_Impl.applyStops((IStopDao_Impl) first, (Stop[]) second, (SqlConnection) value);
         case 11: {
            List waiters = (List) first;
            WaiterRegistry registry = (WaiterRegistry) second;
            Throwable error = (Throwable) value;
            if (error != null) {
               Iterator iterator = waiters.iterator();
               while (iterator.hasNext()) {
                  ((SettableResult) iterator.next()).completeExceptionally(error);
               }
            } else {
               Iterator iterator = waiters.iterator();
               while (iterator.hasNext()) {
                  ((SettableResult) iterator.next()).complete(VoidResult.INSTANCE);
               }
            }
            synchronized (registry.lock) {
               registry.waiters.removeAll(waiters);
            }
            return VoidResult.INSTANCE;
         }
         case 12: {
            HashMap bindings = (HashMap) first;
            SessionContext session = (SessionContext) second;
            OutputTarget target = (OutputTarget) value;
            target.getClass();
            Object binding = bindings.get(target);
            BoundOutput output;
            if (binding != null) {
               BindingPair pair = (BindingPair) binding;
               output = target.bind(session, pair.first, pair.second);
               output.getClass();
            } else {
               Checks.fail("Required value was null.");
               output = null;
            }
            return output;
         }
         default: {
            JobTracker tracker = (JobTracker) first;
            DeferredValue job = (DeferredValue) second;
            Throwable error = (Throwable) value;
            synchronized (tracker.lock) {
               tracker.activeJobs.remove(job);
            }
            return VoidResult.INSTANCE;
         }
      }
   }
}
