/*
 * Turns the three outcomes of a capture callback into the outcome of a future. A completed capture
 * passes its result through, while cancellation and failure become exceptions.
 */
package app.camera;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraControlInternal;

public final class CancelableCallback extends camerabase.CaptureCallback {
    /**
     * May be null, in which case every handler does nothing.
     */
    public final futures.CallbackToFutureAdapter.Completer completer;

    public CancelableCallback(futures.CallbackToFutureAdapter.Completer completer) {
        super();
        this.completer = completer;
    }

    @Override
    public final void onCancelled() {
        futures.CallbackToFutureAdapter.Completer current = completer;
        if (current != null) {
            // Cancellation is reported as OperationCanceledException with the message "Camera is
            // closed", so callers can tell it apart from a failed capture.
            current.setException(new CameraControl.OperationCanceledException("Camera is closed"));
        }
    }

    @Override
    public final void onCompleted(camerabase.CaptureResultInfo result) {
        futures.CallbackToFutureAdapter.Completer current = completer;
        if (current != null) {
            current.set(result);
        }
    }

    @Override
    public final void onFailed(failures.CaptureFailure failure) {
        futures.CallbackToFutureAdapter.Completer current = completer;
        if (current != null) {
            // The CaptureFailure details are not passed on; only a plain CameraControlException
            // reaches the future.
            current.setException(new CameraControlInternal.CameraControlException());
        }
    }
}
