/*
 * Turns capture callbacks into the outcome of a future completer. A completed capture completes it
 * with null, while cancellation and failure fail it with ImageCaptureException, each using a
 * different error code.
 */
package app.camera;

import androidx.camera.core.ImageCaptureException;

import app.core.AppUtils;

public final class ImageCaptureCallback extends capture.CaptureCallback {
    public final futures.FutureBridge.Completer callback;

    public ImageCaptureCallback(futures.FutureBridge.Completer callback) {
        this.callback = callback;
    }

    @Override
    public final void onCaptureCancelled() {
        callback.fail(new ImageCaptureException(3, "Capture request is cancelled because camera is closed", null));
    }

    @Override
    public final void onCaptureCompleted(capture.CameraCaptureInfo info) {
        callback.complete(null);
    }

    @Override
    public final void onCaptureFailed(AppUtils error) {
        // Throws NullPointerException for a null error before the completer is touched.
        error.getClass();
        callback.fail(new ImageCaptureException(2, "Capture request failed with reason "
                .concat(com.google.android.gms.internal.mlkit_vision_text_common.a_2.h(1)), null));
    }
}
