/*
 * On transaction code 1, receives the marker whose info window closed, wraps it, and passes it
 * with the view model's overlays to LazyDelegates.dispatchEvent. This is the same route the click
 * and long-click handlers use. Only the no-exception header goes into the reply.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzz;

import app.maps.client.InfoWindowCloseListenerImpl;
import app.maps.compose.OverlayListenerBridge;
import app.maps.compose.OverlayViewModel;
import app.maps.model.MarkerWrapper;
import app.maps.util.LazyDelegates;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfoWindowCloseListenerStub extends zzb {
    public InfoWindowCloseListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        MarkerWrapper markerWrapper = new MarkerWrapper(zzz.zzb(parcel.readStrongBinder()));
        zzc.zzc(parcel);
        // The target must be an OverlayListenerBridge; any other type throws ClassCastException
        // here.
        OverlayViewModel overlayViewModel = ((OverlayListenerBridge) ((InfoWindowCloseListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(overlayViewModel, "this$0");
        LazyDelegates.dispatchEvent(overlayViewModel.overlays, markerWrapper);
        reply.writeNoException();
        return true;
    }
}
