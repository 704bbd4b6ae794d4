/*
 * Drives camera use cases through their lifecycle callbacks on the main thread. It submits an
 * active use case's single capture config to its binding's SessionController, and stops that
 * controller when the use case goes inactive or is reset with no config. The constructor attaches
 * every use case once and builds size resolvers over the resulting configs, which createSizeMap
 * and createImageInfo use to derive target sizes and per-stream output descriptions.
 * updateBindings must install a BindingInfo for each use case before the callbacks reach
 * getBinding, because getBinding fails on a missing entry.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class CameraSessionManager implements UseCaseStateCallback {
    /**
     * Maps each use case to its BindingInfo; it stays empty until updateBindings replaces its
     * whole contents.
     */
    public final HashMap bindings = new HashMap();
    public final Session cameraInfo;
    /**
     * Maps each use case to the config returned by attach in the constructor; it is read back as
     * UseCaseConfig when resolving sizes.
     */
    public final HashMap configHolders;
    public final ConfigFactory policy;
    public final Session secondaryCameraInfo;
    public SizeResolver secondarySession;
    public final SizeResolver session;
    public final HashSet<CameraUseCase> useCases;
    public final HashMap controllers = new HashMap();
    /**
     * Every constructed use case is seeded false here, and only onActive and onInactive flip it.
     */
    public final HashMap activeFlags = new HashMap();
    public final CameraListenerAdapter listener = new CameraListenerAdapter(this);
    public final HashSet configs;

    public CameraSessionManager(Session info, Session secondaryInfo, HashSet<CameraUseCase> useCases, ConfigFactory policy, ControllerSettings settings) {
        this.cameraInfo = info;
        this.secondaryCameraInfo = secondaryInfo;
        this.policy = policy;
        this.useCases = useCases;

        HashMap map = new HashMap();
        for (CameraUseCase useCase : useCases) {
            // Each use case is attached against the primary camera's status with a default config
            // built from the policy.
            map.put(useCase, useCase.attach(info.getStatus(), null, useCase.defaultConfig(true, policy)));
        }
        this.configHolders = map;

        this.configs = new HashSet<>(this.configHolders.values());
        this.session = new SizeResolver(info, this.configs);

        // The secondary resolver exists only when a secondary camera is given; otherwise
        // secondarySession stays null.
        if (this.secondaryCameraInfo != null) {
            this.secondarySession = new SizeResolver(this.secondaryCameraInfo, this.configs);
        }

        for (CameraUseCase useCase : useCases) {
            this.activeFlags.put(useCase, Boolean.FALSE);
            this.controllers.put(useCase, new UseCaseController(info, this, settings));
        }
    }

    /**
     * Resubmits the capture config of an active use case. getBinding runs first, so an update for
     * a use case without a binding throws even when the use case is inactive.
     */
    @Override
    public final void onUpdated(CameraUseCase state) {
        ThreadChecker.checkMainThread();
        BindingInfo bindingInfo = getBinding(state);
        if (isActive(state)) {
            CaptureConfig captureConfig = getCaptureConfig(state);
            if (captureConfig != null) {
                closeSession(bindingInfo, captureConfig, state.info);
            }
        }
    }

    /**
     * Acts only on an inactive-to-active transition, so a repeated call neither resubmits nor
     * changes state. A use case with no capture config is marked active without touching its
     * binding.
     */
    @Override
    public final void onActive(CameraUseCase useCase) {
        ThreadChecker.checkMainThread();
        if (!isActive(useCase)) {
            this.activeFlags.put(useCase, Boolean.TRUE);
            CaptureConfig captureConfig = getCaptureConfig(useCase);
            if (captureConfig != null) {
                BindingInfo binding = getBinding(useCase);
                closeSession(binding, captureConfig, useCase.info);
            }
        }
    }

    /**
     * For an active use case, resubmits when a capture config exists; otherwise resets the binding
     * and stops its controller. Inactive use cases are ignored.
     */
    @Override
    public final void onReset(CameraUseCase state) {
        ThreadChecker.checkMainThread();
        if (isActive(state)) {
            BindingInfo bindingInfo = getBinding(state);
            CaptureConfig captureConfig = getCaptureConfig(state);
            if (captureConfig != null) {
                closeSession(bindingInfo, captureConfig, state.info);
            } else {
                ThreadChecker.checkMainThread();
                bindingInfo.reset();
                bindingInfo.controller.stop();
            }
        }
    }

    /**
     * Clears the active flag and stops the binding's controller; on an already inactive use case
     * it does nothing.
     */
    @Override
    public final void onInactive(CameraUseCase useCase) {
        ThreadChecker.checkMainThread();
        if (isActive(useCase)) {
            this.activeFlags.put(useCase, Boolean.FALSE);
            BindingInfo bindingInfo = getBinding(useCase);
            ThreadChecker.checkMainThread();
            bindingInfo.reset();
            bindingInfo.controller.stop();
        }
    }

    /**
     * Prepares and resets the binding, then submits the config to its controller. A
     * CameraException goes to the use case's error callback if one is set and is otherwise
     * swallowed.
     */
    public static void closeSession(BindingInfo bindingInfo, CaptureConfig captureConfig, UseCaseInfo info) {
        bindingInfo.prepare();
        try {
            ThreadChecker.checkMainThread();
            bindingInfo.reset();
            SessionController controller = bindingInfo.controller;
            controller.submit(captureConfig, new ControllerCallback(controller, 0));
        } catch (CameraException e) {
            ErrorCallback errorCallback = info.errorCallback;
            if (errorCallback != null) {
                errorCallback.onError(info);
            }
        }
    }

    /**
     * Still-image use cases read their configs through getCaptureConfigs, others through a
     * read-only view of the capture holder's list. More than one entry fails the check, and an
     * empty list yields null.
     */
    public static CaptureConfig getCaptureConfig(CameraUseCase useCase) {
        List list;
        if (useCase instanceof StillImageUseCase) {
            list = useCase.info.getCaptureConfigs();
        } else {
            list = Collections.unmodifiableList(useCase.info.captureHolder.configs);
        }
        Checks.check(null, list.size() <= 1);
        return list.size() == 1 ? (CaptureConfig) list.get(0) : null;
    }

    /**
     * The config is resolved against the binding's crop rect and rotation. The capture rotation
     * combines the binding offset, the use case's target rotation and the requested rotation, and
     * the resolved size is rotated to match. Each call creates a fresh random UUID.
     */
    public final StreamOutputInfo createImageInfo(CameraUseCase useCase, SizeResolver resolver, Session info, BindingInfo bindingInfo, int rotation, boolean forceResize) {
        int normalizedRotation = info.getState().toOffset(rotation);
        boolean z = RotationUtils.isFlipped(bindingInfo.rotation);
        UseCaseConfig b = (UseCaseConfig) this.configHolders.get(useCase);
        Objects.requireNonNull(b);
        CameraParams ab = resolver.resolve(b, bindingInfo.cropRect, RotationUtils.getRotationDegrees(bindingInfo.rotation), forceResize);
        Rect rect = ab.cropRect;
        Size size = ab.size;
        // Example: offset 90, target offset 0 and a normalized requested rotation of 270 give -180
        // before normalizeDegrees.
        int captureRotation = bindingInfo.offset + info.getState().toOffset(((CaptureDefaults) useCase.defaults).getTargetRotation(0)) - normalizedRotation;
        int rotationInDegrees = RotationUtils.normalizeDegrees(captureRotation);
        // A flipped binding rotation inverts the use case's mirroring, so mirrored plus flipped
        // yields false.
        boolean z2 = useCase.isMirrored(info) ^ z;
        // Stream kind 1 for preview, 4 for still image, 2 for everything else.
        int format = useCase instanceof PreviewUseCase ? 1 : useCase instanceof StillImageUseCase ? 4 : 2;
        // 256 is JPEG, 34 is the private image format
        int imageFormat2 = (useCase instanceof StillImageUseCase) ? 256 : 34;
        Size size2 = RotationUtils.rotateSize(rotationInDegrees, size);
        return new StreamOutputInfo(UUID.randomUUID(), format, imageFormat2, rect, size2, rotationInDegrees, z2);
    }

    /**
     * Resolves every use case's target size through the primary resolver only, using this one
     * binding's crop rect and rotation for all of them.
     */
    public final HashMap createSizeMap(BindingInfo bindingInfo, boolean forceResize) {
        HashMap hashMap = new HashMap();
        for (CameraUseCase useCase : this.useCases) {
            UseCaseConfig b = (UseCaseConfig) this.configHolders.get(useCase);
            Objects.requireNonNull(b);
            Rect cropRect = bindingInfo.cropRect;
            int rotationDegrees = RotationUtils.getRotationDegrees(bindingInfo.rotation);
            Size size = this.session.resolve(b, cropRect, rotationDegrees, forceResize).targetSize;
            hashMap.put(useCase, size);
            Objects.toString(size);
            Objects.toString(useCase);
        }
        return hashMap;
    }

    /**
     * Throws NullPointerException when updateBindings has not installed a binding for this use
     * case.
     */
    public final BindingInfo getBinding(CameraUseCase useCase) {
        BindingInfo bindingInfo = (BindingInfo) this.bindings.get(useCase);
        Objects.requireNonNull(bindingInfo);
        return bindingInfo;
    }

    public final boolean isActive(CameraUseCase useCase) {
        Boolean bool = (Boolean) this.activeFlags.get(useCase);
        Objects.requireNonNull(bool);
        return bool.booleanValue();
    }

    /**
     * Replaces all bindings. For each one it pushes the crop rect and rotation onto the use case,
     * overrides the builder's resolution only where sizeMap has an entry, binds the built config
     * and then notifies the use case, in that order.
     */
    public final void updateBindings(HashMap newBindings, HashMap sizeMap) {
        this.bindings.clear();
        this.bindings.putAll(newBindings);
        for (Map.Entry entry : (Set<Map.Entry>) this.bindings.entrySet()) {
            CameraUseCase key = (CameraUseCase) entry.getKey();
            BindingInfo value = (BindingInfo) entry.getValue();
            key.setCropRect(value.cropRect);
            key.setTargetRotation(value.rotation);
            ConfigBuilder configHolder = value.configHolder.get();
            Size resolution = (Size) sizeMap.get(key);
            if (resolution != null) {
                configHolder.resolution = resolution;
            }
            key.bindConfig(configHolder.build(), null);
            key.notifyBound();
        }
    }
}
