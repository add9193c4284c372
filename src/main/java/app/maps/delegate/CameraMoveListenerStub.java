/*
 * On each remote camera-move notice (transaction code 1), pulls the map's current camera position
 * and writes it into the view model's camera state, so the state tracks the camera while it moves.
 * Unlike the idle handler, it leaves isMoving alone.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.maps.client.CameraMoveListenerImpl;
import app.maps.client.MapController;
import app.maps.compose.CameraPositionState;
import app.maps.compose.MapListenerBridge;
import app.maps.compose.MapViewModel;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraMoveListenerStub extends zzb {
    public CameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        MapViewModel mapViewModel = ((MapListenerBridge) ((CameraMoveListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(mapViewModel, "this$0");
        CameraPositionState cameraPositionState = mapViewModel.cameraPositionState;
        MapController mapController = mapViewModel.map;
        // Throws NullPointerException if the view model holds no map.
        mapController.getClass();
        CameraPosition cameraPosition = null;
        try {
            cameraPosition = mapController.delegate.getCameraPosition();
        } catch (RemoteException e) {
            // Wraps the checked RemoteException so the failure propagates out of zza unchecked.
            throw new RuntimeRemoteException(e);
        }
        // A null position from the delegate throws here, before the state is changed.
        Intrinsics.checkNotNullExpressionValue(cameraPosition, "map.cameraPosition");
        cameraPositionState.cameraPosition.setValue(cameraPosition);
        reply.writeNoException();
        return true;
    }
}
