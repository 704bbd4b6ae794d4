/*
 * Gives guarded access to camera state and configuration from an injected component, and builds
 * camera graphs on demand. Each instance takes a numeric id at construction, which only toString
 * uses. The two getters read lazily created values under one lock and fail with
 * IllegalStateException once the pipe is closed. Graph creation takes no lock.
 */
package unnamed;

import android.os.Trace;

public final class CameraPipe {
   public final CameraPipeComponent component;
   public final int id;
   public final Object lock;
   public boolean closed;

   public CameraPipe(CameraPipeComponent component) {
      this.component = component;
      IdCounter counter = CameraPipeIds.COUNTER;
      // Atomic increment on the shared counter gives each construction a distinct id, even across
      // threads.
      this.id = IdCounter.UPDATER.incrementAndGet(counter);
      this.lock = new Object();
   }

   public final CameraState getCameraState() {
      Object lock = this.lock;
      synchronized (lock) {
         if (this.closed == false) {
            return (CameraState)((LazyValue)this.component.cameraStateProvider).get();
         } else {
            throw new IllegalStateException("Check failed.");
         }
      }
   }

   public final CameraConfig getCameraConfig() {
      Object lock = this.lock;
      synchronized (lock) {
         if (this.closed == false) {
            return (CameraConfig)((LazyValue)this.component.cameraConfigProvider).get();
         } else {
            throw new IllegalStateException("Check failed.");
         }
      }
   }

   public final CameraGraph createCameraGraph(CameraGraphConfig config, CameraGraphOptions options) {
      String sectionName = "CXCP#CameraGraph-" + CameraId.toDisplayString(config.cameraId);

      CameraGraph graph;
      try {
         Trace.beginSection(sectionName);
         CameraPipeComponent dependencies = (CameraPipeComponent) this.component.graphDependencies;
         GoogleMapWrapper module = new GoogleMapWrapper(config, options);
         // A fresh DependencyGraph2 is built per call, so every call returns a graph made from its
         // own config and options.
         graph = (CameraGraph)((LazyValue)new DependencyGraph2(dependencies, module).controllerProvider).get();
      } finally {
         Trace.endSection();
      }

      return graph;
   }

   @Override
   public final String toString() {
      return "CameraPipe-" + this.id;
   }
}
