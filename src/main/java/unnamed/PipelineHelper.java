package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzfzi;
import com.google.android.libraries.vision.visionkit.pipeline.AndroidAssetUtil;
import com.google.android.libraries.vision.visionkit.pipeline.alt.PipelineException;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The fields mean different things per kind: 1 builds a polygon, 2 starts a detector, 3 registers
 * a screen receiver, 4 dispatches on handlers, 5 runs a service client, and 0 holds JSON settings
 * for toString.
 */
public final class PipelineHelper implements ConnectionListener, ConnectionFailedListener {
   public final int kind;
   public boolean initialized;
   public Object holder;
   public final Object listeners;
   public boolean active;
   public Object state;

   /**
    * state is only a lock object shared by onConnected and disconnect. This instance listens for
    * both connection and failure.
    */
   public PipelineHelper(final Context context, final Looper looper, final ServiceRequest serviceRequest) {
      this.kind = 5;
      this.state = new Object();
      this.initialized = false;
      this.active = false;
      this.listeners = serviceRequest;
      this.holder = new ServiceClient(context, looper, this, this, 12800000);
   }

   /**
    * Any kind other than 1 or 3 gets the JSON settings. toString prints them only for kind 0.
    */
   public PipelineHelper(final int kind) {
      this.kind = kind;
      switch (kind) {
         case 3: {
            this.initialized = false;
            this.listeners = new WeakHashMap();
            this.holder = new ScreenStateReceiver(5, this);
            break;
         }
         // initialized true means the next point starts the bounding box. active false means the
         // point list is kept.
         case 1: {
            this.holder = new ArrayList();
            this.listeners = new ArrayList();
            this.state = null;
            this.initialized = true;
            this.active = false;
            break;
         }
         // Per toString, initialized is explicitNulls, holder the indent, listeners the
         // discriminator and active useAlternativeNames.
         default: {
            this.initialized = true;
            this.holder = "    ";
            this.listeners = "type";
            this.active = true;
            this.state = DiscriminatorMode.POLYMORPHIC;
            break;
         }
      }
   }

   /**
    * state stays null until initDetector builds the pipeline.
    */
   public PipelineHelper(final Context context, final DetectorOptions detectorOptions) {
      this.kind = 2;
      this.active = true;
      this.holder = context;
      this.listeners = detectorOptions;
   }

   /**
    * listeners posts on the given looper and state on the main looper.
    */
   public PipelineHelper(final Context context, final Looper looper, final HandlerFactory handlerFactory) {
      this.kind = 4;
      this.holder = new TaggedPayload(10, context.getApplicationContext());
      this.listeners = handlerFactory.createHandler(looper, null);
      this.state = handlerFactory.createHandler(Looper.getMainLooper(), null);
   }

   @Override
   public final void onConnectionSuspended(final int n) {
   }

   /**
    * After closePolygon (active true), the next point starts a new point list. The first point
    * ever sets both bounds of the box. Later points only widen it. For example, latitudes 1, 3, 2
    * give min 1 and max 3.
    */
   public final void addPoint(final LatLng2 latLng2) {
      final double longitude = latLng2.longitude;
      final double latitude = latLng2.latitude;
      if (this.active) {
         this.holder = new ArrayList();
         this.active = false;
      }
      if (this.initialized) {
         final BoundingBox box = new BoundingBox(0);
         this.state = box;
         box.maxLatitude = latitude;
         box.minLatitude = latitude;
         box.maxLongitude = longitude;
         box.minLongitude = longitude;
         this.initialized = false;
      }
      else {
         final BoundingBox box = (BoundingBox)this.state;
         // An else-if is enough because min never exceeds max, so a value can't widen both sides.
         if (latitude > box.maxLatitude) {
            box.maxLatitude = latitude;
         }
         else if (latitude < box.minLatitude) {
            box.minLatitude = latitude;
         }
         if (longitude > box.maxLongitude) {
            box.maxLongitude = longitude;
         }
         else if (longitude < box.minLongitude) {
            box.minLongitude = longitude;
         }
      }
      ((ArrayList)this.holder).add(latLng2);
      // Each point after the first adds an edge from the previous one, so three points give two
      // edges until the polygon is closed.
      if (((ArrayList)this.holder).size() > 1) {
         ((ArrayList)this.listeners).add(new LineEquation((LatLng2)((ArrayList)this.holder).get(((ArrayList)this.holder).size() - 2), latLng2));
      }
   }

   /**
    * Needs at least three points, otherwise it logs and returns null. The closing edge is added
    * here only if closePolygon has not already set active.
    */
   public final ResourceHolder buildPolygon() {
      final ArrayList list = (ArrayList)this.listeners;
      if (((ArrayList)this.holder).size() >= 3) {
         if (!this.active) {
            // closing edge from the last point back to the first
            list.add(new LineEquation((LatLng2)((ArrayList)this.holder).get(((ArrayList)this.holder).size() - 1), (LatLng2)((ArrayList)this.holder).get(0)));
         }
         return new ResourceHolder(list, (BoundingBox)this.state);
      }
      ConfigurationUtils.log("Polygon must have at least 3 points");
      return null;
   }

   public final void closePolygon() {
      if (((ArrayList)this.holder).size() >= 3) {
         ((ArrayList)this.listeners).add(new LineEquation((LatLng2)((ArrayList)this.holder).get(((ArrayList)this.holder).size() - 1), (LatLng2)((ArrayList)this.holder).get(0)));
         // Marks the polygon as closed so buildPolygon skips the closing edge and the next
         // addPoint starts a new list.
         this.active = true;
      }
      else {
         ConfigurationUtils.log("Polygon must have at least 3 points");
      }
   }

   /**
    * Returns success at once when already started. The pipeline is built only while state is null.
    * A failed start leaves initialized false, so a later call retries with the same pipeline.
    * Status 0 means success and 1 means failure.
    */
   public final StatusResult initDetector() {
      final DetectorOptions options = (DetectorOptions)this.listeners;
      if (this.initialized) {
         return new StatusResult(0, EmptyResult.INSTANCE);
      }
      if (this.state == null) {
         final Context context = (Context)this.holder;
         AndroidAssetUtil.a(context);
         final String primaryName = options.primaryName;
         final String secondaryName = options.secondaryName;
         final String optionalName = options.optionalName;
         final boolean extendedMode = options.extendedMode;
         final MessageBuilder pipelineBuilder = PipelineConfig.newBuilder();
         int modeIndex;
         // Index 4 maps to mode 5 and index 0 to mode 1. This method never produces indices 1 to
         // 3.
         if (extendedMode) {
            modeIndex = 4;
         }
         else {
            modeIndex = 0;
         }
         final MessageBuilder detectorBuilder = DetectorConfig.newBuilder();
         final MessageBuilder modelBuilder = ModelConfig.newBuilder();
         modelBuilder.copyOnWrite();
         ModelConfig.setSecondaryName((ModelConfig)modelBuilder.instance, secondaryName);
         modelBuilder.copyOnWrite();
         ModelConfig.setPrimaryName((ModelConfig)modelBuilder.instance, primaryName);
         modelBuilder.copyOnWrite();
         ModelConfig.applyPrimaryDefaults((ModelConfig)modelBuilder.instance);
         modelBuilder.copyOnWrite();
         ModelConfig.applySecondaryDefaults((ModelConfig)modelBuilder.instance);
         // The optional model is set only for a non-empty name.
         if (!optionalName.isEmpty()) {
            final MessageBuilder optionalBuilder = OptionalModelConfig.newBuilder();
            final MessageBuilder sourceBuilder = ModelSource.newBuilder();
            sourceBuilder.copyOnWrite();
            ModelSource.setName((ModelSource)sourceBuilder.instance, optionalName);
            optionalBuilder.copyOnWrite();
            OptionalModelConfig.setSource((OptionalModelConfig)optionalBuilder.instance, (ModelSource)sourceBuilder.build());
            modelBuilder.copyOnWrite();
            ModelConfig.setOptionalModel((ModelConfig)modelBuilder.instance, (OptionalModelConfig)optionalBuilder.build());
         }
         detectorBuilder.copyOnWrite();
         DetectorConfig.setModelConfig((DetectorConfig)detectorBuilder.instance, (ModelConfig)modelBuilder.build());
         // maps the option index to the mode value stored in the config
         int mode;
         switch (modeIndex) {
            case 0: {
               mode = 1;
               break;
            }
            case 1: {
               mode = 2;
               break;
            }
            case 2: {
               mode = 3;
               break;
            }
            case 3: {
               mode = 4;
               break;
            }
            case 4: {
               mode = 5;
               break;
            }
            default: {
               mode = 0;
               break;
            }
         }
         final MessageBuilder modeBuilder = ModeConfig.newBuilder();
         modeBuilder.copyOnWrite();
         ModeConfig.setMode((ModeConfig)modeBuilder.instance, mode);
         detectorBuilder.copyOnWrite();
         DetectorConfig.setModeConfig((DetectorConfig)detectorBuilder.instance, (ModeConfig)modeBuilder.build());
         final MessageBuilder detectorExtrasBuilder = DetectorExtras.newBuilder();
         detectorExtrasBuilder.copyOnWrite();
         DetectorExtras.applyDefaults((DetectorExtras)detectorExtrasBuilder.instance);
         detectorBuilder.copyOnWrite();
         DetectorConfig.setExtras((DetectorConfig)detectorBuilder.instance, (DetectorExtras)detectorExtrasBuilder.build());
         pipelineBuilder.copyOnWrite();
         PipelineConfig.setDetectorConfig((PipelineConfig)pipelineBuilder.instance, (DetectorConfig)detectorBuilder.build());
         final MessageBuilder pipelineExtrasBuilder = PipelineExtras.newBuilder();
         pipelineExtrasBuilder.copyOnWrite();
         PipelineExtras.applyDefaults((PipelineExtras)pipelineExtrasBuilder.instance);
         pipelineBuilder.copyOnWrite();
         PipelineConfig.setExtras((PipelineConfig)pipelineBuilder.instance, (PipelineExtras)pipelineExtrasBuilder.build());
         this.state = new DetectorPipeline((PipelineConfig)pipelineBuilder.build());
      }
      try {
         final DetectorPipeline pipeline = (DetectorPipeline)this.state;
         Preconditions7.checkNotNull(pipeline);
         final NativePipeline nativePipeline = pipeline.b;
         final long handle = pipeline.c;
         // A zero handle means the native pipeline is closed or was never created.
         if (handle == 0L) {
            throw new PipelineException(9, "Pipeline has been closed or was not initialized");
         }
         try {
            // lets the checked PipelineException be caught below
            if (false) {
               throw (PipelineException)null;
            }
            nativePipeline.start(handle);
            nativePipeline.waitUntilIdle(pipeline.c);
         }
         catch (PipelineException ex) {
            // The pipeline is stopped before rethrowing so a failed start does not leave it
            // running.
            nativePipeline.stop(pipeline.c);
            throw ex;
         }
      }
      catch (PipelineException ex) {
         final String message = "Failed to initialize detector. ".concat((String)ex.getRootCauseMessage().b());
         final RemoteException remoteException = new RemoteException(message);
         return new StatusResult(1, new FailureCause(remoteException));
      }
      this.initialized = true;
      return new StatusResult(0, EmptyResult.INSTANCE);
   }

   /**
    * Under the state lock, active makes the request go out at most once. The client is always
    * disconnected afterwards, and send errors are ignored.
    */
   @Override
   public final void onConnected() {
      synchronized (this.state) {
         if (!this.active) {
            this.active = true;
            try {
               final ServiceProxy proxy = (ServiceProxy)((ServiceClient)this.holder).getService();
               final zzfzi request = new zzfzi(1, ((ServiceRequest)this.listeners).getPayload());
               final Parcel data = proxy.obtainData();
               ClassLoaders.writeTypedObject(data, request);
               proxy.transact(data, 2);
            }
            catch (Exception ex) {}
            finally {
               this.disconnect();
            }
         }
      }
   }

   /**
    * Registers at most once per instance and uses the application context when there is one. Flag
    * 4 is Context.RECEIVER_NOT_EXPORTED, which is only accepted from API 33.
    */
   public final void register(final Context context) {
      synchronized (this) {
         if (this.initialized) {
            return;
         }
         Object state;
         if ((state = context.getApplicationContext()) == null) {
            state = context;
         }
         this.state = state;
         FlagKeys.initialize((Context)this.state);
         this.active = (Boolean)SdkSettings.instance.flags.get(FlagKeys.screenReceiverFlag);
         final IntentFilter intentFilter = new IntentFilter();
         intentFilter.addAction("android.intent.action.SCREEN_ON");
         intentFilter.addAction("android.intent.action.SCREEN_OFF");
         intentFilter.addAction("android.intent.action.USER_PRESENT");
         if ((Boolean)SdkSettings.instance.flags.get(FlagKeys.notExportedReceiverFlag) && Build.VERSION.SDK_INT >= 33) {
            ((Context)this.state).registerReceiver((ScreenStateReceiver)this.holder, intentFilter, 4);
         }
         else {
            ((Context)this.state).registerReceiver((ScreenStateReceiver)this.holder, intentFilter);
         }
         this.initialized = true;
      }
   }

   /**
    * Dispatches only on a real change and only once initialized is set.
    */
   public final void setActive(final boolean b) {
      if (this.active != b) {
         this.active = b;
         if (this.initialized) {
            this.dispatchState(true, b);
         }
      }
   }

   @Override
   public final void onConnectionFailed(final ConnectionResult connectionResult) {
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 0: {
            return "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=" + this.initialized + ", prettyPrintIndent='" + (String)this.holder + "', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='" + (String)this.listeners + "', allowSpecialFloatingPointValues=false, useAlternativeNames=" + this.active + ", namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=" + (DiscriminatorMode)this.state + ")";
         }
         default: {
            return super.toString();
         }
      }
   }

   /**
    * While active, the receiver is only dropped from the weak map. Otherwise it is unregistered
    * from the context.
    */
   public final void unregister(final Context context, final ScreenStateReceiver receiver) {
      synchronized (this) {
         if (this.active) {
            ((WeakHashMap)this.listeners).remove(receiver);
         }
         else {
            context.unregisterReceiver(receiver);
         }
      }
   }

   /**
    * When both flags are true the call is posted directly. Otherwise a task on the state handler
    * is posted with a 1000 ms delay, alongside the dispatch, and both share one AtomicBoolean.
    */
   public final void dispatchState(final boolean b, final boolean b2) {
      if (b && b2) {
         ((HandlerWrapper)this.listeners).post(new DeferredCallRunnable(1, this, b, b2));
      }
      else {
         final AtomicBoolean atomicBoolean = new AtomicBoolean(true);
         ((HandlerWrapper)this.state).handler.postDelayed(new TimeoutTask(26, this, atomicBoolean), 1000L);
         ((HandlerWrapper)this.listeners).post(new StateDispatchTask(this, atomicBoolean, b, b2));
      }
   }

   /**
    * Disconnects only a client that is connected or connecting, then flushes pending Binder
    * commands.
    */
   public final void disconnect() {
      synchronized (this.state) {
         final ServiceClient serviceClient = (ServiceClient)this.holder;
         if (serviceClient.isConnected() || serviceClient.isConnecting()) {
            serviceClient.disconnect();
         }
         Binder.flushPendingCommands();
      }
   }
}
