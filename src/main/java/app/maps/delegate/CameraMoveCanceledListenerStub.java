/*
 * On transaction code 1, marks the view model's camera state as not moving in answer to a remote
 * notice that a camera move was cancelled. No position is read, so the last stored camera position
 * is kept.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;

import app.maps.client.CameraMoveCanceledListenerImpl;
import app.maps.compose.MapClickBridge;
import app.maps.compose.MapViewModel;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraMoveCanceledListenerStub extends zzb {
    public CameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // Throws ClassCastException unless this is a CameraMoveCanceledListenerImpl whose target
        // is a MapClickBridge.
        MapViewModel mapViewModel = ((MapClickBridge) ((CameraMoveCanceledListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(mapViewModel, "this$0");
        mapViewModel.cameraPositionState.isMoving.setValue(false);
        reply.writeNoException();
        return true;
    }
}
