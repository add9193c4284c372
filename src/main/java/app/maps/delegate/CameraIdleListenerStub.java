/*
 * Handles the remote camera-idle callback. On transaction code 1 it marks the shared camera state
 * as no longer moving, then reads the map's current camera position and stores it in the same
 * state. The stub reaches its view model through the concrete listener's target, so the instance
 * must be a CameraIdleListenerImpl whose target is a MapListenerBridge.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.maps.client.CameraIdleListenerImpl;
import app.maps.client.MapController;
import app.maps.compose.CameraPositionState;
import app.maps.compose.MapListenerBridge;
import app.maps.compose.MapViewModel;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraIdleListenerStub extends zzb {
    public CameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Any code other than 1 returns false and leaves both parcels untouched.
        if (i != 1) {
            return false;
        }
        MapViewModel mapViewModel = ((MapListenerBridge) ((CameraIdleListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(mapViewModel, "this$0");
        CameraPositionState cameraPositionState = mapViewModel.cameraPositionState;
        // isMoving is cleared before the position is fetched, so observers see the motion end even
        // if the fetch below throws.
        cameraPositionState.isMoving.setValue(false);
        CameraPositionState cameraPositionState2 = mapViewModel.cameraPositionState;
        MapController mapController = mapViewModel.map;
        // getClass() acts as a null check here: a null map throws NullPointerException.
        mapController.getClass();
        CameraPosition cameraPosition = null;
        try {
            cameraPosition = mapController.delegate.getCameraPosition();
        } catch (RemoteException e) {
            // The checked Binder failure is rethrown unchecked, so it escapes zza instead of being
            // written into reply.
            throw new RuntimeRemoteException(e);
        }
        Intrinsics.checkNotNullExpressionValue(cameraPosition, "map.cameraPosition");
        cameraPositionState2.cameraPosition.setValue(cameraPosition);
        // Reached only after both state updates succeed.
        reply.writeNoException();
        return true;
    }
}
