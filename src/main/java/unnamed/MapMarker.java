package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * A marker on the map. Every call is forwarded to a remote marker object as a binder transaction.
 */
public class MapMarker {

    /**
     * A remote object to delegate the function calls.
     */
    public final RemoteMarker remoteObject;

    /**
     * Creates a new MapMarker which delegates calls to a RemoteMarker object.
     */
    public MapMarker(final RemoteMarker remoteMarker) {
        // A null remote is rejected here, so every later call can cast and use remoteObject
        // without a null check.
        NullChecks.checkNotNull(remoteMarker);
        this.remoteObject = remoteMarker;
    }

    /**
     * Determines whether this MapMarker exposes the same Marker as o.
     */
    @Override
    public final boolean equals(final Object o) {
        // Any object that is not a MapMarker, including null, is unequal without a remote call.
        if (!(o instanceof MapMarker)) {
            return false;
        }
        try {
            final RemoteMarker other = ((MapMarker) o).remoteObject;
            // Every method casts remoteObject to MarkerProxy, so a RemoteMarker of another class
            // fails with ClassCastException.
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel data = proxy.newRequest();
            // The other marker's remote object goes across as a binder, and the remote side
            // decides equality (transaction 16).
            ParcelCodec.writeBinder(data, other);
            final Parcel reply = proxy.transactAndGetReply(data, 16);
            final boolean same = reply.readInt() != 0;
            // The reply is read before it is recycled. Reading after recycle() would use a parcel
            // that may already be reused.
            reply.recycle();
            return same;
        } catch (final RemoteException e) {
            // If the remote call fails, equals returns false, even for the same marker.
            ConfigurationUtils.handleRemoteException(e);
            return false;
        }
    }

    /**
     * Return the position of this marker.
     *
     * @return the position of this marker.
     */
    public final com.google.android.gms.maps.model.LatLng getPosition() {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel reply = proxy.transactAndGetReply(proxy.newRequest(), 4);
            final LatLng position = (LatLng) ParcelCodec.readTyped(reply, LatLng.CREATOR);
            reply.recycle();
            return position;
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
            // Null here means the remote call failed. Callers cannot tell it apart from a missing
            // position.
            return null;
        }
    }

    /**
     * Return the snippet of this marker.
     *
     * @return the snippet of this marker.
     */
    public final String getSnippet() {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel reply = proxy.transactAndGetReply(proxy.newRequest(), 8);
            final String snippet = reply.readString();
            reply.recycle();
            return snippet;
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
            return null;
        }
    }

    /**
     * Return the title of this marker.
     *
     * @return the title of this marker.
     */
    public final String getTitle() {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel reply = proxy.transactAndGetReply(proxy.newRequest(), 6);
            final String title = reply.readString();
            reply.recycle();
            return title;
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
            return null;
        }
    }

    /**
     * Removes the marker from the map.
     */
    public final void remove() {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            // This is a one-way style call: the reply is recycled without being read.
            proxy.transactAndRecycle(proxy.newRequest(), 1);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }

    /**
     * Sets the position anchor of the marker's icon.
     *
     * @param u u-offset
     * @param v v-offset
     */
    public final void setAnchor(final float u, final float v) {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel data = proxy.newRequest();
            // u is written before v. The order must match the order in which the remote side reads
            // them.
            data.writeFloat(u);
            data.writeFloat(v);
            proxy.transactAndRecycle(data, 19);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }

    /**
     * Specifies a custom icon for the marker.
     *
     * @param bitmapDescriptor Describes how to draw the icon image for the marker; null is sent as an empty binder.
     */
    public final void setIcon(final ao bitmapDescriptor) {
        final RemoteMarker rmap = this.remoteObject;
        try {
            // Both branches send transaction 18 and differ only in the binder written. Null clears
            // to an empty binder.
            if (bitmapDescriptor == null) {
                final BinderProxyBase proxy = (MarkerProxy) rmap;
                final Parcel data = proxy.newRequest();
                ParcelCodec.writeBinder(data, null);
                proxy.transactAndRecycle(data, 18);
            } else {
                final ObjectHandle icon = bitmapDescriptor.a;
                final BinderProxyBase proxy = (MarkerProxy) rmap;
                final Parcel data = proxy.newRequest();
                ParcelCodec.writeBinder(data, icon);
                proxy.transactAndRecycle(data, 18);
            }
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }

    /**
     * Sets the position for this marker.
     *
     * @param position the new position; a null position is reported as an argument error
     */
    public final void setPosition(final LatLng position) {
        // A null position never reaches the remote. ArgumentChecks.fail is called instead.
        if (position != null) {
            try {
                final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
                final Parcel data = proxy.newRequest();
                ParcelCodec.writeTyped(data, position);
                proxy.transactAndRecycle(data, 3);
            } catch (final RemoteException e) {
                ConfigurationUtils.handleRemoteException(e);
            }
            return;
        }
        ArgumentChecks.fail("latlng cannot be null - a position is required.");
    }

    /**
     * Sets the snippet for this marker on the map.
     *
     * @param snippet the new snippet to be set; use null if no snippet is necessary
     */
    public final void setSnippet(final String snippet) {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel data = proxy.newRequest();
            data.writeString(snippet);
            proxy.transactAndRecycle(data, 7);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }

    /**
     * Sets the title of the marker.
     *
     * @param title the new title
     */
    public final void setTitle(final String title) {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel data = proxy.newRequest();
            data.writeString(title);
            proxy.transactAndRecycle(data, 5);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }

    /**
     * Sets the visibility of this marker.
     *
     * @param visibility the new visibility
     */
    public final void setVisible(final boolean visibility) {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel data = proxy.newRequest();
            // The boolean is sent as an int: 1 for visible, 0 for hidden.
            data.writeInt(visibility ? 1 : 0);
            proxy.transactAndRecycle(data, 14);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }

    /**
     * Sets the z-index for this marker, which is used to determine the relative drawing order of the markers.
     *
     * @param zIndex the new z-index
     */
    public final void setZIndex(final float zIndex) {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel data = proxy.newRequest();
            data.writeFloat(zIndex);
            proxy.transactAndRecycle(data, 27);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }

    /**
     * Returns the object attached to this marker.
     */
    public final Object getTag() {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            final Parcel reply = proxy.transactAndGetReply(proxy.newRequest(), 30);
            final ObjectHandle tag = zb2.t1(reply.readStrongBinder());
            reply.recycle();
            return zb2.G1(tag);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
            return null;
        }
    }

    /**
     * Returns the hash code value for this object.
     */
    @Override
    public final int hashCode() {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            // The hash comes from the remote. A failed call returns 0, so all failing markers
            // share one hash.
            final Parcel reply = proxy.transactAndGetReply(proxy.newRequest(), 17);
            final int hash = reply.readInt();
            reply.recycle();
            return hash;
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
            return 0;
        }
    }

    /**
     * Show the infowindow.
     */
    public final void showInfoWindow() {
        try {
            final BinderProxyBase proxy = (MarkerProxy) this.remoteObject;
            proxy.transactAndRecycle(proxy.newRequest(), 11);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }

    /**
     * Attaches the given list to this marker.
     *
     * @param arrayList the list to attach
     */
    public final void setPoints(ArrayList arrayList) {
        try {
            final RemoteMarker remoteObject = this.remoteObject;
            // The list is wrapped and sent as a binder, not flattened into the parcel.
            final zb2 wrapper = new zb2(arrayList);
            final BinderProxyBase proxy = (MarkerProxy) remoteObject;
            final Parcel data = proxy.newRequest();
            ParcelCodec.writeBinder(data, wrapper);
            proxy.transactAndRecycle(data, 29);
        } catch (final RemoteException e) {
            ConfigurationUtils.handleRemoteException(e);
        }
    }
}
