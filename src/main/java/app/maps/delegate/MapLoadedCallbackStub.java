/*
 * On transaction code 1, invokes the onMapLoaded callback the view model holds at that moment; the
 * parcel carries no arguments.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;

import app.maps.client.MapLoadedCallbackImpl;
import app.maps.compose.MapListenerBridge;
import app.maps.compose.MapViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapLoadedCallbackStub extends zzb {
    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        MapViewModel mapViewModel = ((MapListenerBridge) ((MapLoadedCallbackImpl) this).target).viewModel;
        // Requires a MapLoadedCallbackImpl whose target is a MapListenerBridge; the callback's
        // return value is not used.
        Intrinsics.checkNotNullParameter(mapViewModel, "this$0");
        ((Function0) mapViewModel.callbacks.onMapLoaded.getValue()).invoke();
        reply.writeNoException();
        return true;
    }
}
