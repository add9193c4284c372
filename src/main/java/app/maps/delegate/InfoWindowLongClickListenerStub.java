/*
 * Handles a remote info-window long-click on transaction code 1. It wraps the marker binder and
 * passes it, together with the view model's overlay list, to LazyDelegates.dispatchEvent. Codes
 * other than 1 return false.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzz;

import app.maps.client.InfoWindowLongClickListenerImpl;
import app.maps.compose.OverlayClickBridge;
import app.maps.compose.OverlayViewModel;
import app.maps.model.MarkerWrapper;
import app.maps.util.LazyDelegates;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfoWindowLongClickListenerStub extends zzb {
    public InfoWindowLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // A new MarkerWrapper is built for each event, so it is never the same object as a wrapper
        // from an earlier event.
        MarkerWrapper markerWrapper = new MarkerWrapper(zzz.zzb(parcel.readStrongBinder()));
        zzc.zzc(parcel);
        // Throws ClassCastException unless this is an InfoWindowLongClickListenerImpl whose target
        // is an OverlayClickBridge.
        OverlayViewModel overlayViewModel = ((OverlayClickBridge) ((InfoWindowLongClickListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(overlayViewModel, "this$0");
        LazyDelegates.dispatchEvent(overlayViewModel.overlays, markerWrapper);
        reply.writeNoException();
        return true;
    }
}
