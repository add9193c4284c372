/*
 * Forwards remote indoor-building notices to the listener's target according to the transaction
 * code. Code 1 calls onIndoorBuildingDeactivated with no arguments. Code 2 reads a binder, wraps
 * it in an IndoorStateChangeWrapper and calls onIndoorBuildingActivated. Other codes return false.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzq;

import app.maps.client.IndoorStateChangeListenerImpl;
import app.maps.model.IndoorStateChangeWrapper;

public abstract class IndoorStateChangeListenerStub extends zzb {
    public IndoorStateChangeListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            // Only code 2 carries a payload; code 1 reads nothing from the parcel.
            IndoorStateChangeWrapper indoorStateChangeWrapper = new IndoorStateChangeWrapper(zzq.zzb(parcel.readStrongBinder()));
            zzc.zzc(parcel);
            ((IndoorStateChangeListenerImpl) this).target.onIndoorBuildingActivated(indoorStateChangeWrapper);
        } else {
            ((IndoorStateChangeListenerImpl) this).target.onIndoorBuildingDeactivated();
        }
        reply.writeNoException();
        return true;
    }
}
