/*
 * Creates the Maps SDK fragment delegate, either for a map fragment or for a Street View panorama
 * fragment, as chosen by mode. Creation needs both an activity and the sink passed to
 * createDelegate. Until both are set, or once a delegate already exists, tryCreateDelegate returns
 * without effect, so it can be called again later. On success the new delegate holder goes to the
 * sink. Any callbacks queued in pendingCallbacks are then handed over and the queue is cleared.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class MapLoader extends DelegateLifecycleHelper {
    /**
     * 0 selects the map fragment path. 1, and any other value, selects the panorama path.
     */
    public final int mode;
    public final Fragment fragment;
    public AnalyticsSink map;
    public Activity activity;
    /**
     * Callbacks wait here until a delegate exists. The map path then registers each one with the
     * delegate and empties the list.
     */
    public final ArrayList pendingCallbacks = new ArrayList();

    public MapLoader(SupportStreetViewPanoramaFragment supportStreetViewPanoramaFragment) {
        this.mode = 1;
        this.fragment = supportStreetViewPanoramaFragment;
    }

    public MapLoader(SupportMapFragment supportMapFragment) {
        this.mode = 0;
        this.fragment = supportMapFragment;
    }

    @Override
    public final void createDelegate(AnalyticsSink analyticsSink) {
        // Both modes store the sink and try creation at once.
        switch (this.mode) {
            case 0:
                this.map = analyticsSink;
                tryCreateDelegate();
                return;
            default:
                this.map = analyticsSink;
                tryCreateDelegate();
                return;
        }
    }

    public final void tryCreateDelegate() {
        switch (this.mode) {
            case 0:
                // Returning early keeps any queued callbacks for a later attempt.
                if (this.activity == null || this.map == null || this.delegate != null) {
                    return;
                }
                try {
                    // Initialisation is serialised on the initializer class, so two loaders cannot
                    // run it at the same moment.
                    synchronized (MapsSdkInitializer.class) {
                        MapsSdkInitializer.initialize(this.activity, 0, null);
                    }
                    MapFragmentDelegate mapDelegate = MapsCreatorFactory.getCreator(this.activity, 0)
                            .newMapFragmentDelegate(new WrappedObject(this.activity));
                    // A null delegate from the creator ends the attempt silently. delegate stays
                    // unset, so a later call can try again.
                    if (mapDelegate == null) {
                        return;
                    }
                    // The loop below reads delegate, so the sink's onDelegateCreated is expected
                    // to have stored this holder there.
                    this.map.onDelegateCreated(new MapFragmentDelegateHolder((SupportMapFragment) this.fragment, mapDelegate));
                    Iterator it = this.pendingCallbacks.iterator();
                    while (it.hasNext()) {
                        ResultListener2 resultListener2 = (ResultListener2) it.next();
                        ((MapFragmentDelegateHolder) this.delegate).register(resultListener2);
                    }
                    this.pendingCallbacks.clear();
                    return;
                } catch (RemoteException e) {
                    // Remote failures are rethrown through RemoteErrors. A missing Play Services
                    // install is ignored, which leaves no delegate and keeps the queue intact.
                    RemoteErrors.rethrow(e);
                    return;
                } catch (PlayServicesMissingException ignored) {
                    return;
                }
            default:
                if (this.activity == null || this.map == null || this.delegate != null) {
                    return;
                }
                try {
                    synchronized (MapsSdkInitializer.class) {
                        MapsSdkInitializer.initialize(this.activity, 0, null);
                    }
                    PanoramaFragmentDelegate panoramaDelegate = MapsCreatorFactory.getCreator(this.activity, 0)
                            .newPanoramaFragmentDelegate(new WrappedObject(this.activity));
                    this.map.onDelegateCreated(new PanoramaFragmentDelegateHolder((SupportStreetViewPanoramaFragment) this.fragment, panoramaDelegate));
                    ArrayList arrayList = this.pendingCallbacks;
                    int size = arrayList.size();
                    int i = 0;
                    while (i < size) {
                        Object obj = arrayList.get(i);
                        i++;
                        // No callback type is valid here, so any queued entry fails the cast.
                        if (obj != null) {
                            throw new ClassCastException();
                        }
                        ((PanoramaFragmentDelegateHolder) this.delegate).register();
                    }
                    this.pendingCallbacks.clear();
                    return;
                } catch (RemoteException e2) {
                    RemoteErrors.rethrow(e2);
                    return;
                } catch (PlayServicesMissingException ignored) {
                    return;
                }
        }
    }
}
