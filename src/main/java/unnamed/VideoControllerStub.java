/*
 * Receiving side of a Binder interface with the IVideoController descriptor. asInterface turns an
 * IBinder into a VideoController. onTransact maps an incoming transaction code to one of the
 * abstract VideoController methods that subclasses implement. For each code it handles, it reads
 * any arguments from the request parcel, calls the method, and writes writeNoException to the
 * reply before any result value, so the reader sees the status first.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoControllerStub extends AbstractConfigBase implements VideoController {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * A null binder gives null. If the binder's local interface for the descriptor already is a
     * VideoController, it is returned as is. Otherwise calls go through a new
     * VideoControllerProxy.
     */
    public static VideoController asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        return queryLocalInterface instanceof VideoController ? (VideoController) queryLocalInterface : new VideoControllerProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        SessionListener sessionListener;
        // Codes 1 to 13 are handled and return true. Any other code returns false without touching
        // either parcel.
        switch (i) {
            case 1:
                play();
                parcel2.writeNoException();
                return true;
            case 2:
                pause();
                parcel2.writeNoException();
                return true;
            case 3:
                // The argument is read and ClassLoaders.enforceNoDataAvail is applied to the
                // request before setMuted runs.
                boolean muted = ClassLoaders.readBoolean(parcel);
                ClassLoaders.enforceNoDataAvail(parcel);
                setMuted(muted);
                parcel2.writeNoException();
                return true;
            case 4:
                boolean hasContent = hasVideoContent();
                parcel2.writeNoException();
                ClassLoader classLoader = ClassLoaders.DEFAULT_LOADER;
                // Booleans are sent as an int, 1 for true and 0 for false. For example, when
                // content is present the reply holds the success status and then 1.
                parcel2.writeInt(hasContent ? 1 : 0);
                return true;
            case 5:
                int playbackState = getPlaybackState();
                parcel2.writeNoException();
                parcel2.writeInt(playbackState);
                return true;
            case 6:
                float aspectRatio = getAspectRatio();
                parcel2.writeNoException();
                // Float results for codes 6, 7 and 9 are written with writeFloat after the status.
                parcel2.writeFloat(aspectRatio);
                return true;
            case 7:
                float currentTime = getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                return true;
            case 8:
                IBinder iBinderReadStrongBinder = parcel.readStrongBinder();
                // A null binder becomes a null listener instead of being wrapped.
                if (iBinderReadStrongBinder == null) {
                    sessionListener = null;
                } else {
                    IInterface iInterfaceQueryLocalInterface = iBinderReadStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    // A local SessionListener is used directly. Any other binder is wrapped in a
                    // new SessionListener.
                    sessionListener = iInterfaceQueryLocalInterface instanceof SessionListener ? (SessionListener) iInterfaceQueryLocalInterface : new SessionListener(iBinderReadStrongBinder);
                }
                ClassLoaders.enforceNoDataAvail(parcel);
                setLifecycleCallbacks(sessionListener);
                parcel2.writeNoException();
                return true;
            case 9:
                float duration = getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            case 10:
                boolean isMuted = isMuted();
                parcel2.writeNoException();
                ClassLoader classLoader2 = ClassLoaders.DEFAULT_LOADER;
                parcel2.writeInt(isMuted ? 1 : 0);
                return true;
            case 11:
                SessionListener lifecycleCallbacks = getLifecycleCallbacks();
                parcel2.writeNoException();
                // The callbacks object is written with ClassLoaders.writeTyped, after the status
                // as in the other cases.
                ClassLoaders.writeTyped(parcel2, lifecycleCallbacks);
                return true;
            case 12:
                boolean customControlsEnabled = isCustomControlsEnabled();
                parcel2.writeNoException();
                ClassLoader classLoader3 = ClassLoaders.DEFAULT_LOADER;
                parcel2.writeInt(customControlsEnabled ? 1 : 0);
                return true;
            case 13:
                stop();
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
