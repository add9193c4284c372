/*
 * Serves the remote location-source interface. Code 1 resolves the listener binder sent by the
 * caller and then calls activate() on the target. Code 2 calls deactivate(), and any other code
 * returns false. Both handled codes end with the no-exception header.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import app.maps.client.LocationSourceDelegateImpl;

public abstract class LocationSourceDelegateStub extends zzb {
    public LocationSourceDelegateStub() {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i == 1) {
            IBinder readStrongBinder = parcel.readStrongBinder();
            // A null binder in the parcel leaves the listener null instead of failing.
            LocationChangeListener locationChangeListener = null;
            if (readStrongBinder != null) {
                // A binder from the same process returns its local object here, which is used
                // directly; a remote binder gets a LocationChangeListenerProxy instead.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                if (queryLocalInterface instanceof LocationChangeListener) {
                    locationChangeListener = (LocationChangeListener) queryLocalInterface;
                } else {
                    locationChangeListener = new LocationChangeListenerProxy(readStrongBinder);
                }
            }
            zzc.zzc(parcel);
            ((LocationSourceDelegateImpl) this).target.activate();
        } else if (i != 2) {
            return false;
        } else {
            ((LocationSourceDelegateImpl) this).target.deactivate();
        }
        reply.writeNoException();
        return true;
    }
}
