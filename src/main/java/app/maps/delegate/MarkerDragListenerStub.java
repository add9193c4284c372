/*
 * Dispatches the three marker-drag events by transaction code: 1 calls onMarkerDragStart, 2 calls
 * onMarkerDrag, and 3 calls onMarkerDragEnd on the listener's target. Each call gets a new
 * MarkerWrapper around the marker binder read from the parcel. Any other code returns false, and
 * the reply carries only the no-exception header.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzz;

import app.maps.client.MarkerDragListenerImpl;
import app.maps.model.MarkerWrapper;

public abstract class MarkerDragListenerStub extends zzb {
    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i == 1) {
            MarkerWrapper markerWrapper = new MarkerWrapper(zzz.zzb(parcel.readStrongBinder()));
            zzc.zzc(parcel);
            MarkerDragListenerImpl markerDragListener = (MarkerDragListenerImpl) this;
            markerDragListener.target.onMarkerDragStart(markerWrapper);
        } else if (i == 2) {
            MarkerWrapper markerWrapper2 = new MarkerWrapper(zzz.zzb(parcel.readStrongBinder()));
            zzc.zzc(parcel);
            MarkerDragListenerImpl markerDragListener2 = (MarkerDragListenerImpl) this;
            markerDragListener2.target.onMarkerDrag(markerWrapper2);
        } else if (i != 3) {
            return false;
        } else {
            MarkerWrapper markerWrapper3 = new MarkerWrapper(zzz.zzb(parcel.readStrongBinder()));
            zzc.zzc(parcel);
            MarkerDragListenerImpl markerDragListener3 = (MarkerDragListenerImpl) this;
            markerDragListener3.target.onMarkerDragEnd(markerWrapper3);
        }
        reply.writeNoException();
        return true;
    }
}
