/*
 * Receives remote circle-click notices on transaction code 1. It wraps the clicked circle's binder
 * in a CircleWrapper, then walks the view model's overlay list in order. Only CircleItem entries
 * are compared, and the walk stops at the first one that passes the comparison.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzk;

import java.util.Iterator;

import app.maps.client.CircleClickListenerImpl;
import app.maps.compose.CircleItem;
import app.maps.compose.OverlayItem;
import app.maps.compose.OverlayListenerBridge;
import app.maps.compose.OverlayViewModel;
import app.maps.model.CircleWrapper;
import kotlin.jvm.internal.Intrinsics;

public abstract class CircleClickListenerStub extends zzb {
    public CircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // The strong binder is the only argument read, and the wrapper is built even if no overlay
        // later matches.
        CircleWrapper circleWrapper = new CircleWrapper(zzk.zzb(parcel.readStrongBinder()));
        zzc.zzc(parcel);
        // Throws ClassCastException unless this is a CircleClickListenerImpl whose target is an
        // OverlayListenerBridge.
        OverlayViewModel overlayViewModel = ((OverlayListenerBridge) ((CircleClickListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(overlayViewModel, "this$0");
        Iterator it = overlayViewModel.overlays.iterator();
        OverlayItem overlayItem = null;
        while (true) {
            // An empty overlay list, or one with no matching CircleItem, leaves overlayItem null.
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            OverlayItem overlayItem2 = (OverlayItem) next;
            if (overlayItem2 instanceof CircleItem) {
                overlayItem2.getClass();
                if (Intrinsics.areEqual(null, circleWrapper)) {
                    overlayItem = (OverlayItem) next;
                    break;
                }
            }
        }
        // instanceof is false for null, so this branch runs only when the loop found an entry.
        if (overlayItem instanceof CircleItem) {
            CircleItem circleItem = (CircleItem) overlayItem;
        }
        // The caller gets the no-exception header whether or not a circle matched.
        reply.writeNoException();
        return true;
    }
}
