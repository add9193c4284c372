/*
 * On transaction code 1, calls the view model's current onMyLocationButtonClick callback and sends
 * its boolean result back in the reply.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import app.maps.client.MyLocationButtonClickListenerImpl;
import app.maps.compose.MapClickBridge;
import app.maps.compose.MapViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class MyLocationButtonClickListenerStub extends zzb {
    public MyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        MapViewModel mapViewModel = ((MapClickBridge) ((MyLocationButtonClickListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(mapViewModel, "this$0");
        // The callback's Boolean is unboxed here, so a null result throws NullPointerException
        // before anything is written to the reply.
        boolean booleanValue = ((Boolean) ((Function0) mapViewModel.callbacks.onMyLocationButtonClick.getValue()).invoke()).booleanValue();
        reply.writeNoException();
        // The callback's result follows the no-exception header in the reply.
        zzc.zzd(reply, booleanValue);
        return true;
    }
}
