/*
 * Client-side proxy for the remote map-view interface. The lifecycle methods and getMapAsync send
 * a parcel under a fixed transaction code with zzc and read nothing back. getView uses zzH and
 * converts the reply into a RemoteObjectHandle via v0_2.d. Each code must match the remote side's
 * numbering; swapping two codes would invoke the wrong remote method.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.v0_2;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

import app.maps.client.MapReadyCallbackImpl;
import app.maps.dynamic.RemoteObjectHandle;

public final class MapViewDelegateProxy extends zza implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, bundle);
        // onCreate is the only lifecycle call with an argument: the saved-state bundle, written
        // into the parcel before it is sent.
        zzc(2, data);
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final void onStart() throws RemoteException {
        // Codes in use: onCreate 2, onResume 3, onPause 4, onDestroy 5, onLowMemory 6, getView 8,
        // getMapAsync 9, onStart 12, onStop 13.
        zzc(12, zza());
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final void onStop() throws RemoteException {
        zzc(13, zza());
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final RemoteObjectHandle getView() throws RemoteException {
        // This is the only call here that reads a reply.
        return v0_2.d(zzH(8, zza()));
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final void getMapAsync(MapReadyCallbackImpl mapReadyCallback) throws RemoteException {
        Parcel data = zza();
        // The callback object itself is written into the parcel, so the remote side receives a
        // reference it can call back with the map.
        zzc.zzg(data, mapReadyCallback);
        zzc(9, data);
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final void onDestroy() throws RemoteException {
        zzc(5, zza());
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final void onLowMemory() throws RemoteException {
        zzc(6, zza());
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final void onPause() throws RemoteException {
        zzc(4, zza());
    }

    @Override // com.google.android.gms.maps.internal.IMapViewDelegate
    public final void onResume() throws RemoteException {
        zzc(3, zza());
    }
}
