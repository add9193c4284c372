/*
 * Receives the remote map-ready notice on transaction code 1. It turns the delivered binder into a
 * GoogleMapDelegate, wraps that in a new MapController, and passes the controller to the target's
 * onMapReady.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import app.maps.client.MapController;
import app.maps.client.MapReadyCallbackImpl;

public abstract class MapReadyCallbackStub extends zzb {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        GoogleMapDelegate googleMapDelegate = null;
        // A null binder is not rejected; the MapController is then built around a null delegate.
        if (readStrongBinder == null) {
            googleMapDelegate = null;
        } else {
            // A same-process binder yields its local delegate object; otherwise calls go through a
            // GoogleMapDelegateProxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (queryLocalInterface instanceof GoogleMapDelegate) {
                googleMapDelegate = (GoogleMapDelegate) queryLocalInterface;
            } else {
                googleMapDelegate = new GoogleMapDelegateProxy(readStrongBinder);
            }
        }
        zzc.zzc(parcel);
        MapController mapController = new MapController(googleMapDelegate);
        ((MapReadyCallbackImpl) this).target.onMapReady(mapController);
        reply.writeNoException();
        return true;
    }
}
