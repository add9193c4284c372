/*
 * Turns the remote camera-move-started notice into view-model state. It reads an integer reason
 * code from the parcel and maps it to a CameraMoveReason by matching each constant's code field.
 * It then stores that reason and sets isMoving to true. A code that matches no constant becomes
 * UNKNOWN.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import app.maps.client.CameraMoveStartedListenerImpl;
import app.maps.compose.CameraMoveReason;
import app.maps.compose.CameraPositionState;
import app.maps.compose.MapGestureBridge;
import app.maps.compose.MapViewModel;
import kotlin.jvm.internal.Intrinsics;

public abstract class CameraMoveStartedListenerStub extends zzb {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // The reason code is the only argument read from the incoming parcel.
        int readInt = parcel.readInt();
        zzc.zzc(parcel);
        MapViewModel mapViewModel = ((MapGestureBridge) ((CameraMoveStartedListenerImpl) this).target).viewModel;
        Intrinsics.checkNotNullParameter(mapViewModel, "this$0");
        CameraPositionState cameraPositionState = mapViewModel.cameraPositionState;
        CameraMoveReason[] values = CameraMoveReason.values();
        int length = values.length;
        int index = 0;
        CameraMoveReason cameraMoveReason;
        // Look up the reason whose code matches the received value
        while (true) {
            // The scan is linear and the first constant whose code equals readInt wins, so
            // duplicate codes resolve to the earlier constant. Example: a readInt that no code
            // equals runs index up to length, and the loop leaves null.
            if (index >= length) {
                cameraMoveReason = null;
                break;
            }
            cameraMoveReason = values[index];
            boolean isMatch = cameraMoveReason.code == readInt;

            if (isMatch) {
                break;
            }
            index++;
        }
        CameraMoveReason reason = cameraMoveReason == null ? CameraMoveReason.UNKNOWN : cameraMoveReason;
        cameraPositionState.getClass();
        // The reason is stored before isMoving becomes true, so an observer reacting to the start
        // of the move can already read why it started.
        cameraPositionState.cameraMoveReason.setValue(reason);
        mapViewModel.cameraPositionState.isMoving.setValue(true);
        reply.writeNoException();
        return true;
    }
}
