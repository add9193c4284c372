/*
 * On transaction code 1, wraps the marker whose info window was clicked and hands it, together
 * with the view model's overlay list, to LazyDelegates.dispatchEvent. The stub writes nothing into
 * the reply beyond the no-exception header.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzz;

import app.maps.client.InfoWindowClickListenerImpl;
import app.maps.compose.InfoWindowClickBridge;
import app.maps.compose.OverlayViewModel;
import app.maps.model.MarkerWrapper;
import app.maps.util.LazyDelegates;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfoWindowClickListenerStub extends zzb {
    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // The marker arrives as a strong binder, and a new wrapper is created for each event.
        MarkerWrapper markerWrapper = new MarkerWrapper(zzz.zzb(parcel.readStrongBinder()));
        zzc.zzc(parcel);
        // Throws ClassCastException unless this is an InfoWindowClickListenerImpl whose target is
        // an InfoWindowClickBridge.
        OverlayViewModel overlayViewModel = ((InfoWindowClickBridge) ((InfoWindowClickListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(overlayViewModel, "this$0");
        LazyDelegates.dispatchEvent(overlayViewModel.overlays, markerWrapper);
        reply.writeNoException();
        return true;
    }
}
