/*
 * On transaction code 1, reads the tapped LatLng from the parcel and passes it to the map-click
 * callback the view model holds at that moment.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

import app.maps.client.MapClickListenerImpl;
import app.maps.compose.MapClickBridge;
import app.maps.compose.MapViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapClickListenerStub extends zzb {
    public MapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // The value is read through LatLng.CREATOR; a null value is rejected just below by
        // checkNotNullParameter.
        LatLng latLng = (LatLng) zzc.zza(parcel, LatLng.CREATOR);
        zzc.zzc(parcel);
        // Throws ClassCastException unless this is a MapClickListenerImpl whose target is a
        // MapClickBridge.
        MapViewModel mapViewModel = ((MapClickBridge) ((MapClickListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(mapViewModel, "this$0");
        // A null position throws here. The callback is then read from its holder on every event,
        // so replacing onMapClick takes effect on the next click.
        Intrinsics.checkNotNullParameter(latLng, "it");
        ((Function1) mapViewModel.callbacks.onMapClick.getValue()).invoke(latLng);
        reply.writeNoException();
        return true;
    }
}
