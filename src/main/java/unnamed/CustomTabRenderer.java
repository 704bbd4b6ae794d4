/*
 * Renders an ad in one of two modes, chosen by which constructor ran: kind 0 opens a custom tab
 * for a URL in the state payload, and kind 1 drives a custom render through a listener-wired
 * handle and a task pipeline. The four dependency slots hold different types per kind, so each
 * branch casts them back to what its constructor stored. canRender checks a kind's preconditions
 * and render produces a ListenableFuture for the result. The kind 1 branch of render reads the
 * render spec and first entry without the null checks canRender makes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CustomTabRenderer implements TaskProcessor {
   /**
    * 0 for the custom tab constructor and 1 for the custom render one; any kind other than 0 takes
    * the custom render branches.
    */
   public final int kind;
   public final Context context;
   public final Object firstDependency;
   public final Object secondDependency;
   public final Object thirdDependency;
   public final Object fourthDependency;

   public CustomTabRenderer(Context context, AdsComponent component, TaskPipeline pipeline, TaskExecutor executor, CustomRenderDelegate delegate) {
      this.kind = 1;
      this.context = context;
      this.firstDependency = component;
      this.fourthDependency = pipeline;
      this.thirdDependency = executor;
      this.secondDependency = delegate;
   }

   public CustomTabRenderer(Context context, Executor executor, CustomTabsComponent component, RendererConfig config, EventLogFactory logFactory) {
      this.kind = 0;
      this.context = context;
      this.firstDependency = component;
      this.secondDependency = executor;
      this.thirdDependency = config;
      this.fourthDependency = logFactory;
   }

   @Override
   public final boolean canRender(AdSignal signal, StateRegistry state) {
      boolean result = false;
      switch (this.kind) {
         case 0: {
            Context context = this.context;
            // Custom tabs need an Activity context and support reported by CustomTabsSupport.
            if (context instanceof Activity && CustomTabsSupport.isSupported(context)) {
               String tabUrl = null;
               try {
                  // A missing key or any read error leaves tabUrl null, which is rejected like an
                  // empty URL.
                  tabUrl = state.payload.getString("tab_url");
               } catch (Exception ignored) {
               }

               if (!TextUtils.isEmpty(tabUrl)) {
                  result = true;
               }
            }

            return result;
         }
         default:
            // Custom rendering needs the delegate from the second constructor plus a render spec
            // carrying a template id.
            if (this.secondDependency != null) {
               CustomRenderSpec spec = state.customRender;
               if (spec != null && spec.templateId != null) {
                  result = true;
               }
            }

            return result;
      }
   }

   @Override
   public final ListenableFuture render(AdSignal signal, StateRegistry state) {
      switch (this.kind) {
         case 0: {
            Flag flag = FlagKeys.CUSTOM_TAB_RENDER_EVENT;
            // The render event is logged only when the flag is on, and logging does not affect the
            // returned future.
            if ((Boolean)SdkSettings.INSTANCE.flags.get(flag)) {
               TaggedPayload payload = ((EventLogFactory)this.fourthDependency).newEvent();
               payload.addTag("action", "cstm_tbs_rndr");
               payload.send();
            }

            String tabUrl = null;
            try {
               tabUrl = state.payload.getString("tab_url");
            } catch (Exception ignored) {
            }

            // A null URL is passed on as a null Uri rather than parsed.
            Uri uri = tabUrl != null ? Uri.parse(tabUrl) : null;
            ResponseConfig config = (ResponseConfig)signal.response.config;
            // Starts from an already completed empty future, so the work is just
            // CustomTabRenderTask handed to the stored Executor.
            return FutureUtils.transform(
               ImmediateFuture.EMPTY,
               new CustomTabRenderTask(this, uri, signal, state, config, 0),
               (Executor)this.secondDependency
            );
         }
         default: {
            // A bare View built from the context serves as the render view; the first state entry
            // is read without a size check.
            View view = new View(this.context);
            ExceptionLogger logger = ExceptionLogger.INSTANCE;
            RenderEntry entry = (RenderEntry)state.entries.get(0);
            RenderViewParams viewParams = new RenderViewParams(view, null, logger, entry);
            SharedComponentHolder holder = new SharedComponentHolder(signal, state, null);
            AdsComponent component = (AdsComponent)this.firstDependency;
            CustomRenderComponent renderComponent = new CustomRenderComponent(
               component.root,
               component.self,
               holder,
               viewParams
            );
            ClickListenerSet clickListeners = (ClickListenerSet)renderComponent.clickListenerProvider.provide();
            ImpressionListenerSet impressionListeners = (ImpressionListenerSet)renderComponent.impressionListenerProvider.provide();
            EventListenerSet eventListeners = (EventListenerSet)renderComponent.eventListenerProvider.provide();
            AdListenerSet adListeners = (AdListenerSet)renderComponent.adListenerProvider.provide();
            LifecycleListenerSet lifecycleListeners = (LifecycleListenerSet)renderComponent.lifecycleListenerProvider.provide();
            // The injector starts with rendered false and carries the five listener sets to the
            // handle.
            Injector injector = new Injector();
            injector.rendered = new AtomicBoolean(false);
            injector.clickListeners = clickListeners;
            injector.impressionListeners = impressionListeners;
            injector.eventListeners = eventListeners;
            injector.adListeners = adListeners;
            injector.lifecycleListeners = lifecycleListeners;
            CustomRenderSpec spec = state.customRender;
            CustomRenderHandle handle = new CustomRenderHandle(injector, spec.templateName, spec.templateId);
            TaskPipeline pipeline = (TaskPipeline)this.fourthDependency;
            // Fails early with a NullPointerException if no pipeline was supplied.
            Objects.requireNonNull(pipeline);
            MultiHolder task = new MultiHolder(6, this, handle);
            TaskExecutor executor = (TaskExecutor)this.thirdDependency;
            TaskWrapper wrapper = new TaskWrapper(11, task);
            ImmediateFuture immediate = TaskPipeline.IMMEDIATE;
            List dependencies = Collections.EMPTY_LIST;
            // The task is submitted before the syn stage is built, so the stage wraps the
            // submitted future.
            ListenableFuture submitted = executor.submit(wrapper);
            TaskType synType = TaskType.CUSTOM_RENDER_SYN;
            StateStore synStage = new StateStore(pipeline, synType, null, immediate, dependencies, submitted);
            // The ack stage chains off the syn stage's future.
            StateStore ackStage = ((TaskPipeline)synStage.pipeline).chain(synStage.toFuture(), TaskType.CUSTOM_RENDER_ACK);
            ImmediateFuture result = FutureUtils.from(renderComponent.result());
            NotifyMapper mapper = new NotifyMapper(2, result);
            TaskExecutor defaultExecutor = ExecutorHolder2.DEFAULT;
            ListenableFuture ackFuture = (ListenableFuture)ackStage.future;
            TaskPipeline ackPipeline = (TaskPipeline)ackStage.pipeline;
            Object ackTask = ackStage.task;
            String ackLabel = (String)ackStage.label;
            ListenableFuture ackInput = (ListenableFuture)ackStage.inputFuture;
            List ackDependencies = (List)ackStage.dependencies;
            // Only the future changes: the ack stage's other fields are copied into a new
            // StateStore whose future maps ack completion through NotifyMapper, which holds the
            // render component's result, on the default executor.
            TransformedFuture transformed = FutureUtils.transform(ackFuture, mapper, defaultExecutor);
            return new StateStore(ackPipeline, ackTask, ackLabel, ackInput, ackDependencies, transformed).toFuture();
         }
      }
   }
}
