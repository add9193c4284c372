/*
 * Handles remote ground-overlay clicks on transaction code 1. The clicked overlay arrives as a
 * strong binder and is wrapped in a GroundOverlayWrapper, then the view model's overlays are
 * iterated in order. Entries that are not GroundOverlayItem are skipped. Iteration ends at the
 * first GroundOverlayItem that passes the comparison, or at the end of the list.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzn;

import java.util.Iterator;

import app.maps.client.GroundOverlayClickListenerImpl;
import app.maps.compose.GroundOverlayItem;
import app.maps.compose.OverlayClickBridge;
import app.maps.compose.OverlayItem;
import app.maps.compose.OverlayViewModel;
import app.maps.model.GroundOverlayWrapper;
import kotlin.jvm.internal.Intrinsics;

public abstract class GroundOverlayClickListenerStub extends zzb {
    public GroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        GroundOverlayWrapper groundOverlayWrapper = new GroundOverlayWrapper(zzn.zzb(parcel.readStrongBinder()));
        zzc.zzc(parcel);
        // Throws ClassCastException if this is not a GroundOverlayClickListenerImpl or its target
        // is not an OverlayClickBridge.
        OverlayViewModel overlayViewModel = ((OverlayClickBridge) ((GroundOverlayClickListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(overlayViewModel, "this$0");
        Iterator it = overlayViewModel.overlays.iterator();
        OverlayItem overlayItem = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                OverlayItem overlayItem2 = (OverlayItem) next;
                if (overlayItem2 instanceof GroundOverlayItem) {
                    ((GroundOverlayItem) overlayItem2).getClass();
                    if (Intrinsics.areEqual(null, groundOverlayWrapper)) {
                        overlayItem = (OverlayItem) next;
                        break;
                    }
                }
            } else {
                // Reaching the end without a match leaves overlayItem null.
                break;
            }
        }
        // A null overlayItem fails instanceof, so the cast runs only after a match.
        if (overlayItem instanceof GroundOverlayItem) {
            GroundOverlayItem groundOverlay = (GroundOverlayItem) overlayItem;
        }
        // For code 1 the caller always gets a success reply, whether or not an overlay matched.
        reply.writeNoException();
        return true;
    }
}
