/*
 * Client-side proxy for the remote camera-update factory. Each method packs its single parcelable
 * argument into the outgoing parcel from zza() and sends it under a fixed transaction code through
 * zzH. The reply is turned into a RemoteObjectHandle by v0_2.d.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.v0_2;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.maps.dynamic.RemoteObjectHandle;

public final class CameraUpdateFactoryProxy extends zza implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override // com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
    public final RemoteObjectHandle newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, cameraPosition);
        // Transaction code 7 must match the remote side's numbering for a camera-position update;
        // the LatLng update below uses code 8.
        return v0_2.d(zzH(7, data));
    }

    @Override // com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
    public final RemoteObjectHandle newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, latLng);
        return v0_2.d(zzH(8, data));
    }
}
